/*
 * Binds the edit top toolbar layout, a RelativeLayout root holding paired views. For the add,
 * back, delete, done, edit and select-all entries there is an ImageView or Button plus a
 * RelativeLayout wrapper, alongside a logo image and a title text. inflate builds the tree and
 * hands its root to bind. bind resolves all fourteen children by id before a single constructor
 * call stores them. Callers then reach each view through the public final fields.
 */
package com.alnoza.ebrochure.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alnoza.ebrochure.R;
import com.alnoza.masteruilibrary.MasterCustomTextView;

public final class EditEbrochureTopToolbarViewBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot, which narrows ViewBinding's View return type to
   * RelativeLayout so callers need no cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each icon field has a matching RelativeLayout field ending in ly or Ly; only the back wrapper
   * uses a capital L, so editTopBarBackBtnLy must be spelled that way while the others end in
   * lowercase ly.
   */
  @NonNull
  public final ImageView editTopBarAddBtn;

  @NonNull
  public final RelativeLayout editTopBarAddBtnly;

  @NonNull
  public final ImageView editTopBarBackBtn;

  @NonNull
  public final RelativeLayout editTopBarBackBtnLy;

  @NonNull
  public final ImageView editTopBarDeleteBtn;

  @NonNull
  public final RelativeLayout editTopBarDeleteBtnly;

  @NonNull
  public final ImageView editTopBarDoneBtn;

  @NonNull
  public final RelativeLayout editTopBarDoneBtnly;

  @NonNull
  public final ImageView editTopBarEditBtn;

  @NonNull
  public final RelativeLayout editTopBarEditBtnly;

  @NonNull
  public final ImageView editTopBarLogo;

  @NonNull
  public final Button editTopBarSelectAllBtn;

  @NonNull
  public final RelativeLayout editTopBarSelectAllBtnly;

  @NonNull
  public final MasterCustomTextView editTopBarTitleTv;

  /**
   * Private; its only caller is bind, after all fourteen lookups returned non-null, which is what
   * makes the NonNull marks on the fields hold.
   */
  private EditEbrochureTopToolbarViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView editTopBarAddBtn, @NonNull RelativeLayout editTopBarAddBtnly,
      @NonNull ImageView editTopBarBackBtn, @NonNull RelativeLayout editTopBarBackBtnLy,
      @NonNull ImageView editTopBarDeleteBtn, @NonNull RelativeLayout editTopBarDeleteBtnly,
      @NonNull ImageView editTopBarDoneBtn, @NonNull RelativeLayout editTopBarDoneBtnly,
      @NonNull ImageView editTopBarEditBtn, @NonNull RelativeLayout editTopBarEditBtnly,
      @NonNull ImageView editTopBarLogo, @NonNull Button editTopBarSelectAllBtn,
      @NonNull RelativeLayout editTopBarSelectAllBtnly,
      @NonNull MasterCustomTextView editTopBarTitleTv) {
    this.rootView = rootView;
    this.editTopBarAddBtn = editTopBarAddBtn;
    this.editTopBarAddBtnly = editTopBarAddBtnly;
    this.editTopBarBackBtn = editTopBarBackBtn;
    this.editTopBarBackBtnLy = editTopBarBackBtnLy;
    this.editTopBarDeleteBtn = editTopBarDeleteBtn;
    this.editTopBarDeleteBtnly = editTopBarDeleteBtnly;
    this.editTopBarDoneBtn = editTopBarDoneBtn;
    this.editTopBarDoneBtnly = editTopBarDoneBtnly;
    this.editTopBarEditBtn = editTopBarEditBtn;
    this.editTopBarEditBtnly = editTopBarEditBtnly;
    this.editTopBarLogo = editTopBarLogo;
    this.editTopBarSelectAllBtn = editTopBarSelectAllBtn;
    this.editTopBarSelectAllBtnly = editTopBarSelectAllBtnly;
    this.editTopBarTitleTv = editTopBarTitleTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditEbrochureTopToolbarViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached root with no parent layout params; the caller attaches it later, for
    // example with addView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditEbrochureTopToolbarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so the returned view is the layout root rather than the parent;
    // the optional attach below adds it after inflation. A true flag with a null parent fails at
    // parent.addView with NullPointerException.
    View root = inflater.inflate(R.layout.edit_ebrochure_top_toolbar_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditEbrochureTopToolbarViewBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id left in "id".
    int id;
    // Each step stores the id before the lookup, so a break carries exactly the id that failed; if
    // editTopBarDoneBtnly is absent, the first seven lookups succeed and the exception names
    // editTopBarDoneBtnly even if later views are also absent.
    missingId: {
      id = R.id.editTopBarAddBtn;
      ImageView editTopBarAddBtn = rootView.findViewById(id);
      if (editTopBarAddBtn == null) {
        break missingId;
      }

      id = R.id.editTopBarAddBtnly;
      RelativeLayout editTopBarAddBtnly = rootView.findViewById(id);
      if (editTopBarAddBtnly == null) {
        break missingId;
      }

      id = R.id.editTopBarBackBtn;
      ImageView editTopBarBackBtn = rootView.findViewById(id);
      if (editTopBarBackBtn == null) {
        break missingId;
      }

      id = R.id.editTopBarBackBtnLy;
      RelativeLayout editTopBarBackBtnLy = rootView.findViewById(id);
      if (editTopBarBackBtnLy == null) {
        break missingId;
      }

      id = R.id.editTopBarDeleteBtn;
      ImageView editTopBarDeleteBtn = rootView.findViewById(id);
      if (editTopBarDeleteBtn == null) {
        break missingId;
      }

      id = R.id.editTopBarDeleteBtnly;
      RelativeLayout editTopBarDeleteBtnly = rootView.findViewById(id);
      if (editTopBarDeleteBtnly == null) {
        break missingId;
      }

      id = R.id.editTopBarDoneBtn;
      ImageView editTopBarDoneBtn = rootView.findViewById(id);
      if (editTopBarDoneBtn == null) {
        break missingId;
      }

      id = R.id.editTopBarDoneBtnly;
      RelativeLayout editTopBarDoneBtnly = rootView.findViewById(id);
      if (editTopBarDoneBtnly == null) {
        break missingId;
      }

      id = R.id.editTopBarEditBtn;
      ImageView editTopBarEditBtn = rootView.findViewById(id);
      if (editTopBarEditBtn == null) {
        break missingId;
      }

      id = R.id.editTopBarEditBtnly;
      RelativeLayout editTopBarEditBtnly = rootView.findViewById(id);
      if (editTopBarEditBtnly == null) {
        break missingId;
      }

      id = R.id.editTopBarLogo;
      ImageView editTopBarLogo = rootView.findViewById(id);
      if (editTopBarLogo == null) {
        break missingId;
      }

      id = R.id.editTopBarSelectAllBtn;
      // Unlike the other entries, select-all is a Button, so the view under this id must be a
      // Button or subclass; findViewById's generic result is cast on assignment and a mismatched
      // type throws ClassCastException.
      Button editTopBarSelectAllBtn = rootView.findViewById(id);
      if (editTopBarSelectAllBtn == null) {
        break missingId;
      }

      id = R.id.editTopBarSelectAllBtnly;
      RelativeLayout editTopBarSelectAllBtnly = rootView.findViewById(id);
      if (editTopBarSelectAllBtnly == null) {
        break missingId;
      }

      id = R.id.editTopBarTitleTv;
      MasterCustomTextView editTopBarTitleTv = rootView.findViewById(id);
      if (editTopBarTitleTv == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after every child lookup, so a wrong root type
      // surfaces as ClassCastException rather than as the missing-view message.
      return new EditEbrochureTopToolbarViewBinding((RelativeLayout) rootView, editTopBarAddBtn,
          editTopBarAddBtnly, editTopBarBackBtn, editTopBarBackBtnLy, editTopBarDeleteBtn,
          editTopBarDeleteBtnly, editTopBarDoneBtn, editTopBarDoneBtnly, editTopBarEditBtn,
          editTopBarEditBtnly, editTopBarLogo, editTopBarSelectAllBtn, editTopBarSelectAllBtnly,
          editTopBarTitleTv);
    }
    // getResourceName resolves the failed id into its package:id/name form for the message, so the
    // exception text names the view that findViewById returned null for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
