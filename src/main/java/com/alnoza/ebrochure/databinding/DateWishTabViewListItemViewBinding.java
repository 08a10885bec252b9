/*
 * Binds the list item layout date_wish_tab_view_list_item_view, whose root is a ConstraintLayout
 * holding one MasterCustomTextView. inflate produces the view tree and passes its root to bind,
 * which checks that one child by id and wraps it and the root in an instance.
 */
package com.alnoza.ebrochure.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.alnoza.ebrochure.R;
import com.alnoza.masteruilibrary.MasterCustomTextView;

public final class DateWishTabViewListItemViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MasterCustomTextView dateLabelTv;

  /**
   * Same object as the root view, exposed a second time under the layout's own id name instead of
   * being looked up.
   */
  @NonNull
  public final ConstraintLayout dateParentLy;

  private DateWishTabViewListItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull MasterCustomTextView dateLabelTv, @NonNull ConstraintLayout dateParentLy) {
    this.rootView = rootView;
    this.dateLabelTv = dateLabelTv;
    this.dateParentLy = dateParentLy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DateWishTabViewListItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DateWishTabViewListItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching, if asked for, happens on the next lines.
    View root = inflater.inflate(R.layout.date_wish_tab_view_list_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DateWishTabViewListItemViewBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id left in "id".
    int id;
    missingId: {
      id = R.id.dateLabelTv;
      MasterCustomTextView dateLabelTv = rootView.findViewById(id);
      if (dateLabelTv == null) {
        break missingId;
      }

      // Taken from the root by cast rather than findViewById, so it can never be reported missing;
      // a root that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout dateParentLy = (ConstraintLayout) rootView;

      return new DateWishTabViewListItemViewBinding((ConstraintLayout) rootView, dateLabelTv,
          dateParentLy);
    }
    // Only one child is checked, so this message can only name dateLabelTv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
