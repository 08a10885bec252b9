/*
 * Holds typed references to one item of the lead_filter_borchure_list_view_item layout: a
 * ConstraintLayout root with a CheckBox, an ImageView and a MasterCustomTextView. inflate builds
 * the item, and bind resolves the three children by id, failing with NullPointerException naming
 * the first missing one. The root is stored twice, as rootView and as filterBroParentLy, so both
 * fields name the same object.
 */
package com.alnoza.ebrochure.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.alnoza.ebrochure.R;
import com.alnoza.masteruilibrary.MasterCustomTextView;

public final class LeadFilterBorchureListViewItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox brochureFilterCheckBox;

  @NonNull
  public final ImageView brochureIconImgView;

  @NonNull
  public final MasterCustomTextView brochureNameTv;

  /**
   * Refers to the root itself rather than to a child. bind assigns it from rootView without a
   * lookup, so it is always the object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout filterBroParentLy;

  private LeadFilterBorchureListViewItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox brochureFilterCheckBox, @NonNull ImageView brochureIconImgView,
      @NonNull MasterCustomTextView brochureNameTv,
      @NonNull ConstraintLayout filterBroParentLy) {
    this.rootView = rootView;
    this.brochureFilterCheckBox = brochureFilterCheckBox;
    this.brochureIconImgView = brochureIconImgView;
    this.brochureNameTv = brochureNameTv;
    this.filterBroParentLy = filterBroParentLy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LeadFilterBorchureListViewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when given, lets the inflater build layout parameters for the item root, while
   * attaching stays manual. Passing true requires a non-null parent, because addView is called on
   * it.
   */
  @NonNull
  public static LeadFilterBorchureListViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lead_filter_borchure_list_view_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LeadFilterBorchureListViewItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Only the three children are looked up, and a missing one breaks out with id set to it. For
    // example, with no brochureNameTv the first two checks pass and id is R.id.brochureNameTv at
    // the throw.
    missingId: {
      id = R.id.brochureFilterCheckBox;
      CheckBox brochureFilterCheckBox = (CheckBox) rootView.findViewById(id);
      if (brochureFilterCheckBox == null) {
        break missingId;
      }

      id = R.id.brochureIconImgView;
      ImageView brochureIconImgView = (ImageView) rootView.findViewById(id);
      if (brochureIconImgView == null) {
        break missingId;
      }

      id = R.id.brochureNameTv;
      MasterCustomTextView brochureNameTv = (MasterCustomTextView) rootView.findViewById(id);
      if (brochureNameTv == null) {
        break missingId;
      }

      // The root serves as this field, so no lookup or null check is needed. A root that is not a
      // ConstraintLayout throws ClassCastException here, before the constructor runs.
      ConstraintLayout filterBroParentLy = (ConstraintLayout) rootView;

      return new LeadFilterBorchureListViewItemBinding((ConstraintLayout) rootView,
          brochureFilterCheckBox, brochureIconImgView, brochureNameTv, filterBroParentLy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
