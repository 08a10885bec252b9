/*
 * Wraps the filter dialog layout by inflating it, or taking an already inflated tree, and exposing
 * its eight child views as typed final fields. Both inflate overloads end in bind, which looks up
 * every child by id under the root. bind either returns an instance with every field filled or
 * throws, so a caller never receives a partly bound object. The root must be a ScrollView, because
 * bind casts the given view to that type.
 */
package com.alnoza.ebrochure.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.alnoza.ebrochure.R;
import com.alnoza.masteruilibrary.MasterCustomTextView;
import com.google.android.material.button.MaterialButton;

public final class LeadFilterOptionViewDialogBinding implements ViewBinding {
  /**
   * getRoot is the only way to reach this view, and it narrows ViewBinding's View return type to
   * ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final RecyclerView filterBrochureListRcyView;

  @NonNull
  public final LinearLayout fromDateLy;

  @NonNull
  public final MasterCustomTextView fromDateTv;

  @NonNull
  public final MaterialButton fromDatebtn;

  @NonNull
  public final RadioGroup sortingOrderOptionLy;

  @NonNull
  public final LinearLayout toDateLy;

  @NonNull
  public final MasterCustomTextView toDateTv;

  @NonNull
  public final MaterialButton toDatebtn;

  /**
   * Private, so each instance comes from bind, which has already checked every argument for null.
   */
  private LeadFilterOptionViewDialogBinding(@NonNull ScrollView rootView,
      @NonNull RecyclerView filterBrochureListRcyView, @NonNull LinearLayout fromDateLy,
      @NonNull MasterCustomTextView fromDateTv, @NonNull MaterialButton fromDatebtn,
      @NonNull RadioGroup sortingOrderOptionLy, @NonNull LinearLayout toDateLy,
      @NonNull MasterCustomTextView toDateTv, @NonNull MaterialButton toDatebtn) {
    this.rootView = rootView;
    this.filterBrochureListRcyView = filterBrochureListRcyView;
    this.fromDateLy = fromDateLy;
    this.fromDateTv = fromDateTv;
    this.fromDatebtn = fromDatebtn;
    this.sortingOrderOptionLy = sortingOrderOptionLy;
    this.toDateLy = toDateLy;
    this.toDateTv = toDateTv;
    this.toDatebtn = toDatebtn;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LeadFilterOptionViewDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root's layout attributes have no container to build
    // LayoutParams from, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LeadFilterOptionViewDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets LayoutParams of the parent's type. Attach is
    // always false here because LayoutInflater would otherwise return the parent instead of the
    // inflated root, and bind needs the root.
    View root = inflater.inflate(R.layout.lead_filter_option_view_dialog, parent, false);
    if (attachToParent) {
      // Precondition: when attachToParent is true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LeadFilterOptionViewDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run in this fixed order, so when several views are missing, only the first one in
      // this sequence is named. findViewById also matches rootView itself and searches its whole
      // subtree.
      id = R.id.filterBrochureListRcyView;
      RecyclerView filterBrochureListRcyView = rootView.findViewById(id);
      if (filterBrochureListRcyView == null) {
        break missingId;
      }

      id = R.id.fromDateLy;
      LinearLayout fromDateLy = rootView.findViewById(id);
      if (fromDateLy == null) {
        break missingId;
      }

      id = R.id.fromDateTv;
      MasterCustomTextView fromDateTv = rootView.findViewById(id);
      if (fromDateTv == null) {
        break missingId;
      }

      id = R.id.fromDatebtn;
      MaterialButton fromDatebtn = rootView.findViewById(id);
      if (fromDatebtn == null) {
        break missingId;
      }

      id = R.id.sortingOrderOptionLy;
      RadioGroup sortingOrderOptionLy = rootView.findViewById(id);
      if (sortingOrderOptionLy == null) {
        break missingId;
      }

      id = R.id.toDateLy;
      LinearLayout toDateLy = rootView.findViewById(id);
      if (toDateLy == null) {
        break missingId;
      }

      id = R.id.toDateTv;
      MasterCustomTextView toDateTv = rootView.findViewById(id);
      if (toDateTv == null) {
        break missingId;
      }

      id = R.id.toDatebtn;
      MaterialButton toDatebtn = rootView.findViewById(id);
      if (toDatebtn == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given view is not a ScrollView. This happens
      // when bind is called on a child of the layout rather than on its top view.
      return new LeadFilterOptionViewDialogBinding((ScrollView) rootView, filterBrochureListRcyView,
          fromDateLy, fromDateTv, fromDatebtn, sortingOrderOptionLy, toDateLy, toDateTv, toDatebtn);
    }
    // Gives the full name, e.g. "com.alnoza.ebrochure:id/fromDateTv", rather than the bare
    // integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
