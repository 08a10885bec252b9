/*
 * Binds the fragment_delete_user_account layout to typed fields. inflate builds the tree, and bind
 * finds each of five required children under the LinearLayout root and returns a binding holding
 * them. The root is held twice, as rootView behind getRoot and as accDeleteParentLy, because the
 * layout's parent container is the root itself. Lookups run in a fixed order, so when several ids
 * are absent only the first of them is named in the thrown NullPointerException.
 */
package com.alnoza.ebrochure.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import com.alnoza.ebrochure.R;
import com.alnoza.masteruilibrary.MasterCustomTextView;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentDeleteUserAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout accDeleteParentLy;

  @NonNull
  public final Button deleteAccCancelBtn;

  @NonNull
  public final AppCompatButton deleteAccConfirmBtn;

  /**
   * Holds the TextInputLayout container, not the inner text field; the entered text is reached
   * through its EditText.
   */
  @NonNull
  public final TextInputLayout deleteAccPasswordEtv;

  @NonNull
  public final CheckBox deleteAccTermCBtn;

  @NonNull
  public final MasterCustomTextView deleteTitleTv;

  private FragmentDeleteUserAccountBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout accDeleteParentLy, @NonNull Button deleteAccCancelBtn,
      @NonNull AppCompatButton deleteAccConfirmBtn,
      @NonNull TextInputLayout deleteAccPasswordEtv, @NonNull CheckBox deleteAccTermCBtn,
      @NonNull MasterCustomTextView deleteTitleTv) {
    this.rootView = rootView;
    this.accDeleteParentLy = accDeleteParentLy;
    this.deleteAccCancelBtn = deleteAccCancelBtn;
    this.deleteAccConfirmBtn = deleteAccConfirmBtn;
    this.deleteAccPasswordEtv = deleteAccPasswordEtv;
    this.deleteAccTermCBtn = deleteAccTermCBtn;
    this.deleteTitleTv = deleteTitleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeleteUserAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the result is a detached tree whose root has
    // no parent layout params applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeleteUserAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_delete_user_account, parent, false);
    // Attaching is done here rather than by the inflater so that bind receives the inflated root,
    // not the parent; parent must be non-null when this branch runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeleteUserAccountBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the first one that was not found.
    LinearLayout accDeleteParentLy = (LinearLayout) rootView;

    int id;
    missingId: {
      id = R.id.deleteAccCancelBtn;
      Button deleteAccCancelBtn = rootView.findViewById(id);
      if (deleteAccCancelBtn == null) {
        break missingId;
      }

      id = R.id.deleteAccConfirmBtn;
      AppCompatButton deleteAccConfirmBtn = rootView.findViewById(id);
      if (deleteAccConfirmBtn == null) {
        break missingId;
      }

      id = R.id.deleteAccPasswordEtv;
      TextInputLayout deleteAccPasswordEtv = rootView.findViewById(id);
      if (deleteAccPasswordEtv == null) {
        break missingId;
      }

      // findViewById on the root checks the root itself and all its descendants, so these ids may
      // sit at any depth in the layout.
      id = R.id.deleteAccTermCBtn;
      CheckBox deleteAccTermCBtn = rootView.findViewById(id);
      if (deleteAccTermCBtn == null) {
        break missingId;
      }

      id = R.id.deleteTitleTv;
      MasterCustomTextView deleteTitleTv = rootView.findViewById(id);
      if (deleteTitleTv == null) {
        break missingId;
      }

      return new FragmentDeleteUserAccountBinding((LinearLayout) rootView, accDeleteParentLy,
          deleteAccCancelBtn, deleteAccConfirmBtn, deleteAccPasswordEtv, deleteAccTermCBtn,
          deleteTitleTv);
    }
    // Example: if deleteAccPasswordEtv is absent, the two buttons are found, id is left at
    // R.id.deleteAccPasswordEtv, and the exception names that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
