/*
 * Binds one lead list row: a RelativeLayout root holding the lead name, brochure name, date,
 * status and a leading text, grouped by three inner RelativeLayouts and a ConstraintLayout. Both
 * inflate methods end in bind. bind finds all nine children by id in declaration order and
 * constructs the object only after every lookup succeeds; the first missing id ends the search
 * with a NullPointerException. The fields are final and public, so callers read them directly for
 * the life of the binding.
 */
package com.alnoza.ebrochure.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.alnoza.ebrochure.R;
import com.alnoza.masteruilibrary.MasterCustomTextView;

public final class MleadsListViewItemBinding implements ViewBinding {
  /**
   * Same view type as leadNameInfoLy, leadStatusLy and leadSubTitleLy, but this is the view bind
   * was given, and getRoot returns it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MasterCustomTextView brochureNameTv;

  @NonNull
  public final ConstraintLayout cardListUserParenelayout;

  @NonNull
  public final MasterCustomTextView leadDateTv;

  @NonNull
  public final MasterCustomTextView leadLeadingTv;

  @NonNull
  public final RelativeLayout leadNameInfoLy;

  @NonNull
  public final MasterCustomTextView leadNameTv;

  @NonNull
  public final MasterCustomTextView leadStatus;

  @NonNull
  public final RelativeLayout leadStatusLy;

  @NonNull
  public final RelativeLayout leadSubTitleLy;

  /**
   * Private; arguments arrive already checked non-null. Three RelativeLayout and five
   * MasterCustomTextView parameters share types, so their order must match the assignments below,
   * or views would be swapped without a compile error.
   */
  private MleadsListViewItemBinding(@NonNull RelativeLayout rootView,
      @NonNull MasterCustomTextView brochureNameTv,
      @NonNull ConstraintLayout cardListUserParenelayout,
      @NonNull MasterCustomTextView leadDateTv, @NonNull MasterCustomTextView leadLeadingTv,
      @NonNull RelativeLayout leadNameInfoLy, @NonNull MasterCustomTextView leadNameTv,
      @NonNull MasterCustomTextView leadStatus, @NonNull RelativeLayout leadStatusLy,
      @NonNull RelativeLayout leadSubTitleLy) {
    this.rootView = rootView;
    this.brochureNameTv = brochureNameTv;
    this.cardListUserParenelayout = cardListUserParenelayout;
    this.leadDateTv = leadDateTv;
    this.leadLeadingTv = leadLeadingTv;
    this.leadNameInfoLy = leadNameInfoLy;
    this.leadNameTv = leadNameTv;
    this.leadStatus = leadStatus;
    this.leadStatusLy = leadStatusLy;
    this.leadSubTitleLy = leadSubTitleLy;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MleadsListViewItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with parent null and attachToParent false, giving a detached row with no
    // parent-derived LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MleadsListViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for LayoutParams. Attach is false because LayoutInflater would
    // otherwise return parent, while bind must receive the row root.
    View root = inflater.inflate(R.layout.mleads_list_view_item, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true; otherwise it throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MleadsListViewItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.brochureNameTv;
      MasterCustomTextView brochureNameTv = rootView.findViewById(id);
      if (brochureNameTv == null) {
        break missingId;
      }

      // The same id name is used in the brochure list row binding. findViewById searches only
      // under this rootView, so the two rows never resolve each other's view.
      id = R.id.cardListUserParenelayout;
      ConstraintLayout cardListUserParenelayout = rootView.findViewById(id);
      if (cardListUserParenelayout == null) {
        break missingId;
      }

      id = R.id.leadDateTv;
      MasterCustomTextView leadDateTv = rootView.findViewById(id);
      if (leadDateTv == null) {
        break missingId;
      }

      id = R.id.leadLeadingTv;
      MasterCustomTextView leadLeadingTv = rootView.findViewById(id);
      if (leadLeadingTv == null) {
        break missingId;
      }

      id = R.id.leadNameInfoLy;
      RelativeLayout leadNameInfoLy = rootView.findViewById(id);
      if (leadNameInfoLy == null) {
        break missingId;
      }

      id = R.id.leadNameTv;
      MasterCustomTextView leadNameTv = rootView.findViewById(id);
      if (leadNameTv == null) {
        break missingId;
      }

      id = R.id.leadStatus;
      MasterCustomTextView leadStatus = rootView.findViewById(id);
      if (leadStatus == null) {
        break missingId;
      }

      id = R.id.leadStatusLy;
      RelativeLayout leadStatusLy = rootView.findViewById(id);
      if (leadStatusLy == null) {
        break missingId;
      }

      id = R.id.leadSubTitleLy;
      RelativeLayout leadSubTitleLy = rootView.findViewById(id);
      if (leadSubTitleLy == null) {
        break missingId;
      }

      // Throws ClassCastException when rootView is not a RelativeLayout, even though all nine
      // children were found.
      return new MleadsListViewItemBinding((RelativeLayout) rootView, brochureNameTv,
          cardListUserParenelayout, leadDateTv, leadLeadingTv, leadNameInfoLy, leadNameTv, leadStatus,
          leadStatusLy, leadSubTitleLy);
    }
    // E.g. "com.alnoza.ebrochure:id/leadStatus" in the message, not the integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
