/*
 * Typed view holder for the reset password dialog card. The card has a title, a close image, an
 * action button, and three TextInputLayout fields for the current, new and confirmed passwords.
 * inflate expands the layout and calls bind. bind checks all six children by id and either builds
 * the holder around the CardView root or throws, naming the first id it could not find.
 */
package com.alnoza.masteruilibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.alnoza.masteruilibrary.MasterCustomTextView;
import com.alnoza.masteruilibrary.R;
import com.google.android.material.textfield.TextInputLayout;

/**
 * A view binding for the root layout of the reset password dialog view.
 */
public final class SdkResetPasswordDialogViewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatButton resetPWActionBtn;

  @NonNull
  public final ImageView resetPWClosebtn;

  /**
   * These three fields are the TextInputLayout wrappers, not the text fields themselves; the typed
   * text lives in the edit text each one wraps, reached through getEditText.
   */
  @NonNull
  public final TextInputLayout resetPWCurrentPasswordEdTv;

  @NonNull
  public final TextInputLayout resetPWNewConfirmPasswordEdTv;

  @NonNull
  public final TextInputLayout resetPWNewPasswordEdTv;

  @NonNull
  public final MasterCustomTextView resetPWTitleTv;

  /**
   * Private, so only bind creates instances, once every view is known to be non-null.
   */
  private SdkResetPasswordDialogViewBinding(@NonNull CardView rootView,
      @NonNull AppCompatButton resetPWActionBtn, @NonNull ImageView resetPWClosebtn,
      @NonNull TextInputLayout resetPWCurrentPasswordEdTv,
      @NonNull TextInputLayout resetPWNewConfirmPasswordEdTv,
      @NonNull TextInputLayout resetPWNewPasswordEdTv,
      @NonNull MasterCustomTextView resetPWTitleTv) {
    this.rootView = rootView;
    this.resetPWActionBtn = resetPWActionBtn;
    this.resetPWClosebtn = resetPWClosebtn;
    this.resetPWCurrentPasswordEdTv = resetPWCurrentPasswordEdTv;
    this.resetPWNewConfirmPasswordEdTv = resetPWNewConfirmPasswordEdTv;
    this.resetPWNewPasswordEdTv = resetPWNewPasswordEdTv;
    this.resetPWTitleTv = resetPWTitleTv;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SdkResetPasswordDialogViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the card detached, with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SdkResetPasswordDialogViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the parent only provides layout parameters; attaching is done below
    // and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.sdk_reset_password_dialog_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SdkResetPasswordDialogViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The lookups go action button, close, current, confirm, new, then title. id is set before
    // each one, so a break names the one that failed.
    missingId: {
      id = R.id.resetPWActionBtn;
      AppCompatButton resetPWActionBtn = rootView.findViewById(id);
      if (resetPWActionBtn == null) {
        break missingId;
      }

      id = R.id.resetPWClosebtn;
      ImageView resetPWClosebtn = rootView.findViewById(id);
      if (resetPWClosebtn == null) {
        break missingId;
      }

      id = R.id.resetPWCurrentPasswordEdTv;
      TextInputLayout resetPWCurrentPasswordEdTv = rootView.findViewById(id);
      if (resetPWCurrentPasswordEdTv == null) {
        break missingId;
      }

      id = R.id.resetPWNewConfirmPasswordEdTv;
      TextInputLayout resetPWNewConfirmPasswordEdTv = rootView.findViewById(id);
      if (resetPWNewConfirmPasswordEdTv == null) {
        break missingId;
      }

      id = R.id.resetPWNewPasswordEdTv;
      TextInputLayout resetPWNewPasswordEdTv = rootView.findViewById(id);
      if (resetPWNewPasswordEdTv == null) {
        break missingId;
      }

      id = R.id.resetPWTitleTv;
      MasterCustomTextView resetPWTitleTv = rootView.findViewById(id);
      if (resetPWTitleTv == null) {
        break missingId;
      }

      // The cast of the root is unchecked, so a root that is not a CardView throws
      // ClassCastException.
      return new SdkResetPasswordDialogViewBinding((CardView) rootView, resetPWActionBtn,
          resetPWClosebtn, resetPWCurrentPasswordEdTv, resetPWNewConfirmPasswordEdTv,
          resetPWNewPasswordEdTv, resetPWTitleTv);
    }
    // For example, if resetPWNewPasswordEdTv is absent, the four views checked before it were all
    // found, and the message ends with a resource name such as package:id/resetPWNewPasswordEdTv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
