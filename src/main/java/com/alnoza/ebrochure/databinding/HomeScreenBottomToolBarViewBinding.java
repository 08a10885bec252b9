/*
 * Holds typed references to the views of the home_screen_bottom_tool_bar_view layout, whose root
 * is a LinearLayout. Its five groups carry the hsAnalytics, hsHome, hsLead, hsNotification and
 * hsSetting prefixes, and each has a RelativeLayout, an ImageView and a MasterCustomTextView.
 * inflate builds the tree and passes its root to bind, which looks up all fifteen children by id,
 * casts each to its declared type and hands them to the private constructor. A missing id makes
 * bind throw NullPointerException naming the first absent view, so no instance exists with an
 * unset field.
 */
package com.alnoza.ebrochure.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alnoza.ebrochure.R;
import com.alnoza.masteruilibrary.MasterCustomTextView;

/**
 * The RelativeLayout fields follow two naming patterns. hsAnalyticsTvLy, hsHomeTvLy and hsLeadTvLy
 * end in TvLy, while hsNotificationTv and hsSettingTv name the RelativeLayout directly.
 */
public final class HomeScreenBottomToolBarViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView hsAnalyticsTvImg;

  @NonNull
  public final RelativeLayout hsAnalyticsTvLy;

  @NonNull
  public final MasterCustomTextView hsAnalyticsTvTxt;

  @NonNull
  public final ImageView hsHomeTvImg;

  @NonNull
  public final RelativeLayout hsHomeTvLy;

  @NonNull
  public final MasterCustomTextView hsHomeTvTxt;

  @NonNull
  public final ImageView hsLeadTvImg;

  @NonNull
  public final RelativeLayout hsLeadTvLy;

  @NonNull
  public final MasterCustomTextView hsLeadTvTxt;

  /**
   * A RelativeLayout despite the Tv suffix. Its group's image and text views are
   * hsNotificationTvImg and hsNotificationTvTxt.
   */
  @NonNull
  public final RelativeLayout hsNotificationTv;

  @NonNull
  public final ImageView hsNotificationTvImg;

  @NonNull
  public final MasterCustomTextView hsNotificationTvTxt;

  /**
   * A RelativeLayout despite the Tv suffix. Its group's image and text views are hsSettingTvImg
   * and hsSettingTvTxt.
   */
  @NonNull
  public final RelativeLayout hsSettingTv;

  @NonNull
  public final ImageView hsSettingTvImg;

  @NonNull
  public final MasterCustomTextView hsSettingTvTxt;

  /**
   * Called only from bind, after each argument has passed its null check. It stores the references
   * and validates nothing itself.
   */
  private HomeScreenBottomToolBarViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView hsAnalyticsTvImg, @NonNull RelativeLayout hsAnalyticsTvLy,
      @NonNull MasterCustomTextView hsAnalyticsTvTxt, @NonNull ImageView hsHomeTvImg,
      @NonNull RelativeLayout hsHomeTvLy, @NonNull MasterCustomTextView hsHomeTvTxt,
      @NonNull ImageView hsLeadTvImg, @NonNull RelativeLayout hsLeadTvLy,
      @NonNull MasterCustomTextView hsLeadTvTxt, @NonNull RelativeLayout hsNotificationTv,
      @NonNull ImageView hsNotificationTvImg, @NonNull MasterCustomTextView hsNotificationTvTxt,
      @NonNull RelativeLayout hsSettingTv, @NonNull ImageView hsSettingTvImg,
      @NonNull MasterCustomTextView hsSettingTvTxt) {
    this.rootView = rootView;
    this.hsAnalyticsTvImg = hsAnalyticsTvImg;
    this.hsAnalyticsTvLy = hsAnalyticsTvLy;
    this.hsAnalyticsTvTxt = hsAnalyticsTvTxt;
    this.hsHomeTvImg = hsHomeTvImg;
    this.hsHomeTvLy = hsHomeTvLy;
    this.hsHomeTvTxt = hsHomeTvTxt;
    this.hsLeadTvImg = hsLeadTvImg;
    this.hsLeadTvLy = hsLeadTvLy;
    this.hsLeadTvTxt = hsLeadTvTxt;
    this.hsNotificationTv = hsNotificationTv;
    this.hsNotificationTvImg = hsNotificationTvImg;
    this.hsNotificationTvTxt = hsNotificationTvTxt;
    this.hsSettingTv = hsSettingTv;
    this.hsSettingTvImg = hsSettingTvImg;
    this.hsSettingTvTxt = hsSettingTvTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeScreenBottomToolBarViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeScreenBottomToolBarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only uses the parent to supply layout parameters for the root, while attachment
    // is left to the code below. The root LinearLayout is therefore what gets returned and bound.
    View root = inflater.inflate(R.layout.home_screen_bottom_tool_bar_view, parent, false);
    // If attachToParent is true and the parent is null, this call throws NullPointerException, so
    // callers passing true must supply a container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run group by group in field order, searching the root and its descendants. When
   * several views are absent, the first in that order is the one reported.
   */
  @NonNull
  public static HomeScreenBottomToolBarViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Each break leaves this block with id set to the failing lookup, which skips the constructor
    // call and lands on the throw.
    missingId: {
      id = R.id.hsAnalyticsTvImg;
      ImageView hsAnalyticsTvImg = (ImageView) rootView.findViewById(id);
      if (hsAnalyticsTvImg == null) {
        break missingId;
      }

      id = R.id.hsAnalyticsTvLy;
      RelativeLayout hsAnalyticsTvLy = (RelativeLayout) rootView.findViewById(id);
      if (hsAnalyticsTvLy == null) {
        break missingId;
      }

      id = R.id.hsAnalyticsTvTxt;
      MasterCustomTextView hsAnalyticsTvTxt = (MasterCustomTextView) rootView.findViewById(id);
      if (hsAnalyticsTvTxt == null) {
        break missingId;
      }

      id = R.id.hsHomeTvImg;
      ImageView hsHomeTvImg = (ImageView) rootView.findViewById(id);
      if (hsHomeTvImg == null) {
        break missingId;
      }

      id = R.id.hsHomeTvLy;
      RelativeLayout hsHomeTvLy = (RelativeLayout) rootView.findViewById(id);
      if (hsHomeTvLy == null) {
        break missingId;
      }

      id = R.id.hsHomeTvTxt;
      MasterCustomTextView hsHomeTvTxt = (MasterCustomTextView) rootView.findViewById(id);
      if (hsHomeTvTxt == null) {
        break missingId;
      }

      id = R.id.hsLeadTvImg;
      ImageView hsLeadTvImg = (ImageView) rootView.findViewById(id);
      if (hsLeadTvImg == null) {
        break missingId;
      }

      id = R.id.hsLeadTvLy;
      RelativeLayout hsLeadTvLy = (RelativeLayout) rootView.findViewById(id);
      if (hsLeadTvLy == null) {
        break missingId;
      }

      id = R.id.hsLeadTvTxt;
      MasterCustomTextView hsLeadTvTxt = (MasterCustomTextView) rootView.findViewById(id);
      if (hsLeadTvTxt == null) {
        break missingId;
      }

      id = R.id.hsNotificationTv;
      RelativeLayout hsNotificationTv = (RelativeLayout) rootView.findViewById(id);
      if (hsNotificationTv == null) {
        break missingId;
      }

      id = R.id.hsNotificationTvImg;
      ImageView hsNotificationTvImg = (ImageView) rootView.findViewById(id);
      if (hsNotificationTvImg == null) {
        break missingId;
      }

      id = R.id.hsNotificationTvTxt;
      MasterCustomTextView hsNotificationTvTxt = (MasterCustomTextView) rootView.findViewById(id);
      if (hsNotificationTvTxt == null) {
        break missingId;
      }

      id = R.id.hsSettingTv;
      RelativeLayout hsSettingTv = (RelativeLayout) rootView.findViewById(id);
      if (hsSettingTv == null) {
        break missingId;
      }

      id = R.id.hsSettingTvImg;
      ImageView hsSettingTvImg = (ImageView) rootView.findViewById(id);
      if (hsSettingTvImg == null) {
        break missingId;
      }

      id = R.id.hsSettingTvTxt;
      MasterCustomTextView hsSettingTvTxt = (MasterCustomTextView) rootView.findViewById(id);
      if (hsSettingTvTxt == null) {
        break missingId;
      }

      // Runs only after all fifteen lookups succeeded. The cast requires the layout root to be a
      // LinearLayout, otherwise a ClassCastException is thrown.
      return new HomeScreenBottomToolBarViewBinding((LinearLayout) rootView, hsAnalyticsTvImg,
          hsAnalyticsTvLy, hsAnalyticsTvTxt, hsHomeTvImg, hsHomeTvLy, hsHomeTvTxt, hsLeadTvImg,
          hsLeadTvLy, hsLeadTvTxt, hsNotificationTv, hsNotificationTvImg, hsNotificationTvTxt,
          hsSettingTv, hsSettingTvImg, hsSettingTvTxt);
    }
    // Example: with hsLeadTvLy absent, the checks stop there and id holds R.id.hsLeadTvLy. The
    // exception message is the fixed prefix plus that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
