/*
 * Binds the activity_master_home layout, a ConstraintLayout, to a RelativeLayout container and to
 * a nested binding for the bottom toolbar. bind finds the container, then finds the toolbar's root
 * view by ID and passes it to HomeScreenBottomToolBarViewBinding.bind, so that class checks the
 * toolbar's own views. A missing ID in this layout ends in a NullPointerException naming it. Any
 * failure inside the nested bind is raised by that class instead.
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

/**
 * A view binding class for the layout file activity_master_home.
 */
public final class ActivityMasterHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout homeScreenParentContainer;

  /**
   * Gives typed access to the toolbar's views. It is built from the view found under the
   * mainHomeScBottomToolBar ID, not from a new inflation.
   */
  @NonNull
  public final HomeScreenBottomToolBarViewBinding mainHomeScBottomToolBar;

  private ActivityMasterHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout homeScreenParentContainer,
      @NonNull HomeScreenBottomToolBarViewBinding mainHomeScBottomToolBar) {
    this.rootView = rootView;
    this.homeScreenParentContainer = homeScreenParentContainer;
    this.mainHomeScBottomToolBar = mainHomeScBottomToolBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMasterHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMasterHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and attached by hand afterwards, so that bind receives the layout's own
    // root rather than the parent.
    View root = inflater.inflate(R.layout.activity_master_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMasterHomeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.homeScreenParentContainer;
      RelativeLayout homeScreenParentContainer = rootView.findViewById(id);
      if (homeScreenParentContainer == null) {
        break missingId;
      }

      id = R.id.mainHomeScBottomToolBar;
      // Looked up as a plain View because its concrete type belongs to the nested layout; only its
      // presence is checked here.
      View mainHomeScBottomToolBarView = rootView.findViewById(id);
      if (mainHomeScBottomToolBarView == null) {
        break missingId;
      }
      // Runs only after the null check above, so the nested bind always receives the found view.
      HomeScreenBottomToolBarViewBinding mainHomeScBottomToolBar = HomeScreenBottomToolBarViewBinding.bind(mainHomeScBottomToolBarView);

      // Reached only when both lookups succeed; the cast requires the root to be a
      // ConstraintLayout.
      return new ActivityMasterHomeBinding((ConstraintLayout) rootView, homeScreenParentContainer,
          mainHomeScBottomToolBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
