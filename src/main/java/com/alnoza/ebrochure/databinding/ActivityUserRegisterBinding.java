/*
 * Holds typed references to the twelve views of the user registration layout and to its
 * ConstraintLayout root, so callers can reach each view without repeated lookups. Both inflate
 * overloads end in bind. bind resolves every id under the root in a fixed order and either returns
 * a fully populated instance or throws, naming the first id it could not find. Instances never
 * change once built, and getRoot hands back the same root view that bind received.
 */
package com.alnoza.ebrochure.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.alnoza.ebrochure.R;
import com.alnoza.masteruilibrary.MasterCustomTextView;
import com.google.android.material.textfield.TextInputLayout;
import com.hbb20.CountryCodePicker;

public final class ActivityUserRegisterBinding implements ViewBinding {
  /**
   * The root is private and is exposed only through getRoot, which meets the ViewBinding contract.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView appLogo;

  @NonNull
  public final ImageView bottomBgTexture;

  @NonNull
  public final CountryCodePicker ccpLoadFullNumber;

  @NonNull
  public final MasterCustomTextView displayLabelTv;

  @NonNull
  public final TextInputLayout regEmail;

  @NonNull
  public final MasterCustomTextView regLoginBtn;

  @NonNull
  public final TextInputLayout regPassword;

  @NonNull
  public final TextInputLayout regPhoneNo;

  @NonNull
  public final AppCompatButton regSignUpBtn;

  @NonNull
  public final TextInputLayout regUserName;

  @NonNull
  public final ImageView topBgTexture;

  @NonNull
  public final MasterCustomTextView welcomeTv;

  /**
   * Only bind calls this constructor, and only after every lookup has returned non-null, so each
   * public field is non-null for the life of the instance.
   */
  private ActivityUserRegisterBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView appLogo,
      @NonNull ImageView bottomBgTexture, @NonNull CountryCodePicker ccpLoadFullNumber,
      @NonNull MasterCustomTextView displayLabelTv, @NonNull TextInputLayout regEmail,
      @NonNull MasterCustomTextView regLoginBtn, @NonNull TextInputLayout regPassword,
      @NonNull TextInputLayout regPhoneNo, @NonNull AppCompatButton regSignUpBtn,
      @NonNull TextInputLayout regUserName, @NonNull ImageView topBgTexture,
      @NonNull MasterCustomTextView welcomeTv) {
    this.rootView = rootView;
    this.appLogo = appLogo;
    this.bottomBgTexture = bottomBgTexture;
    this.ccpLoadFullNumber = ccpLoadFullNumber;
    this.displayLabelTv = displayLabelTv;
    this.regEmail = regEmail;
    this.regLoginBtn = regLoginBtn;
    this.regPassword = regPassword;
    this.regPhoneNo = regPhoneNo;
    this.regSignUpBtn = regSignUpBtn;
    this.regUserName = regUserName;
    this.topBgTexture = topBgTexture;
    this.welcomeTv = welcomeTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the inflater has nothing to build layout params against, so layout_* attributes
   * on the root element are ignored until the caller supplies params when adding the view.
   */
  @NonNull
  public static ActivityUserRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot set to false so the parent is used only to generate layout params,
   * then adds the view itself when asked; passing attachToParent true with a null parent makes
   * parent.addView throw a NullPointerException.
   */
  @NonNull
  public static ActivityUserRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_user_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view tree that contains all twelve ids, since findViewById searches the view and
   * its descendants; the root itself must be a ConstraintLayout, or the cast at the end throws
   * ClassCastException.
   */
  @NonNull
  public static ActivityUserRegisterBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Ids are checked in declaration order, so if both app_logo and welcomeTv are absent the
      // error reports app_logo.
      id = R.id.app_logo;
      ImageView appLogo = rootView.findViewById(id);
      if (appLogo == null) {
        break missingId;
      }

      id = R.id.bottom_bg_texture;
      ImageView bottomBgTexture = rootView.findViewById(id);
      if (bottomBgTexture == null) {
        break missingId;
      }

      id = R.id.ccp_loadFullNumber;
      CountryCodePicker ccpLoadFullNumber = rootView.findViewById(id);
      if (ccpLoadFullNumber == null) {
        break missingId;
      }

      id = R.id.displayLabelTv;
      MasterCustomTextView displayLabelTv = rootView.findViewById(id);
      if (displayLabelTv == null) {
        break missingId;
      }

      id = R.id.regEmail;
      TextInputLayout regEmail = rootView.findViewById(id);
      if (regEmail == null) {
        break missingId;
      }

      id = R.id.regLoginBtn;
      MasterCustomTextView regLoginBtn = rootView.findViewById(id);
      if (regLoginBtn == null) {
        break missingId;
      }

      id = R.id.regPassword;
      TextInputLayout regPassword = rootView.findViewById(id);
      if (regPassword == null) {
        break missingId;
      }

      id = R.id.regPhoneNo;
      TextInputLayout regPhoneNo = rootView.findViewById(id);
      if (regPhoneNo == null) {
        break missingId;
      }

      id = R.id.regSignUpBtn;
      AppCompatButton regSignUpBtn = rootView.findViewById(id);
      if (regSignUpBtn == null) {
        break missingId;
      }

      id = R.id.regUserName;
      TextInputLayout regUserName = rootView.findViewById(id);
      if (regUserName == null) {
        break missingId;
      }

      id = R.id.top_bg_texture;
      ImageView topBgTexture = rootView.findViewById(id);
      if (topBgTexture == null) {
        break missingId;
      }

      id = R.id.welcomeTv;
      MasterCustomTextView welcomeTv = rootView.findViewById(id);
      if (welcomeTv == null) {
        break missingId;
      }

      // The cast happens only after every lookup succeeds, so a missing child is reported before a
      // wrong root type.
      return new ActivityUserRegisterBinding((ConstraintLayout) rootView, appLogo,
          bottomBgTexture, ccpLoadFullNumber, displayLabelTv, regEmail, regLoginBtn, regPassword,
          regPhoneNo, regSignUpBtn, regUserName, topBgTexture, welcomeTv);
    }
    // getResourceName yields a qualified name of the form package:id/regEmail, so a layout lacking
    // regEmail produces "Missing required view with ID: package:id/regEmail".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
