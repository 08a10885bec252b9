/*
 * Gives typed access to the views of the notifications list item layout, so callers read them as
 * fields instead of looking each one up. Either inflate overload builds the layout and passes its
 * root to bind, or a caller that already has the root calls bind directly. bind looks up all nine
 * required children in a fixed order and calls the private constructor only when every one was
 * found. A binding is therefore never partly filled: a missing child ends binding with a
 * NullPointerException that names that child's id.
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

public final class MnotificationsListViewItemBinding implements ViewBinding {
  /**
   * Root of the item layout; bind casts the view it receives to RelativeLayout, so the layout's
   * top element must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MasterCustomTextView brochureNameTv;

  @NonNull
  public final ConstraintLayout cardListParenelayout;

  @NonNull
  public final MasterCustomTextView notifyDateTv;

  @NonNull
  public final MasterCustomTextView notifyLeadingTv;

  @NonNull
  public final RelativeLayout notifyNameInfoLy;

  @NonNull
  public final MasterCustomTextView notifyNameTv;

  @NonNull
  public final MasterCustomTextView notifyStatus;

  @NonNull
  public final RelativeLayout notifyStatusLy;

  @NonNull
  public final RelativeLayout notifySubTitleLy;

  private MnotificationsListViewItemBinding(@NonNull RelativeLayout rootView,
      @NonNull MasterCustomTextView brochureNameTv,
      @NonNull ConstraintLayout cardListParenelayout, @NonNull MasterCustomTextView notifyDateTv,
      @NonNull MasterCustomTextView notifyLeadingTv, @NonNull RelativeLayout notifyNameInfoLy,
      @NonNull MasterCustomTextView notifyNameTv, @NonNull MasterCustomTextView notifyStatus,
      @NonNull RelativeLayout notifyStatusLy, @NonNull RelativeLayout notifySubTitleLy) {
    this.rootView = rootView;
    this.brochureNameTv = brochureNameTv;
    this.cardListParenelayout = cardListParenelayout;
    this.notifyDateTv = notifyDateTv;
    this.notifyLeadingTv = notifyLeadingTv;
    this.notifyNameInfoLy = notifyNameInfoLy;
    this.notifyNameTv = notifyNameTv;
    this.notifyStatus = notifyStatus;
    this.notifyStatusLy = notifyStatusLy;
    this.notifySubTitleLy = notifySubTitleLy;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MnotificationsListViewItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout attributes have nothing to resolve against, so list
    // rows should use the three-argument form with their container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MnotificationsListViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attachToParent is true, because attaching here
    // would make inflate return the parent instead of the layout's own root, which bind needs; the
    // parent is still passed so the root gets matching layout params.
    View root = inflater.inflate(R.layout.mnotifications_list_view_item, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MnotificationsListViewItemBinding bind(@NonNull View rootView) {
    // Always holds the id of the last lookup tried, so the error after the block can name the
    // exact view that was missing.
    int id;
    // Each failed lookup breaks out of this labeled block, which skips construction and falls
    // through to the throw.
    missingId: {
      id = R.id.brochureNameTv;
      MasterCustomTextView brochureNameTv = rootView.findViewById(id);
      if (brochureNameTv == null) {
        break missingId;
      }

      id = R.id.cardListParenelayout;
      ConstraintLayout cardListParenelayout = rootView.findViewById(id);
      if (cardListParenelayout == null) {
        break missingId;
      }

      id = R.id.notifyDateTv;
      MasterCustomTextView notifyDateTv = rootView.findViewById(id);
      if (notifyDateTv == null) {
        break missingId;
      }

      id = R.id.notifyLeadingTv;
      MasterCustomTextView notifyLeadingTv = rootView.findViewById(id);
      if (notifyLeadingTv == null) {
        break missingId;
      }

      id = R.id.notifyNameInfoLy;
      RelativeLayout notifyNameInfoLy = rootView.findViewById(id);
      if (notifyNameInfoLy == null) {
        break missingId;
      }

      id = R.id.notifyNameTv;
      MasterCustomTextView notifyNameTv = rootView.findViewById(id);
      if (notifyNameTv == null) {
        break missingId;
      }

      id = R.id.notifyStatus;
      MasterCustomTextView notifyStatus = rootView.findViewById(id);
      if (notifyStatus == null) {
        break missingId;
      }

      id = R.id.notifyStatusLy;
      RelativeLayout notifyStatusLy = rootView.findViewById(id);
      if (notifyStatusLy == null) {
        break missingId;
      }

      id = R.id.notifySubTitleLy;
      RelativeLayout notifySubTitleLy = rootView.findViewById(id);
      if (notifySubTitleLy == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the cast throws ClassCastException if the
      // root is not a RelativeLayout.
      return new MnotificationsListViewItemBinding((RelativeLayout) rootView, brochureNameTv,
          cardListParenelayout, notifyDateTv, notifyLeadingTv, notifyNameInfoLy, notifyNameTv,
          notifyStatus, notifyStatusLy, notifySubTitleLy);
    }
    // getResourceName turns the int id into its full resource name. For example, if notifyStatus
    // is absent, the first six lookups pass, id is left at R.id.notifyStatus, and the message ends
    // with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
