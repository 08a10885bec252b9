/*
 * Holds typed references to the views of the fragment_user_settings layout, whose root is a
 * ScrollView containing LinearLayout rows that each pair with a MasterCustomTextView, plus an
 * included toolbar. Either inflate overload builds the view tree and hands its root to bind. bind
 * looks up every required child by id in a fixed order and passes them all to the private
 * constructor. If any lookup returns null, bind stops at the first gap and throws with that view's
 * resource name, so an instance exists only with every field set.
 */
package com.alnoza.ebrochure.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alnoza.ebrochure.R;
import com.alnoza.masteruilibrary.MasterCustomTextView;

/**
 * Implements ViewBinding so code can reach the layout root through getRoot. All view lookups
 * happen once, in bind, and callers read the final fields afterwards.
 */
public final class FragmentUserSettingsBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it as a ScrollView. bind casts the
   * passed root to ScrollView, so the layout root must be one, or a ClassCastException follows
   * once all child lookups have succeeded.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout appVersionTab;

  @NonNull
  public final MasterCustomTextView appVersionTv;

  @NonNull
  public final LinearLayout contactUsTab;

  @NonNull
  public final MasterCustomTextView contactUsTv;

  @NonNull
  public final LinearLayout deleteAccountTab;

  @NonNull
  public final MasterCustomTextView deleteAccountTv;

  @NonNull
  public final LinearLayout faqTab;

  @NonNull
  public final MasterCustomTextView faqTabTv;

  @NonNull
  public final LinearLayout helpContactTab;

  @NonNull
  public final MasterCustomTextView helpContactTv;

  @NonNull
  public final LinearLayout privacyPolicyTab;

  @NonNull
  public final MasterCustomTextView privacyPolicyTv;

  @NonNull
  public final LinearLayout resetPasswordTab;

  @NonNull
  public final MasterCustomTextView resetPasswordTv;

  @NonNull
  public final MasterCustomTextView settingEmailAndPhoneNoTv;

  @NonNull
  public final LinearLayout settingEmailAndPhoneNoTvTab;

  /**
   * Not a raw view but the binding of the included toolbar layout. bind builds it from the view
   * found under R.id.settingsTopToolBar, and the toolbar's own children are reached through this
   * nested binding.
   */
  @NonNull
  public final EditEbrochureTopToolbarViewBinding settingsTopToolBar;

  @NonNull
  public final LinearLayout subscriptionTab;

  /**
   * Typed as plain View, so bind stores the lookup result without a cast and accepts any view
   * class under this id.
   */
  @NonNull
  public final View subscriptionTabDivider;

  @NonNull
  public final MasterCustomTextView subscriptionTv;

  @NonNull
  public final LinearLayout tAndCTab;

  @NonNull
  public final MasterCustomTextView tAndCTv;

  /**
   * Unlike the other fields ending in Tab, this is a MasterCustomTextView rather than a
   * LinearLayout, and bind casts it that way.
   */
  @NonNull
  public final MasterCustomTextView userDetailsTab;

  /**
   * Private, so instances come only from bind, which supplies each argument after its null check.
   * The constructor itself only stores references and checks nothing.
   */
  private FragmentUserSettingsBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout appVersionTab, @NonNull MasterCustomTextView appVersionTv,
      @NonNull LinearLayout contactUsTab, @NonNull MasterCustomTextView contactUsTv,
      @NonNull LinearLayout deleteAccountTab, @NonNull MasterCustomTextView deleteAccountTv,
      @NonNull LinearLayout faqTab, @NonNull MasterCustomTextView faqTabTv,
      @NonNull LinearLayout helpContactTab, @NonNull MasterCustomTextView helpContactTv,
      @NonNull LinearLayout privacyPolicyTab, @NonNull MasterCustomTextView privacyPolicyTv,
      @NonNull LinearLayout resetPasswordTab, @NonNull MasterCustomTextView resetPasswordTv,
      @NonNull MasterCustomTextView settingEmailAndPhoneNoTv,
      @NonNull LinearLayout settingEmailAndPhoneNoTvTab,
      @NonNull EditEbrochureTopToolbarViewBinding settingsTopToolBar,
      @NonNull LinearLayout subscriptionTab, @NonNull View subscriptionTabDivider,
      @NonNull MasterCustomTextView subscriptionTv, @NonNull LinearLayout tAndCTab,
      @NonNull MasterCustomTextView tAndCTv, @NonNull MasterCustomTextView userDetailsTab) {
    this.rootView = rootView;
    this.appVersionTab = appVersionTab;
    this.appVersionTv = appVersionTv;
    this.contactUsTab = contactUsTab;
    this.contactUsTv = contactUsTv;
    this.deleteAccountTab = deleteAccountTab;
    this.deleteAccountTv = deleteAccountTv;
    this.faqTab = faqTab;
    this.faqTabTv = faqTabTv;
    this.helpContactTab = helpContactTab;
    this.helpContactTv = helpContactTv;
    this.privacyPolicyTab = privacyPolicyTab;
    this.privacyPolicyTv = privacyPolicyTv;
    this.resetPasswordTab = resetPasswordTab;
    this.resetPasswordTv = resetPasswordTv;
    this.settingEmailAndPhoneNoTv = settingEmailAndPhoneNoTv;
    this.settingEmailAndPhoneNoTvTab = settingEmailAndPhoneNoTvTab;
    this.settingsTopToolBar = settingsTopToolBar;
    this.subscriptionTab = subscriptionTab;
    this.subscriptionTabDivider = subscriptionTabDivider;
    this.subscriptionTv = subscriptionTv;
    this.tAndCTab = tAndCTab;
    this.tAndCTv = tAndCTv;
    this.userDetailsTab = userDetailsTab;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for the root.
    // Attaching is always requested as false here and done by hand below, so the returned View is
    // the layout root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_user_settings, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly and a null parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already-inflated tree, not only one from inflate, since findViewById searches
   * rootView and its descendants. Lookups run in field order, so when several views are missing
   * only the first is reported.
   */
  @NonNull
  public static FragmentUserSettingsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the failing id.
    // That skips the return and falls through to the throw below.
    missingId: {
      id = R.id.appVersionTab;
      LinearLayout appVersionTab = (LinearLayout) rootView.findViewById(id);
      if (appVersionTab == null) {
        break missingId;
      }

      id = R.id.appVersionTv;
      MasterCustomTextView appVersionTv = (MasterCustomTextView) rootView.findViewById(id);
      if (appVersionTv == null) {
        break missingId;
      }

      id = R.id.contactUsTab;
      LinearLayout contactUsTab = (LinearLayout) rootView.findViewById(id);
      if (contactUsTab == null) {
        break missingId;
      }

      id = R.id.contactUsTv;
      MasterCustomTextView contactUsTv = (MasterCustomTextView) rootView.findViewById(id);
      if (contactUsTv == null) {
        break missingId;
      }

      id = R.id.deleteAccountTab;
      LinearLayout deleteAccountTab = (LinearLayout) rootView.findViewById(id);
      if (deleteAccountTab == null) {
        break missingId;
      }

      id = R.id.deleteAccountTv;
      MasterCustomTextView deleteAccountTv = (MasterCustomTextView) rootView.findViewById(id);
      if (deleteAccountTv == null) {
        break missingId;
      }

      id = R.id.faqTab;
      LinearLayout faqTab = (LinearLayout) rootView.findViewById(id);
      if (faqTab == null) {
        break missingId;
      }

      id = R.id.faqTabTv;
      MasterCustomTextView faqTabTv = (MasterCustomTextView) rootView.findViewById(id);
      if (faqTabTv == null) {
        break missingId;
      }

      id = R.id.helpContactTab;
      LinearLayout helpContactTab = (LinearLayout) rootView.findViewById(id);
      if (helpContactTab == null) {
        break missingId;
      }

      id = R.id.helpContactTv;
      MasterCustomTextView helpContactTv = (MasterCustomTextView) rootView.findViewById(id);
      if (helpContactTv == null) {
        break missingId;
      }

      id = R.id.privacyPolicyTab;
      LinearLayout privacyPolicyTab = (LinearLayout) rootView.findViewById(id);
      if (privacyPolicyTab == null) {
        break missingId;
      }

      id = R.id.privacyPolicyTv;
      MasterCustomTextView privacyPolicyTv = (MasterCustomTextView) rootView.findViewById(id);
      if (privacyPolicyTv == null) {
        break missingId;
      }

      id = R.id.resetPasswordTab;
      LinearLayout resetPasswordTab = (LinearLayout) rootView.findViewById(id);
      if (resetPasswordTab == null) {
        break missingId;
      }

      id = R.id.resetPasswordTv;
      MasterCustomTextView resetPasswordTv = (MasterCustomTextView) rootView.findViewById(id);
      if (resetPasswordTv == null) {
        break missingId;
      }

      id = R.id.settingEmailAndPhoneNoTv;
      MasterCustomTextView settingEmailAndPhoneNoTv = (MasterCustomTextView) rootView.findViewById(id);
      if (settingEmailAndPhoneNoTv == null) {
        break missingId;
      }

      id = R.id.settingEmailAndPhoneNoTvTab;
      LinearLayout settingEmailAndPhoneNoTvTab = (LinearLayout) rootView.findViewById(id);
      if (settingEmailAndPhoneNoTvTab == null) {
        break missingId;
      }

      id = R.id.settingsTopToolBar;
      View settingsTopToolBar = rootView.findViewById(id);
      if (settingsTopToolBar == null) {
        break missingId;
      }
      // The nested toolbar binding is built as soon as its view is found, before the remaining
      // lookups. If a later view is missing, it is discarded along with the partial results.
      EditEbrochureTopToolbarViewBinding binding_settingsTopToolBar = EditEbrochureTopToolbarViewBinding.bind(settingsTopToolBar);

      id = R.id.subscriptionTab;
      LinearLayout subscriptionTab = (LinearLayout) rootView.findViewById(id);
      if (subscriptionTab == null) {
        break missingId;
      }

      id = R.id.subscriptionTabDivider;
      View subscriptionTabDivider = rootView.findViewById(id);
      if (subscriptionTabDivider == null) {
        break missingId;
      }

      id = R.id.subscriptionTv;
      MasterCustomTextView subscriptionTv = (MasterCustomTextView) rootView.findViewById(id);
      if (subscriptionTv == null) {
        break missingId;
      }

      id = R.id.tAndCTab;
      LinearLayout tAndCTab = (LinearLayout) rootView.findViewById(id);
      if (tAndCTab == null) {
        break missingId;
      }

      id = R.id.tAndCTv;
      MasterCustomTextView tAndCTv = (MasterCustomTextView) rootView.findViewById(id);
      if (tAndCTv == null) {
        break missingId;
      }

      id = R.id.userDetailsTab;
      MasterCustomTextView userDetailsTab = (MasterCustomTextView) rootView.findViewById(id);
      if (userDetailsTab == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded. The root is cast after the children, so a wrong
      // root type surfaces as ClassCastException rather than as a missing-view message.
      return new FragmentUserSettingsBinding((ScrollView) rootView, appVersionTab, appVersionTv,
          contactUsTab, contactUsTv, deleteAccountTab, deleteAccountTv, faqTab, faqTabTv,
          helpContactTab, helpContactTv, privacyPolicyTab, privacyPolicyTv, resetPasswordTab,
          resetPasswordTv, settingEmailAndPhoneNoTv, settingEmailAndPhoneNoTvTab,
          binding_settingsTopToolBar, subscriptionTab, subscriptionTabDivider, subscriptionTv,
          tAndCTab, tAndCTv, userDetailsTab);
    }
    // Example: if every view through faqTab exists but faqTabTv does not, id equals R.id.faqTabTv
    // here. The message then ends with that id's full resource name from getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
