/*
 * Binds the fragment_lead_filter_dialog layout to fourteen typed children plus its
 * ConstraintLayout root. inflate builds the tree and passes the root to bind. bind resolves every
 * child by id one after another and only then constructs the binding, so a binding either has all
 * fields set or is never created. The children include three material buttons, two material radio
 * buttons, a RadioGroup, a RecyclerView, and two rows of a LinearLayout, a text view and a button
 * each.
 */
package com.alnoza.ebrochure.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.alnoza.ebrochure.R;
import com.alnoza.masteruilibrary.MasterCustomTextView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.radiobutton.MaterialRadioButton;

public final class FragmentLeadFilterDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton applyFilterBtn;

  @NonNull
  public final MaterialButton clearFilterBtn;

  /**
   * Despite the name, the view found under closeBtn must be a RelativeLayout; a different widget
   * type there fails the assignment cast at runtime.
   */
  @NonNull
  public final RelativeLayout closeBtn;

  @NonNull
  public final LinearLayout filterActionBtnLy;

  @NonNull
  public final MaterialRadioButton filterAscendingBtn;

  @NonNull
  public final RecyclerView filterBrochureListRcyView;

  @NonNull
  public final MaterialRadioButton filterDescendingBtn;

  @NonNull
  public final LinearLayout fromDateLy;

  @NonNull
  public final MasterCustomTextView fromDateTv;

  @NonNull
  public final MaterialButton fromDatebtn;

  /**
   * The RadioGroup is held separately from the two MaterialRadioButton fields; nothing here links
   * them, so the caller must read the checked state from the group or from the buttons.
   */
  @NonNull
  public final RadioGroup sortingOrderOptionLy;

  @NonNull
  public final LinearLayout toDateLy;

  @NonNull
  public final MasterCustomTextView toDateTv;

  @NonNull
  public final MaterialButton toDatebtn;

  /**
   * Private, so instances come only from bind, which has checked every argument for null first.
   */
  private FragmentLeadFilterDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton applyFilterBtn, @NonNull MaterialButton clearFilterBtn,
      @NonNull RelativeLayout closeBtn, @NonNull LinearLayout filterActionBtnLy,
      @NonNull MaterialRadioButton filterAscendingBtn,
      @NonNull RecyclerView filterBrochureListRcyView,
      @NonNull MaterialRadioButton filterDescendingBtn, @NonNull LinearLayout fromDateLy,
      @NonNull MasterCustomTextView fromDateTv, @NonNull MaterialButton fromDatebtn,
      @NonNull RadioGroup sortingOrderOptionLy, @NonNull LinearLayout toDateLy,
      @NonNull MasterCustomTextView toDateTv, @NonNull MaterialButton toDatebtn) {
    this.rootView = rootView;
    this.applyFilterBtn = applyFilterBtn;
    this.clearFilterBtn = clearFilterBtn;
    this.closeBtn = closeBtn;
    this.filterActionBtnLy = filterActionBtnLy;
    this.filterAscendingBtn = filterAscendingBtn;
    this.filterBrochureListRcyView = filterBrochureListRcyView;
    this.filterDescendingBtn = filterDescendingBtn;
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
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLeadFilterDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLeadFilterDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so that it returns the layout root for bind; when
    // attachToParent is true, the root is added to parent here, which must then be non-null.
    View root = inflater.inflate(R.layout.fragment_lead_filter_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLeadFilterDialogBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the first one that was not found.
    int id;
    missingId: {
      id = R.id.applyFilterBtn;
      // Each findViewById result is cast to the declared type on assignment, so a view of another
      // class under the same id raises ClassCastException, not the missing-view error.
      MaterialButton applyFilterBtn = rootView.findViewById(id);
      if (applyFilterBtn == null) {
        break missingId;
      }

      id = R.id.clearFilterBtn;
      MaterialButton clearFilterBtn = rootView.findViewById(id);
      if (clearFilterBtn == null) {
        break missingId;
      }

      id = R.id.closeBtn;
      RelativeLayout closeBtn = rootView.findViewById(id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.filterActionBtnLy;
      LinearLayout filterActionBtnLy = rootView.findViewById(id);
      if (filterActionBtnLy == null) {
        break missingId;
      }

      id = R.id.filterAscendingBtn;
      MaterialRadioButton filterAscendingBtn = rootView.findViewById(id);
      if (filterAscendingBtn == null) {
        break missingId;
      }

      id = R.id.filterBrochureListRcyView;
      RecyclerView filterBrochureListRcyView = rootView.findViewById(id);
      if (filterBrochureListRcyView == null) {
        break missingId;
      }

      id = R.id.filterDescendingBtn;
      MaterialRadioButton filterDescendingBtn = rootView.findViewById(id);
      if (filterDescendingBtn == null) {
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

      // Last lookup; reaching the return below means all fourteen children were found.
      id = R.id.toDatebtn;
      MaterialButton toDatebtn = rootView.findViewById(id);
      if (toDatebtn == null) {
        break missingId;
      }

      // The root is cast only here, after every child has been found, so a wrong root type
      // surfaces as ClassCastException only when no id is missing.
      return new FragmentLeadFilterDialogBinding((ConstraintLayout) rootView, applyFilterBtn,
          clearFilterBtn, closeBtn, filterActionBtnLy, filterAscendingBtn,
          filterBrochureListRcyView, filterDescendingBtn, fromDateLy, fromDateTv, fromDatebtn,
          sortingOrderOptionLy, toDateLy, toDateTv, toDatebtn);
    }
    // For example, if sortingOrderOptionLy is absent, the first ten lookups succeed, the break
    // leaves id at R.id.sortingOrderOptionLy, and that name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
