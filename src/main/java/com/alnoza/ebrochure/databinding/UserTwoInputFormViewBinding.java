/*
 * Gives typed access to a form layout with a country code picker, two text input fields, a title
 * and two buttons. The inflate overloads create the layout and pass its root to bind, which looks
 * up the seven required children in a fixed order. It builds the binding only when every one is
 * found, and otherwise throws NullPointerException naming the first missing id. The fields are
 * final, so each binding stays tied to the view tree it was created from.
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

public final class UserTwoInputFormViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Picker widget from the com.hbb20 library, found through the resource id ccp_loadFullNumber.
   */
  @NonNull
  public final CountryCodePicker ccpLoadFullNumber;

  @NonNull
  public final AppCompatButton userTwoIPCancelBtn;

  @NonNull
  public final TextInputLayout userTwoIPFirstEditTv;

  /**
   * Found through the id userTwoIPFirstEditTv_parent; the field name drops the underscore.
   */
  @NonNull
  public final LinearLayout userTwoIPFirstEditTvParent;

  @NonNull
  public final AppCompatButton userTwoIPOkayBtn;

  @NonNull
  public final TextInputLayout userTwoIPSecondEditTv;

  @NonNull
  public final MasterCustomTextView userTwoIPTitleTv;

  private UserTwoInputFormViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull CountryCodePicker ccpLoadFullNumber, @NonNull AppCompatButton userTwoIPCancelBtn,
      @NonNull TextInputLayout userTwoIPFirstEditTv,
      @NonNull LinearLayout userTwoIPFirstEditTvParent, @NonNull AppCompatButton userTwoIPOkayBtn,
      @NonNull TextInputLayout userTwoIPSecondEditTv,
      @NonNull MasterCustomTextView userTwoIPTitleTv) {
    this.rootView = rootView;
    this.ccpLoadFullNumber = ccpLoadFullNumber;
    this.userTwoIPCancelBtn = userTwoIPCancelBtn;
    this.userTwoIPFirstEditTv = userTwoIPFirstEditTv;
    this.userTwoIPFirstEditTvParent = userTwoIPFirstEditTvParent;
    this.userTwoIPOkayBtn = userTwoIPOkayBtn;
    this.userTwoIPSecondEditTv = userTwoIPSecondEditTv;
    this.userTwoIPTitleTv = userTwoIPTitleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserTwoInputFormViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserTwoInputFormViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that inflate returns the form's own root; the optional attach happens
    // below and needs a non-null parent.
    View root = inflater.inflate(R.layout.user_two_input_form_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserTwoInputFormViewBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, and every null result breaks out of this block to the
    // throw.
    missingId: {
      // Resource ids and field names differ here and for the first field's parent layout, so a
      // rename in the layout must be matched in these lookups.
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

      // Reached only with all seven views found; the root must be a ConstraintLayout, or this cast
      // throws ClassCastException.
      return new UserTwoInputFormViewBinding((ConstraintLayout) rootView, ccpLoadFullNumber,
          userTwoIPCancelBtn, userTwoIPFirstEditTv, userTwoIPFirstEditTvParent,
          userTwoIPOkayBtn, userTwoIPSecondEditTv, userTwoIPTitleTv);
    }
    // For example, if the layout has no userTwoIPOkayBtn, four lookups pass, id is left at that
    // button, and its full resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
