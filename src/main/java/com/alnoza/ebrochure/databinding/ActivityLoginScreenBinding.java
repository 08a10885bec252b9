/*
 * Binds the activity_login_screen layout, whose top view is a ConstraintLayout, to typed fields
 * for its logo and background images, labels, email and password inputs, sign-in, sign-up and
 * forgot-password controls, and a guideline. Callers get an instance from either inflate overload,
 * both of which end in bind, or from bind on an existing view. bind resolves eleven IDs one after
 * another and builds the binding only when every one is present. Otherwise it throws a
 * NullPointerException carrying the resource name of the first absent ID.
 */
package com.alnoza.ebrochure.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.alnoza.ebrochure.R;
import com.alnoza.masteruilibrary.MasterCustomTextView;
import com.google.android.material.textfield.TextInputLayout;

/**
 * A view binding class for the layout file activity_login_screen.
 */
public final class ActivityLoginScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView appLogo;

  @NonNull
  public final ImageView bottomBgTexture;

  @NonNull
  public final MasterCustomTextView displayLabelTv;

  @NonNull
  public final TextInputLayout editTextUserEmailAddress;

  @NonNull
  public final TextInputLayout editTextUserPassword;

  @NonNull
  public final Button forgotPasswordBtn;

  @NonNull
  public final AppCompatButton signInButton;

  @NonNull
  public final MasterCustomTextView signUpBtn;

  @NonNull
  public final ImageView topBgTexture;

  /**
   * A Guideline is a ConstraintLayout helper that positions other views and draws nothing, but
   * bind still requires it to exist.
   */
  @NonNull
  public final Guideline topViewGuideLine;

  @NonNull
  public final MasterCustomTextView welcomeTv;

  /**
   * Receives views that bind has already found. Field names are camel-case forms of the XML IDs,
   * so app_logo becomes appLogo and top_view_guide_line becomes topViewGuideLine.
   */
  private ActivityLoginScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView appLogo, @NonNull ImageView bottomBgTexture,
      @NonNull MasterCustomTextView displayLabelTv,
      @NonNull TextInputLayout editTextUserEmailAddress,
      @NonNull TextInputLayout editTextUserPassword, @NonNull Button forgotPasswordBtn,
      @NonNull AppCompatButton signInButton, @NonNull MasterCustomTextView signUpBtn,
      @NonNull ImageView topBgTexture, @NonNull Guideline topViewGuideLine,
      @NonNull MasterCustomTextView welcomeTv) {
    this.rootView = rootView;
    this.appLogo = appLogo;
    this.bottomBgTexture = bottomBgTexture;
    this.displayLabelTv = displayLabelTv;
    this.editTextUserEmailAddress = editTextUserEmailAddress;
    this.editTextUserPassword = editTextUserPassword;
    this.forgotPasswordBtn = forgotPasswordBtn;
    this.signInButton = signInButton;
    this.signUpBtn = signUpBtn;
    this.topBgTexture = topBgTexture;
    this.topViewGuideLine = topViewGuideLine;
    this.welcomeTv = welcomeTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for when the caller attaches the root itself; no container supplies layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached even when attaching, so the View returned is the layout root that bind
    // expects. Passing true to the inflater would return the parent instead, and the ID lookups
    // and cast would then run against the wrong view.
    View root = inflater.inflate(R.layout.activity_login_screen, parent, false);
    // When true, parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginScreenBinding bind(@NonNull View rootView) {
    // The last ID assigned before a break is the one reported, so the order of these checks
    // decides which missing view the error names.
    int id;
    missingId: {
      // findViewById searches the whole subtree under rootView, including rootView itself.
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

      id = R.id.displayLabelTv;
      MasterCustomTextView displayLabelTv = rootView.findViewById(id);
      if (displayLabelTv == null) {
        break missingId;
      }

      id = R.id.editTextUserEmailAddress;
      TextInputLayout editTextUserEmailAddress = rootView.findViewById(id);
      if (editTextUserEmailAddress == null) {
        break missingId;
      }

      id = R.id.editTextUserPassword;
      TextInputLayout editTextUserPassword = rootView.findViewById(id);
      if (editTextUserPassword == null) {
        break missingId;
      }

      id = R.id.forgotPasswordBtn;
      Button forgotPasswordBtn = rootView.findViewById(id);
      if (forgotPasswordBtn == null) {
        break missingId;
      }

      id = R.id.signInButton;
      AppCompatButton signInButton = rootView.findViewById(id);
      if (signInButton == null) {
        break missingId;
      }

      id = R.id.signUpBtn;
      MasterCustomTextView signUpBtn = rootView.findViewById(id);
      if (signUpBtn == null) {
        break missingId;
      }

      id = R.id.top_bg_texture;
      ImageView topBgTexture = rootView.findViewById(id);
      if (topBgTexture == null) {
        break missingId;
      }

      id = R.id.top_view_guide_line;
      Guideline topViewGuideLine = rootView.findViewById(id);
      if (topViewGuideLine == null) {
        break missingId;
      }

      id = R.id.welcomeTv;
      MasterCustomTextView welcomeTv = rootView.findViewById(id);
      if (welcomeTv == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the view passed to bind is not a ConstraintLayout.
      return new ActivityLoginScreenBinding((ConstraintLayout) rootView, appLogo, bottomBgTexture,
          displayLabelTv, editTextUserEmailAddress, editTextUserPassword, forgotPasswordBtn,
          signInButton, signUpBtn, topBgTexture, topViewGuideLine, welcomeTv);
    }
    // Turns the failing integer ID into its readable resource name. getResourceName itself throws
    // Resources.NotFoundException if the ID is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
