/*
 * Gives typed access to a form layout with a country code picker, three text input fields, a title
 * and two buttons. It requires the same seven ids as UserTwoInputFormViewBinding plus
 * userTwoIPUserNameEditTv, so a layout that lacks that one id can be bound by the other class but
 * not by this one. bind checks all eight in order and returns a binding only when every lookup
 * succeeds. If any lookup fails, it throws NullPointerException naming the first missing id.
 */
package com.alnoza.ebrochure.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.alnoza.ebrochure.R;
import com.alnoza.masteruilibrary.MasterCustomTextView;
import com.google.android.material.textfield.TextInputLayout;
import com.hbb20.CountryCodePicker;

public final class UserTwoInputFormViewTwoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CountryCodePicker ccpLoadFullNumber;

  @NonNull
  public final AppCompatButton userTwoIPCancelBtn;

  @NonNull
  public final TextInputLayout userTwoIPFirstEditTv;

  @NonNull
  public final LinearLayout userTwoIPFirstEditTvParent;

  @NonNull
  public final AppCompatButton userTwoIPOkayBtn;

  @NonNull
  public final TextInputLayout userTwoIPSecondEditTv;

  @NonNull
  public final MasterCustomTextView userTwoIPTitleTv;

  /**
   * The only view this form has beyond UserTwoInputFormViewBinding's; its lookup comes last in
   * bind.
   */
  @NonNull
  public final TextInputLayout userTwoIPUserNameEditTv;

  private UserTwoInputFormViewTwoBinding(@NonNull ConstraintLayout rootView,
      @NonNull CountryCodePicker ccpLoadFullNumber, @NonNull AppCompatButton userTwoIPCancelBtn,
      @NonNull TextInputLayout userTwoIPFirstEditTv,
      @NonNull LinearLayout userTwoIPFirstEditTvParent, @NonNull AppCompatButton userTwoIPOkayBtn,
      @NonNull TextInputLayout userTwoIPSecondEditTv,
      @NonNull MasterCustomTextView userTwoIPTitleTv,
      @NonNull TextInputLayout userTwoIPUserNameEditTv) {
    this.rootView = rootView;
    this.ccpLoadFullNumber = ccpLoadFullNumber;
    this.userTwoIPCancelBtn = userTwoIPCancelBtn;
    this.userTwoIPFirstEditTv = userTwoIPFirstEditTv;
    this.userTwoIPFirstEditTvParent = userTwoIPFirstEditTvParent;
    this.userTwoIPOkayBtn = userTwoIPOkayBtn;
    this.userTwoIPSecondEditTv = userTwoIPSecondEditTv;
    this.userTwoIPTitleTv = userTwoIPTitleTv;
    this.userTwoIPUserNameEditTv = userTwoIPUserNameEditTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserTwoInputFormViewTwoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserTwoInputFormViewTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned view is the form root; attaching when requested
    // happens next and requires parent to be non-null.
    View root = inflater.inflate(R.layout.user_two_input_form_view_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserTwoInputFormViewTwoBinding bind(@NonNull View rootView) {
    int id;
    // A lookup that returns null breaks here with id still set to the view that failed, which
    // skips construction.
    missingId: {
      // Looked up through the id ccp_loadFullNumber, while the field is named ccpLoadFullNumber.
      id = R.id.ccp_loadFullNumber;
      CountryCodePicker ccpLoadFullNumber = rootView.findViewById(id);
      if (ccpLoadFullNumber == null) {
        break missingId;
      }

      id = R.id.userTwoIPCancelBtn;
      AppCompatButton userTwoIPCancelBtn = rootView.findViewById(id);
      if (userTwoIPCancelBtn == null) {
        break missingId;
      }

      id = R.id.userTwoIPFirstEditTv;
      TextInputLayout userTwoIPFirstEditTv = rootView.findViewById(id);
      if (userTwoIPFirstEditTv == null) {
        break missingId;
      }

      // The resource id has an underscore that the field name drops.
      id = R.id.userTwoIPFirstEditTv_parent;
      LinearLayout userTwoIPFirstEditTvParent = rootView.findViewById(id);
      if (userTwoIPFirstEditTvParent == null) {
        break missingId;
      }

      id = R.id.userTwoIPOkayBtn;
      AppCompatButton userTwoIPOkayBtn = rootView.findViewById(id);
      if (userTwoIPOkayBtn == null) {
        break missingId;
      }

      id = R.id.userTwoIPSecondEditTv;
      TextInputLayout userTwoIPSecondEditTv = rootView.findViewById(id);
      if (userTwoIPSecondEditTv == null) {
        break missingId;
      }

      id = R.id.userTwoIPTitleTv;
      MasterCustomTextView userTwoIPTitleTv = rootView.findViewById(id);
      if (userTwoIPTitleTv == null) {
        break missingId;
      }

      // Checked last, so a layout with no such view fails only after all seven earlier lookups
      // succeed, and the error names this id.
      id = R.id.userTwoIPUserNameEditTv;
      TextInputLayout userTwoIPUserNameEditTv = rootView.findViewById(id);
      if (userTwoIPUserNameEditTv == null) {
        break missingId;
      }

      // Reached only when all eight views exist; the cast throws ClassCastException if the root is
      // not a ConstraintLayout.
      return new UserTwoInputFormViewTwoBinding((ConstraintLayout) rootView, ccpLoadFullNumber,
          userTwoIPCancelBtn, userTwoIPFirstEditTv, userTwoIPFirstEditTvParent,
          userTwoIPOkayBtn, userTwoIPSecondEditTv, userTwoIPTitleTv, userTwoIPUserNameEditTv);
    }
    // getResourceName expands the last id tried into its full resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
