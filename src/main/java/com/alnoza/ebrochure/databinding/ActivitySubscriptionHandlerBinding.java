/*
 * Gives typed access to the views of a subscription screen whose root is a LinearLayout: a slider
 * with its pager indicator, a recycler view, a button, three link text views and an included top
 * toolbar. inflate creates the layout and passes it to bind. bind resolves each id in a fixed
 * order, wraps the included toolbar in its own binding, and builds the instance only when every
 * view is found. A missing view stops the lookups and raises an exception carrying that id's
 * resource name.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.daimajia.slider.library.SliderLayout;
import com.alnoza.ebrochure.R;
import com.alnoza.masteruilibrary.MasterCustomTextView;

public final class ActivitySubscriptionHandlerBinding implements ViewBinding {
  /**
   * This root is a LinearLayout, and getRoot returns it with that type; the cast in bind requires
   * the layout's top element to match.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Read from the id custom_indicator2; the field name is the id with the underscore dropped and
   * the next letter capitalized.
   */
  @NonNull
  public final PagerIndicator customIndicator2;

  @NonNull
  public final AppCompatButton masterSubBtn;

  @NonNull
  public final RecyclerView masterSubRecyclerView;

  @NonNull
  public final View ppView;

  @NonNull
  public final ConstraintLayout subscriptionCautionLayout;

  @NonNull
  public final MasterCustomTextView subscriptionPrivacyLink;

  @NonNull
  public final SliderLayout subscriptionSlider;

  /**
   * Read from the id subscriptionT_and_c_tvLink; underscores are dropped and the letters after
   * them capitalized to form this name.
   */
  @NonNull
  public final MasterCustomTextView subscriptionTAndCTvLink;

  /**
   * The binding of an included toolbar layout, not a view; the toolbar's inner views are reached
   * through it.
   */
  @NonNull
  public final EditEbrochureTopToolbarViewBinding subscriptionTopToolBar;

  @NonNull
  public final MasterCustomTextView subscriptionUnSubLink;

  /**
   * Read from the id t_c_View, converted to a field name by the same underscore rule.
   */
  @NonNull
  public final View tCView;

  /**
   * Besides the root, three parameters are MasterCustomTextView and two are View; bind passes them
   * by position, so their order here and there must stay aligned.
   */
  private ActivitySubscriptionHandlerBinding(@NonNull LinearLayout rootView,
      @NonNull PagerIndicator customIndicator2, @NonNull AppCompatButton masterSubBtn,
      @NonNull RecyclerView masterSubRecyclerView, @NonNull View ppView,
      @NonNull ConstraintLayout subscriptionCautionLayout,
      @NonNull MasterCustomTextView subscriptionPrivacyLink,
      @NonNull SliderLayout subscriptionSlider,
      @NonNull MasterCustomTextView subscriptionTAndCTvLink,
      @NonNull EditEbrochureTopToolbarViewBinding subscriptionTopToolBar,
      @NonNull MasterCustomTextView subscriptionUnSubLink, @NonNull View tCView) {
    this.rootView = rootView;
    this.customIndicator2 = customIndicator2;
    this.masterSubBtn = masterSubBtn;
    this.masterSubRecyclerView = masterSubRecyclerView;
    this.ppView = ppView;
    this.subscriptionCautionLayout = subscriptionCautionLayout;
    this.subscriptionPrivacyLink = subscriptionPrivacyLink;
    this.subscriptionSlider = subscriptionSlider;
    this.subscriptionTAndCTvLink = subscriptionTAndCTvLink;
    this.subscriptionTopToolBar = subscriptionTopToolBar;
    this.subscriptionUnSubLink = subscriptionUnSubLink;
    this.tCView = tCView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySubscriptionHandlerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params during inflation; attachment happens through addView
   * afterwards, which needs a non-null parent when attachToParent is true.
   */
  @NonNull
  public static ActivitySubscriptionHandlerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_subscription_handler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySubscriptionHandlerBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Example: if subscriptionUnSubLink is absent, nine lookups and the toolbar's nested bind have
    // already run, and id is left at R.id.subscriptionUnSubLink when the break reaches the error
    // path.
    missingId: {
      id = R.id.custom_indicator2;
      PagerIndicator customIndicator2 = rootView.findViewById(id);
      if (customIndicator2 == null) {
        break missingId;
      }

      id = R.id.masterSubBtn;
      AppCompatButton masterSubBtn = rootView.findViewById(id);
      if (masterSubBtn == null) {
        break missingId;
      }

      id = R.id.masterSubRecyclerView;
      RecyclerView masterSubRecyclerView = rootView.findViewById(id);
      if (masterSubRecyclerView == null) {
        break missingId;
      }

      id = R.id.ppView;
      View ppView = rootView.findViewById(id);
      if (ppView == null) {
        break missingId;
      }

      id = R.id.subscriptionCautionLayout;
      ConstraintLayout subscriptionCautionLayout = rootView.findViewById(id);
      if (subscriptionCautionLayout == null) {
        break missingId;
      }

      id = R.id.subscriptionPrivacyLink;
      MasterCustomTextView subscriptionPrivacyLink = rootView.findViewById(id);
      if (subscriptionPrivacyLink == null) {
        break missingId;
      }

      id = R.id.subscriptionSlider;
      SliderLayout subscriptionSlider = rootView.findViewById(id);
      if (subscriptionSlider == null) {
        break missingId;
      }

      id = R.id.subscriptionT_and_c_tvLink;
      MasterCustomTextView subscriptionTAndCTvLink = rootView.findViewById(id);
      if (subscriptionTAndCTvLink == null) {
        break missingId;
      }

      id = R.id.subscriptionTopToolBar;
      // Held as View because it is an included layout's root; it is checked for null before it
      // goes to the nested bind.
      View subscriptionTopToolBar = rootView.findViewById(id);
      if (subscriptionTopToolBar == null) {
        break missingId;
      }
      // The nested bind does its own lookups; a view missing inside the toolbar throws from there
      // with that inner id, before the ids below are checked.
      EditEbrochureTopToolbarViewBinding binding_subscriptionTopToolBar = EditEbrochureTopToolbarViewBinding.bind(subscriptionTopToolBar);

      id = R.id.subscriptionUnSubLink;
      MasterCustomTextView subscriptionUnSubLink = rootView.findViewById(id);
      if (subscriptionUnSubLink == null) {
        break missingId;
      }

      id = R.id.t_c_View;
      View tCView = rootView.findViewById(id);
      if (tCView == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the LinearLayout cast assumes the type of
      // the layout's top element.
      return new ActivitySubscriptionHandlerBinding((LinearLayout) rootView, customIndicator2,
          masterSubBtn, masterSubRecyclerView, ppView, subscriptionCautionLayout,
          subscriptionPrivacyLink, subscriptionSlider, subscriptionTAndCTvLink,
          binding_subscriptionTopToolBar, subscriptionUnSubLink, tCView);
    }
    // id still holds the last id tried, so the message names the view whose lookup broke out of
    // the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
