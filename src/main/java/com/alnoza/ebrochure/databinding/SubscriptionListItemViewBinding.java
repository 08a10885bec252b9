/*
 * Gives typed access to the views of the subscription list item layout. The inflate overloads
 * create the layout and pass its root to bind, which looks up the four text views in order and
 * throws NullPointerException naming the first missing id. subScripParentLy is not looked up at
 * all: it is the root itself, so the binding exposes the same view through both getRoot and that
 * field.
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

public final class SubscriptionListItemViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MasterCustomTextView subScripItemViewPriceTv;

  @NonNull
  public final MasterCustomTextView subScripItemViewSubPriceTv;

  @NonNull
  public final MasterCustomTextView subScripItemViewSubTitleTv;

  @NonNull
  public final MasterCustomTextView subScripItemViewTitleTv;

  /**
   * Always the same object as rootView, since bind assigns the cast root here instead of searching
   * for a child.
   */
  @NonNull
  public final ConstraintLayout subScripParentLy;

  private SubscriptionListItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull MasterCustomTextView subScripItemViewPriceTv,
      @NonNull MasterCustomTextView subScripItemViewSubPriceTv,
      @NonNull MasterCustomTextView subScripItemViewSubTitleTv,
      @NonNull MasterCustomTextView subScripItemViewTitleTv,
      @NonNull ConstraintLayout subScripParentLy) {
    this.rootView = rootView;
    this.subScripItemViewPriceTv = subScripItemViewPriceTv;
    this.subScripItemViewSubPriceTv = subScripItemViewSubPriceTv;
    this.subScripItemViewSubTitleTv = subScripItemViewSubTitleTv;
    this.subScripItemViewTitleTv = subScripItemViewTitleTv;
    this.subScripParentLy = subScripParentLy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscriptionListItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubscriptionListItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false so the result is the layout root itself; when
    // attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.subscription_list_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscriptionListItemViewBinding bind(@NonNull View rootView) {
    int id;
    // Only the four text views can trigger a break to the throw; the root assignment below cannot
    // fail this way.
    missingId: {
      id = R.id.subScripItemViewPriceTv;
      MasterCustomTextView subScripItemViewPriceTv = rootView.findViewById(id);
      if (subScripItemViewPriceTv == null) {
        break missingId;
      }

      id = R.id.subScripItemViewSubPriceTv;
      MasterCustomTextView subScripItemViewSubPriceTv = rootView.findViewById(id);
      if (subScripItemViewSubPriceTv == null) {
        break missingId;
      }

      id = R.id.subScripItemViewSubTitleTv;
      MasterCustomTextView subScripItemViewSubTitleTv = rootView.findViewById(id);
      if (subScripItemViewSubTitleTv == null) {
        break missingId;
      }

      id = R.id.subScripItemViewTitleTv;
      MasterCustomTextView subScripItemViewTitleTv = rootView.findViewById(id);
      if (subScripItemViewTitleTv == null) {
        break missingId;
      }

      // The root stands in for this field directly, so a root that is not a ConstraintLayout
      // throws ClassCastException here, not NullPointerException.
      ConstraintLayout subScripParentLy = (ConstraintLayout) rootView;

      // Receives the root twice, once as rootView and once as subScripParentLy, after all four
      // lookups succeeded.
      return new SubscriptionListItemViewBinding((ConstraintLayout) rootView,
          subScripItemViewPriceTv, subScripItemViewSubPriceTv, subScripItemViewSubTitleTv,
          subScripItemViewTitleTv, subScripParentLy);
    }
    // For example, if subScripItemViewSubTitleTv is missing, the first two lookups pass, id stays
    // at that view, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
