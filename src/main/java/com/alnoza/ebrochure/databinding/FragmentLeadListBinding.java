/*
 * Binds the fragment_lead_list layout to its RelativeLayout root and three children: an included
 * toolbar wrapped in an EditEbrochureTopToolbarViewBinding, a text view and a RecyclerView.
 * inflate creates the tree, and bind resolves the children in that order. The binding is built
 * only after all three are found; otherwise bind throws a NullPointerException that names the
 * first absent id.
 */
package com.alnoza.ebrochure.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.alnoza.ebrochure.R;
import com.alnoza.masteruilibrary.MasterCustomTextView;

public final class FragmentLeadListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Nested binding for the included toolbar, created during bind from the view with id
   * leadListTopToolBar.
   */
  @NonNull
  public final EditEbrochureTopToolbarViewBinding leadListTopToolBar;

  @NonNull
  public final MasterCustomTextView leadsErrorMsgTv;

  @NonNull
  public final RecyclerView vLeadsRecyclerView;

  private FragmentLeadListBinding(@NonNull RelativeLayout rootView,
      @NonNull EditEbrochureTopToolbarViewBinding leadListTopToolBar,
      @NonNull MasterCustomTextView leadsErrorMsgTv, @NonNull RecyclerView vLeadsRecyclerView) {
    this.rootView = rootView;
    this.leadListTopToolBar = leadListTopToolBar;
    this.leadsErrorMsgTv = leadsErrorMsgTv;
    this.vLeadsRecyclerView = vLeadsRecyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLeadListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLeadListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that the returned view is this layout's root; an
    // attachToParent of true then requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_lead_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLeadListBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the first one that was not found.
    int id;
    missingId: {
      id = R.id.leadListTopToolBar;
      View leadListTopToolBar = rootView.findViewById(id);
      if (leadListTopToolBar == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so an exception thrown from within it
      // surfaces ahead of any report about leadsErrorMsgTv or vLeadsRecyclerView.
      EditEbrochureTopToolbarViewBinding binding_leadListTopToolBar = EditEbrochureTopToolbarViewBinding.bind(leadListTopToolBar);

      id = R.id.leadsErrorMsgTv;
      MasterCustomTextView leadsErrorMsgTv = rootView.findViewById(id);
      if (leadsErrorMsgTv == null) {
        break missingId;
      }

      id = R.id.vLeadsRecyclerView;
      RecyclerView vLeadsRecyclerView = rootView.findViewById(id);
      if (vLeadsRecyclerView == null) {
        break missingId;
      }

      return new FragmentLeadListBinding((RelativeLayout) rootView, binding_leadListTopToolBar,
          leadsErrorMsgTv, vLeadsRecyclerView);
    }
    // Reached only through a break, with id naming the view that was absent; getResourceName turns
    // it into a package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
