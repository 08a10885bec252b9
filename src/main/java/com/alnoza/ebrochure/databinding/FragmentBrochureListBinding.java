/*
 * Binds the fragment_brochure_list layout. inflate creates the tree and hands its root to bind,
 * which resolves six required children in a fixed order and returns them in one immutable holder.
 * Two of the children are included views that bind wraps in their own binding classes,
 * BrochureTypePopupViewBinding and EditEbrochureTopToolbarViewBinding, so callers reach those
 * sub-layouts through nested bindings. Any absent id stops the lookup and becomes a
 * NullPointerException naming that id; a root that is not a ConstraintLayout fails the final cast.
 */
package com.alnoza.ebrochure.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.alnoza.ebrochure.R;
import com.alnoza.masteruilibrary.MasterCustomTextView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FragmentBrochureListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MasterCustomTextView brochureErrorMsgTv;

  @NonNull
  public final CardView brochureErrorMsgTvLy;

  @NonNull
  public final FloatingActionButton createBrochureBtn;

  /**
   * Nested binding for the included view with id placeHolderViewTemp, built inside bind only after
   * the null check passes.
   */
  @NonNull
  public final BrochureTypePopupViewBinding placeHolderViewTemp;

  @NonNull
  public final RecyclerView vBrochureListRecyclerView;

  @NonNull
  public final EditEbrochureTopToolbarViewBinding vCardToolBarParentView;

  private FragmentBrochureListBinding(@NonNull ConstraintLayout rootView,
      @NonNull MasterCustomTextView brochureErrorMsgTv, @NonNull CardView brochureErrorMsgTvLy,
      @NonNull FloatingActionButton createBrochureBtn,
      @NonNull BrochureTypePopupViewBinding placeHolderViewTemp,
      @NonNull RecyclerView vBrochureListRecyclerView,
      @NonNull EditEbrochureTopToolbarViewBinding vCardToolBarParentView) {
    this.rootView = rootView;
    this.brochureErrorMsgTv = brochureErrorMsgTv;
    this.brochureErrorMsgTvLy = brochureErrorMsgTvLy;
    this.createBrochureBtn = createBrochureBtn;
    this.placeHolderViewTemp = placeHolderViewTemp;
    this.vBrochureListRecyclerView = vBrochureListRecyclerView;
    this.vCardToolBarParentView = vCardToolBarParentView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBrochureListBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload, equivalent to passing a null parent and false; it yields an unattached
    // tree that the caller must add to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBrochureListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so the returned view is the layout root that bind expects;
    // attaching happens below only when asked, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_brochure_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBrochureListBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the first one that was not found.
    int id;
    missingId: {
      id = R.id.brochureErrorMsgTv;
      MasterCustomTextView brochureErrorMsgTv = rootView.findViewById(id);
      if (brochureErrorMsgTv == null) {
        break missingId;
      }

      id = R.id.brochureErrorMsgTvLy;
      CardView brochureErrorMsgTvLy = rootView.findViewById(id);
      if (brochureErrorMsgTvLy == null) {
        break missingId;
      }

      id = R.id.createBrochureBtn;
      FloatingActionButton createBrochureBtn = rootView.findViewById(id);
      if (createBrochureBtn == null) {
        break missingId;
      }

      id = R.id.placeHolderViewTemp;
      // Fetched as a plain View and handed to the nested binding's bind. The null check comes
      // first, so an absent include is reported under placeHolderViewTemp rather than failing
      // inside the nested bind.
      View placeHolderViewTemp = rootView.findViewById(id);
      if (placeHolderViewTemp == null) {
        break missingId;
      }
      BrochureTypePopupViewBinding binding_placeHolderViewTemp = BrochureTypePopupViewBinding.bind(placeHolderViewTemp);

      id = R.id.vBrochureListRecyclerView;
      RecyclerView vBrochureListRecyclerView = rootView.findViewById(id);
      if (vBrochureListRecyclerView == null) {
        break missingId;
      }

      id = R.id.vCardToolBarParentView;
      View vCardToolBarParentView = rootView.findViewById(id);
      if (vCardToolBarParentView == null) {
        break missingId;
      }
      EditEbrochureTopToolbarViewBinding binding_vCardToolBarParentView = EditEbrochureTopToolbarViewBinding.bind(vCardToolBarParentView);

      // The root cast happens only after every lookup succeeds, so a missing child is reported
      // before any wrong root type.
      return new FragmentBrochureListBinding((ConstraintLayout) rootView, brochureErrorMsgTv,
          brochureErrorMsgTvLy, createBrochureBtn, binding_placeHolderViewTemp,
          vBrochureListRecyclerView, binding_vCardToolBarParentView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
