/*
 * Exposes the views of the layout fragment_brochure_advance_config, whose root is a ScrollView, as
 * typed public fields. These are ShapeableImageViews, AppCompatButtons, TextInputLayout wrappers,
 * a SwitchCompat, MasterCustomTextViews and the LinearLayout and RelativeLayout groups around
 * them. inflate builds the tree and calls bind. bind resolves twenty-one children by id in a fixed
 * order and takes the root itself as advConfigParentLy. Only when every lookup succeeds does it
 * construct the instance. Otherwise it throws an exception naming the first id it could not find.
 */
package com.alnoza.ebrochure.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import com.alnoza.ebrochure.R;
import com.alnoza.masteruilibrary.MasterCustomTextView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentBrochureAdvanceConfigBinding implements ViewBinding {
  /**
   * This field and advConfigParentLy hold the same ScrollView; getRoot returns this one with the
   * narrowed type.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ShapeableImageView advConfigBandingFavIconImgView;

  @NonNull
  public final ShapeableImageView advConfigBandingLogoImgView;

  @NonNull
  public final AppCompatButton advConfigFavIconBtn;

  @NonNull
  public final AppCompatButton advConfigLogoBtn;

  @NonNull
  public final ScrollView advConfigParentLy;

  @NonNull
  public final ImageView brAdConfigCloseBtn;

  @NonNull
  public final LinearLayout brAdConfigDataLy;

  /**
   * Each TextInputLayout field is the wrapper, not the text field; the typed text lives in its
   * inner EditText, which is not bound here and is reached through TextInputLayout.getEditText(),
   * which may return null.
   */
  @NonNull
  public final TextInputLayout brAdConfigFBIdETv;

  @NonNull
  public final TextInputLayout brAdConfigGoogleAdIdETv;

  @NonNull
  public final LinearLayout brAdConfigImgLy;

  @NonNull
  public final ShapeableImageView brAdConfigImgView;

  @NonNull
  public final TextInputLayout brAdConfigSEODescETv;

  @NonNull
  public final LinearLayout brAdConfigSEOFormFieldLy;

  @NonNull
  public final MasterCustomTextView brAdConfigSEOLabelTv;

  /**
   * Nothing in this class ties the switch to any other view; callers set its listener and any
   * dependent visibility themselves.
   */
  @NonNull
  public final SwitchCompat brAdConfigSEOSwBtn;

  @NonNull
  public final TextInputLayout brAdConfigSEOTagETv;

  @NonNull
  public final TextInputLayout brAdConfigSEOTitleETv;

  @NonNull
  public final AppCompatButton brAdConfigSaveBtn;

  @NonNull
  public final TextInputLayout brAdConfigTiktokETv;

  @NonNull
  public final MasterCustomTextView brAdConfigTitleTv;

  @NonNull
  public final RelativeLayout brAdConfigToolbarLy;

  @NonNull
  public final MasterCustomTextView brDConfErrorTv;

  /**
   * Takes the root plus twenty-two views in field order; bind passes the root twice, as rootView
   * and as advConfigParentLy, so those two fields always refer to one object.
   */
  private FragmentBrochureAdvanceConfigBinding(@NonNull ScrollView rootView,
      @NonNull ShapeableImageView advConfigBandingFavIconImgView,
      @NonNull ShapeableImageView advConfigBandingLogoImgView,
      @NonNull AppCompatButton advConfigFavIconBtn, @NonNull AppCompatButton advConfigLogoBtn,
      @NonNull ScrollView advConfigParentLy, @NonNull ImageView brAdConfigCloseBtn,
      @NonNull LinearLayout brAdConfigDataLy, @NonNull TextInputLayout brAdConfigFBIdETv,
      @NonNull TextInputLayout brAdConfigGoogleAdIdETv, @NonNull LinearLayout brAdConfigImgLy,
      @NonNull ShapeableImageView brAdConfigImgView, @NonNull TextInputLayout brAdConfigSEODescETv,
      @NonNull LinearLayout brAdConfigSEOFormFieldLy,
      @NonNull MasterCustomTextView brAdConfigSEOLabelTv,
      @NonNull SwitchCompat brAdConfigSEOSwBtn, @NonNull TextInputLayout brAdConfigSEOTagETv,
      @NonNull TextInputLayout brAdConfigSEOTitleETv, @NonNull AppCompatButton brAdConfigSaveBtn,
      @NonNull TextInputLayout brAdConfigTiktokETv, @NonNull MasterCustomTextView brAdConfigTitleTv,
      @NonNull RelativeLayout brAdConfigToolbarLy, @NonNull MasterCustomTextView brDConfErrorTv) {
    this.rootView = rootView;
    this.advConfigBandingFavIconImgView = advConfigBandingFavIconImgView;
    this.advConfigBandingLogoImgView = advConfigBandingLogoImgView;
    this.advConfigFavIconBtn = advConfigFavIconBtn;
    this.advConfigLogoBtn = advConfigLogoBtn;
    this.advConfigParentLy = advConfigParentLy;
    this.brAdConfigCloseBtn = brAdConfigCloseBtn;
    this.brAdConfigDataLy = brAdConfigDataLy;
    this.brAdConfigFBIdETv = brAdConfigFBIdETv;
    this.brAdConfigGoogleAdIdETv = brAdConfigGoogleAdIdETv;
    this.brAdConfigImgLy = brAdConfigImgLy;
    this.brAdConfigImgView = brAdConfigImgView;
    this.brAdConfigSEODescETv = brAdConfigSEODescETv;
    this.brAdConfigSEOFormFieldLy = brAdConfigSEOFormFieldLy;
    this.brAdConfigSEOLabelTv = brAdConfigSEOLabelTv;
    this.brAdConfigSEOSwBtn = brAdConfigSEOSwBtn;
    this.brAdConfigSEOTagETv = brAdConfigSEOTagETv;
    this.brAdConfigSEOTitleETv = brAdConfigSEOTitleETv;
    this.brAdConfigSaveBtn = brAdConfigSaveBtn;
    this.brAdConfigTiktokETv = brAdConfigTiktokETv;
    this.brAdConfigTitleTv = brAdConfigTitleTv;
    this.brAdConfigToolbarLy = brAdConfigToolbarLy;
    this.brDConfErrorTv = brDConfErrorTv;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBrochureAdvanceConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBrochureAdvanceConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for the root's layout params; attachToRoot stays false, and with
    // attachToParent true a null parent makes parent.addView throw NullPointerException.
    View root = inflater.inflate(R.layout.fragment_brochure_advance_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBrochureAdvanceConfigBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id left in "id".
    int id;
    // Lookups follow the constructor's parameter order; e.g. if brAdConfigImgView is absent, the
    // four image and button lookups and the next five succeed, id then holds
    // R.id.brAdConfigImgView and no later view is checked.
    missingId: {
      id = R.id.advConfigBandingFavIconImgView;
      ShapeableImageView advConfigBandingFavIconImgView = rootView.findViewById(id);
      if (advConfigBandingFavIconImgView == null) {
        break missingId;
      }

      id = R.id.advConfigBandingLogoImgView;
      ShapeableImageView advConfigBandingLogoImgView = rootView.findViewById(id);
      if (advConfigBandingLogoImgView == null) {
        break missingId;
      }

      id = R.id.advConfigFavIconBtn;
      AppCompatButton advConfigFavIconBtn = rootView.findViewById(id);
      if (advConfigFavIconBtn == null) {
        break missingId;
      }

      id = R.id.advConfigLogoBtn;
      AppCompatButton advConfigLogoBtn = rootView.findViewById(id);
      if (advConfigLogoBtn == null) {
        break missingId;
      }

      // The root is cast in the middle of the checks: a root that is not a ScrollView throws
      // ClassCastException here, but only after the first four lookups passed; if one of those is
      // absent the missing-id message is thrown instead.
      ScrollView advConfigParentLy = (ScrollView) rootView;

      id = R.id.brAdConfigCloseBtn;
      ImageView brAdConfigCloseBtn = rootView.findViewById(id);
      if (brAdConfigCloseBtn == null) {
        break missingId;
      }

      id = R.id.brAdConfigDataLy;
      LinearLayout brAdConfigDataLy = rootView.findViewById(id);
      if (brAdConfigDataLy == null) {
        break missingId;
      }

      id = R.id.brAdConfigFBIdETv;
      // The view at this id must be a TextInputLayout or subclass; findViewById's generic result
      // is cast on assignment, so a plain EditText here throws ClassCastException.
      TextInputLayout brAdConfigFBIdETv = rootView.findViewById(id);
      if (brAdConfigFBIdETv == null) {
        break missingId;
      }

      id = R.id.brAdConfigGoogleAdIdETv;
      TextInputLayout brAdConfigGoogleAdIdETv = rootView.findViewById(id);
      if (brAdConfigGoogleAdIdETv == null) {
        break missingId;
      }

      id = R.id.brAdConfigImgLy;
      LinearLayout brAdConfigImgLy = rootView.findViewById(id);
      if (brAdConfigImgLy == null) {
        break missingId;
      }

      id = R.id.brAdConfigImgView;
      ShapeableImageView brAdConfigImgView = rootView.findViewById(id);
      if (brAdConfigImgView == null) {
        break missingId;
      }

      id = R.id.brAdConfigSEODescETv;
      TextInputLayout brAdConfigSEODescETv = rootView.findViewById(id);
      if (brAdConfigSEODescETv == null) {
        break missingId;
      }

      id = R.id.brAdConfigSEOFormFieldLy;
      LinearLayout brAdConfigSEOFormFieldLy = rootView.findViewById(id);
      if (brAdConfigSEOFormFieldLy == null) {
        break missingId;
      }

      id = R.id.brAdConfigSEOLabelTv;
      MasterCustomTextView brAdConfigSEOLabelTv = rootView.findViewById(id);
      if (brAdConfigSEOLabelTv == null) {
        break missingId;
      }

      id = R.id.brAdConfigSEOSwBtn;
      SwitchCompat brAdConfigSEOSwBtn = rootView.findViewById(id);
      if (brAdConfigSEOSwBtn == null) {
        break missingId;
      }

      id = R.id.brAdConfigSEOTagETv;
      TextInputLayout brAdConfigSEOTagETv = rootView.findViewById(id);
      if (brAdConfigSEOTagETv == null) {
        break missingId;
      }

      id = R.id.brAdConfigSEOTitleETv;
      TextInputLayout brAdConfigSEOTitleETv = rootView.findViewById(id);
      if (brAdConfigSEOTitleETv == null) {
        break missingId;
      }

      id = R.id.brAdConfigSaveBtn;
      AppCompatButton brAdConfigSaveBtn = rootView.findViewById(id);
      if (brAdConfigSaveBtn == null) {
        break missingId;
      }

      id = R.id.brAdConfigTiktokETv;
      TextInputLayout brAdConfigTiktokETv = rootView.findViewById(id);
      if (brAdConfigTiktokETv == null) {
        break missingId;
      }

      id = R.id.brAdConfigTitleTv;
      MasterCustomTextView brAdConfigTitleTv = rootView.findViewById(id);
      if (brAdConfigTitleTv == null) {
        break missingId;
      }

      id = R.id.brAdConfigToolbarLy;
      RelativeLayout brAdConfigToolbarLy = rootView.findViewById(id);
      if (brAdConfigToolbarLy == null) {
        break missingId;
      }

      id = R.id.brDConfErrorTv;
      MasterCustomTextView brDConfErrorTv = rootView.findViewById(id);
      if (brDConfErrorTv == null) {
        break missingId;
      }

      // The root is cast again for the rootView argument; this cast cannot fail because the same
      // cast already passed when advConfigParentLy was taken.
      return new FragmentBrochureAdvanceConfigBinding((ScrollView) rootView,
          advConfigBandingFavIconImgView, advConfigBandingLogoImgView, advConfigFavIconBtn,
          advConfigLogoBtn, advConfigParentLy, brAdConfigCloseBtn, brAdConfigDataLy,
          brAdConfigFBIdETv, brAdConfigGoogleAdIdETv, brAdConfigImgLy, brAdConfigImgView,
          brAdConfigSEODescETv, brAdConfigSEOFormFieldLy, brAdConfigSEOLabelTv, brAdConfigSEOSwBtn,
          brAdConfigSEOTagETv, brAdConfigSEOTitleETv, brAdConfigSaveBtn, brAdConfigTiktokETv,
          brAdConfigTitleTv, brAdConfigToolbarLy, brDConfErrorTv);
    }
    // Reached only through a break; getResourceName turns the int id into its package:id/name
    // form, so the message names the first absent view, e.g. ending in id/brAdConfigImgView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
