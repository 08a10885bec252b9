/*
 * Binds one brochure list row: a date text, a more-options image, a user name, a profile image and
 * the ConstraintLayout around them, all under a RelativeLayout root. Instances come either from
 * inflate, which calls bind, or from bind directly on an existing view. bind throws rather than
 * returning an object with any field missing.
 */
package com.alnoza.ebrochure.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.alnoza.ebrochure.R;
import com.alnoza.masteruilibrary.MasterCustomTextView;
import com.google.android.material.imageview.ShapeableImageView;

public final class MbrochureListViewItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MasterCustomTextView cardListDateTv;

  @NonNull
  public final ImageView cardListMoreBtn;

  @NonNull
  public final MasterCustomTextView cardListUserName;

  @NonNull
  public final ConstraintLayout cardListUserParenelayout;

  @NonNull
  public final ShapeableImageView cardListUserProfileImgView;

  /**
   * Private; all five children reach here non-null because bind checks each one before calling.
   */
  private MbrochureListViewItemBinding(@NonNull RelativeLayout rootView,
      @NonNull MasterCustomTextView cardListDateTv, @NonNull ImageView cardListMoreBtn,
      @NonNull MasterCustomTextView cardListUserName,
      @NonNull ConstraintLayout cardListUserParenelayout,
      @NonNull ShapeableImageView cardListUserProfileImgView) {
    this.rootView = rootView;
    this.cardListDateTv = cardListDateTv;
    this.cardListMoreBtn = cardListMoreBtn;
    this.cardListUserName = cardListUserName;
    this.cardListUserParenelayout = cardListUserParenelayout;
    this.cardListUserProfileImgView = cardListUserProfileImgView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MbrochureListViewItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are not turned into LayoutParams, and the row
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MbrochureListViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the row LayoutParams of that parent's type without
    // adding it. Adding is left to the next lines or to the caller.
    View root = inflater.inflate(R.layout.mbrochure_list_view_item, parent, false);
    if (attachToParent) {
      // parent must be non-null here; a null parent with attachToParent true throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MbrochureListViewItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // The first id in this sequence that findViewById cannot find under rootView (rootView
      // included) is the one reported in the exception.
      id = R.id.cardListDateTv;
      MasterCustomTextView cardListDateTv = rootView.findViewById(id);
      if (cardListDateTv == null) {
        break missingId;
      }

      id = R.id.cardListMoreBtn;
      ImageView cardListMoreBtn = rootView.findViewById(id);
      if (cardListMoreBtn == null) {
        break missingId;
      }

      id = R.id.cardListUserName;
      MasterCustomTextView cardListUserName = rootView.findViewById(id);
      if (cardListUserName == null) {
        break missingId;
      }

      id = R.id.cardListUserParenelayout;
      ConstraintLayout cardListUserParenelayout = rootView.findViewById(id);
      if (cardListUserParenelayout == null) {
        break missingId;
      }

      id = R.id.cardListUserProfileImgView;
      ShapeableImageView cardListUserProfileImgView = rootView.findViewById(id);
      if (cardListUserProfileImgView == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a RelativeLayout.
      return new MbrochureListViewItemBinding((RelativeLayout) rootView, cardListDateTv,
          cardListMoreBtn, cardListUserName, cardListUserParenelayout, cardListUserProfileImgView);
    }
    // For example "com.alnoza.ebrochure:id/cardListMoreBtn" appears in the message instead of
    // the integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
