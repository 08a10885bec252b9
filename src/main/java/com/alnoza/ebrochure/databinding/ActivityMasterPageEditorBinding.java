/*
 * Holds typed references to the views of the page editor screen layout, so callers reach them
 * without their own lookups. Either inflate overload creates the layout and hands the resulting
 * tree to bind. bind looks up each required view by id in a fixed order, wraps the included input
 * row in its own binding, and passes everything to the private constructor. A lookup that finds
 * nothing ends the process with an exception naming that id, so an instance exists only when every
 * referenced view was found. All fields are final and set once.
 */
package com.alnoza.ebrochure.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.alnoza.ebrochure.R;
import com.alnoza.masteruilibrary.MasterCustomTextView;

public final class ActivityMasterPageEditorBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; bind casts the view it is given to ConstraintLayout,
   * so a layout whose top element is another type fails there with a ClassCastException after all
   * lookups have passed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group holds no children of its own; visibility changes made on it are
   * applied to the views whose ids it references.
   */
  @NonNull
  public final Group displayBottomToolbarGroup;

  @NonNull
  public final ImageView onBackPressBtn;

  @NonNull
  public final AppCompatButton onSaveBtn;

  @NonNull
  public final LinearLayout pgEdAddBgLy;

  @NonNull
  public final LinearLayout pgEdAddImageLy;

  @NonNull
  public final LinearLayout pgEdAddVideoLy;

  @NonNull
  public final LinearLayout pgEdAddWebsiteLy;

  @NonNull
  public final LinearLayout pgEditorBottomToolbarViewLy;

  @NonNull
  public final RelativeLayout pgEditorBrBackgroundViewLy;

  /**
   * Not a view but the binding for an included layout, built from the view found under the
   * pgEditorDataInputLayout id; the inner views of that row are reached through this object.
   */
  @NonNull
  public final InLineEditTxWithActionBtnViewBinding pgEditorDataInputLayout;

  @NonNull
  public final ImageView pgEditorImageView;

  @NonNull
  public final ImageButton pgEditorPageCountBackBtn;

  @NonNull
  public final ImageButton pgEditorPageCountForwardBtn;

  @NonNull
  public final MasterCustomTextView pgEditorPageCountTv;

  @NonNull
  public final LinearLayout pgEditorPageCountViewLy;

  @NonNull
  public final RelativeLayout pgEditorStickerContainer;

  @NonNull
  public final RelativeLayout pgEditorStickerLayout;

  @NonNull
  public final RelativeLayout pgEditorTopBarLy;

  /**
   * Private, so bind is the only way to create an instance. Several parameters share a type (six
   * LinearLayouts, four RelativeLayouts, two ImageViews, two ImageButtons), so a swapped argument
   * in bind would still compile and quietly wire the wrong view to a field.
   */
  private ActivityMasterPageEditorBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group displayBottomToolbarGroup, @NonNull ImageView onBackPressBtn,
      @NonNull AppCompatButton onSaveBtn, @NonNull LinearLayout pgEdAddBgLy,
      @NonNull LinearLayout pgEdAddImageLy, @NonNull LinearLayout pgEdAddVideoLy,
      @NonNull LinearLayout pgEdAddWebsiteLy, @NonNull LinearLayout pgEditorBottomToolbarViewLy,
      @NonNull RelativeLayout pgEditorBrBackgroundViewLy,
      @NonNull InLineEditTxWithActionBtnViewBinding pgEditorDataInputLayout,
      @NonNull ImageView pgEditorImageView, @NonNull ImageButton pgEditorPageCountBackBtn,
      @NonNull ImageButton pgEditorPageCountForwardBtn, @NonNull MasterCustomTextView pgEditorPageCountTv,
      @NonNull LinearLayout pgEditorPageCountViewLy, @NonNull RelativeLayout pgEditorStickerContainer,
      @NonNull RelativeLayout pgEditorStickerLayout, @NonNull RelativeLayout pgEditorTopBarLy) {
    this.rootView = rootView;
    this.displayBottomToolbarGroup = displayBottomToolbarGroup;
    this.onBackPressBtn = onBackPressBtn;
    this.onSaveBtn = onSaveBtn;
    this.pgEdAddBgLy = pgEdAddBgLy;
    this.pgEdAddImageLy = pgEdAddImageLy;
    this.pgEdAddVideoLy = pgEdAddVideoLy;
    this.pgEdAddWebsiteLy = pgEdAddWebsiteLy;
    this.pgEditorBottomToolbarViewLy = pgEditorBottomToolbarViewLy;
    this.pgEditorBrBackgroundViewLy = pgEditorBrBackgroundViewLy;
    this.pgEditorDataInputLayout = pgEditorDataInputLayout;
    this.pgEditorImageView = pgEditorImageView;
    this.pgEditorPageCountBackBtn = pgEditorPageCountBackBtn;
    this.pgEditorPageCountForwardBtn = pgEditorPageCountForwardBtn;
    this.pgEditorPageCountTv = pgEditorPageCountTv;
    this.pgEditorPageCountViewLy = pgEditorPageCountViewLy;
    this.pgEditorStickerContainer = pgEditorStickerContainer;
    this.pgEditorStickerLayout = pgEditorStickerLayout;
    this.pgEditorTopBarLy = pgEditorTopBarLy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no parent layout params and is not attached; the
   * caller must add getRoot to a view hierarchy itself, for example through setContentView.
   */
  @NonNull
  public static ActivityMasterPageEditorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when given, is passed to the inflater only so that the root's layout params are
   * computed against it; attachment is done separately below. A true attachToParent dereferences
   * parent in addView, so a non-null parent is required in that case.
   */
  @NonNull
  public static ActivityMasterPageEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_master_page_editor, parent, false);
    // Attaching after inflation, instead of letting the inflater attach, keeps root pointing at
    // the inflated layout itself rather than at the parent that LayoutInflater returns when it
    // attaches.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any already-inflated tree of this layout; findViewById searches rootView and its
   * descendants, so if an id occurs more than once, the first match found is used.
   */
  @NonNull
  public static ActivityMasterPageEditorBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // The labeled block sends every failed lookup to the same error path, and id always holds the
    // id of the last lookup tried. Example: if pgEdAddVideoLy is absent, the first five lookups
    // succeed and id is left at R.id.pgEdAddVideoLy. The message then ends with a name of the form
    // package:id/pgEdAddVideoLy.
    missingId: {
      id = R.id.displayBottomToolbarGroup;
      Group displayBottomToolbarGroup = rootView.findViewById(id);
      if (displayBottomToolbarGroup == null) {
        break missingId;
      }

      id = R.id.onBackPressBtn;
      ImageView onBackPressBtn = rootView.findViewById(id);
      if (onBackPressBtn == null) {
        break missingId;
      }

      id = R.id.onSaveBtn;
      AppCompatButton onSaveBtn = rootView.findViewById(id);
      if (onSaveBtn == null) {
        break missingId;
      }

      id = R.id.pgEdAddBgLy;
      LinearLayout pgEdAddBgLy = rootView.findViewById(id);
      if (pgEdAddBgLy == null) {
        break missingId;
      }

      id = R.id.pgEdAddImageLy;
      LinearLayout pgEdAddImageLy = rootView.findViewById(id);
      if (pgEdAddImageLy == null) {
        break missingId;
      }

      id = R.id.pgEdAddVideoLy;
      LinearLayout pgEdAddVideoLy = rootView.findViewById(id);
      if (pgEdAddVideoLy == null) {
        break missingId;
      }

      id = R.id.pgEdAddWebsiteLy;
      LinearLayout pgEdAddWebsiteLy = rootView.findViewById(id);
      if (pgEdAddWebsiteLy == null) {
        break missingId;
      }

      id = R.id.pgEditorBottomToolbarViewLy;
      LinearLayout pgEditorBottomToolbarViewLy = rootView.findViewById(id);
      if (pgEditorBottomToolbarViewLy == null) {
        break missingId;
      }

      id = R.id.pgEditorBrBackgroundViewLy;
      RelativeLayout pgEditorBrBackgroundViewLy = rootView.findViewById(id);
      if (pgEditorBrBackgroundViewLy == null) {
        break missingId;
      }

      id = R.id.pgEditorDataInputLayout;
      // Found as a plain View because it is the root of an included layout; the null check must
      // run first, since the nested bind below would otherwise receive null.
      View pgEditorDataInputLayout = rootView.findViewById(id);
      if (pgEditorDataInputLayout == null) {
        break missingId;
      }
      // The nested bind performs its own required-view lookups and can throw its own missing-view
      // exception, which is not caught here and leaves this method before the remaining ids are
      // checked.
      InLineEditTxWithActionBtnViewBinding binding_pgEditorDataInputLayout = InLineEditTxWithActionBtnViewBinding.bind(pgEditorDataInputLayout);

      id = R.id.pgEditorImageView;
      ImageView pgEditorImageView = rootView.findViewById(id);
      if (pgEditorImageView == null) {
        break missingId;
      }

      id = R.id.pgEditorPageCountBackBtn;
      ImageButton pgEditorPageCountBackBtn = rootView.findViewById(id);
      if (pgEditorPageCountBackBtn == null) {
        break missingId;
      }

      id = R.id.pgEditorPageCountForwardBtn;
      ImageButton pgEditorPageCountForwardBtn = rootView.findViewById(id);
      if (pgEditorPageCountForwardBtn == null) {
        break missingId;
      }

      id = R.id.pgEditorPageCountTv;
      MasterCustomTextView pgEditorPageCountTv = rootView.findViewById(id);
      if (pgEditorPageCountTv == null) {
        break missingId;
      }

      id = R.id.pgEditorPageCountViewLy;
      LinearLayout pgEditorPageCountViewLy = rootView.findViewById(id);
      if (pgEditorPageCountViewLy == null) {
        break missingId;
      }

      id = R.id.pgEditorStickerContainer;
      RelativeLayout pgEditorStickerContainer = rootView.findViewById(id);
      if (pgEditorStickerContainer == null) {
        break missingId;
      }

      id = R.id.pgEditorStickerLayout;
      RelativeLayout pgEditorStickerLayout = rootView.findViewById(id);
      if (pgEditorStickerLayout == null) {
        break missingId;
      }

      id = R.id.pgEditorTopBarLy;
      RelativeLayout pgEditorTopBarLy = rootView.findViewById(id);
      if (pgEditorTopBarLy == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the argument order must match the constructor's
      // parameter order exactly.
      return new ActivityMasterPageEditorBinding((ConstraintLayout) rootView,
          displayBottomToolbarGroup, onBackPressBtn, onSaveBtn, pgEdAddBgLy, pgEdAddImageLy,
          pgEdAddVideoLy, pgEdAddWebsiteLy, pgEditorBottomToolbarViewLy, pgEditorBrBackgroundViewLy,
          binding_pgEditorDataInputLayout, pgEditorImageView, pgEditorPageCountBackBtn,
          pgEditorPageCountForwardBtn, pgEditorPageCountTv, pgEditorPageCountViewLy,
          pgEditorStickerContainer, pgEditorStickerLayout, pgEditorTopBarLy);
    }
    // Only reachable through a break, so id is the first id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull contract of bind and of both inflate
    // methods.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
