/*
 * Binds the fragment_notifications layout, which has an error message text view, an included
 * toolbar and a RecyclerView under a RelativeLayout root. inflate creates the tree and passes it
 * to bind, and bind finds each required view and constructs the instance. If any lookup fails,
 * bind throws a NullPointerException naming that id instead of returning a partial binding.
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

public final class FragmentNotificationsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as the root. It is taken by cast, not by id lookup.
   */
  @NonNull
  public final RelativeLayout notificationParentLy;

  @NonNull
  public final MasterCustomTextView notifyErrorMsgTv;

  /**
   * Binding of the included toolbar layout, not the toolbar view itself.
   */
  @NonNull
  public final EditEbrochureTopToolbarViewBinding notifyListTopToolBar;

  @NonNull
  public final RecyclerView vNotificationRecyclerView;

  private FragmentNotificationsBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout notificationParentLy,
      @NonNull MasterCustomTextView notifyErrorMsgTv,
      @NonNull EditEbrochureTopToolbarViewBinding notifyListTopToolBar,
      @NonNull RecyclerView vNotificationRecyclerView) {
    this.rootView = rootView;
    this.notificationParentLy = notificationParentLy;
    this.notifyErrorMsgTv = notifyErrorMsgTv;
    this.notifyListTopToolBar = notifyListTopToolBar;
    this.vNotificationRecyclerView = vNotificationRecyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout root, which bind needs. parent only
    // shapes the layout params.
    View root = inflater.inflate(R.layout.fragment_notifications, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, otherwise NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The first step does no lookup, so id is only assigned from the next step on. A root that
      // is not a RelativeLayout throws ClassCastException here.
      RelativeLayout notificationParentLy = (RelativeLayout) rootView;

      id = R.id.notifyErrorMsgTv;
      MasterCustomTextView notifyErrorMsgTv = rootView.findViewById(id);
      if (notifyErrorMsgTv == null) {
        break missingId;
      }

      id = R.id.notifyListTopToolBar;
      // Found as a plain View because it is an included layout, then wrapped in its own binding.
      View notifyListTopToolBar = rootView.findViewById(id);
      if (notifyListTopToolBar == null) {
        break missingId;
      }
      EditEbrochureTopToolbarViewBinding binding_notifyListTopToolBar = EditEbrochureTopToolbarViewBinding.bind(notifyListTopToolBar);

      id = R.id.vNotificationRecyclerView;
      RecyclerView vNotificationRecyclerView = rootView.findViewById(id);
      if (vNotificationRecyclerView == null) {
        break missingId;
      }

      return new FragmentNotificationsBinding((RelativeLayout) rootView, notificationParentLy,
          notifyErrorMsgTv, binding_notifyListTopToolBar, vNotificationRecyclerView);
    }
    // id still holds the failed lookup, for example R.id.vNotificationRecyclerView when only the
    // list is absent, and is turned into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
