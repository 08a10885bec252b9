/*
 * Gives typed access to the views of the network connection status dialog layout. The inflate
 * overloads create the layout and hand its root to bind, which checks the five required children
 * in order and builds the binding only if all of them exist. If one is missing, bind throws
 * NullPointerException naming that id, so callers never receive a binding with a null field.
 */
package com.alnoza.ebrochure.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.alnoza.ebrochure.R;
import com.alnoza.masteruilibrary.MasterCustomTextView;

public final class NetworkConnectionStatusViewDialogBinding implements ViewBinding {
  /**
   * The dialog layout's top element; bind casts to ConstraintLayout, so the root must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final MasterCustomTextView networkMsgTv;

  @NonNull
  public final ImageView networkOffImgView;

  @NonNull
  public final ImageView networkOffImgViewB;

  @NonNull
  public final ImageView wifiOffImgView;

  private NetworkConnectionStatusViewDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline2, @NonNull MasterCustomTextView networkMsgTv,
      @NonNull ImageView networkOffImgView, @NonNull ImageView networkOffImgViewB,
      @NonNull ImageView wifiOffImgView) {
    this.rootView = rootView;
    this.guideline2 = guideline2;
    this.networkMsgTv = networkMsgTv;
    this.networkOffImgView = networkOffImgView;
    this.networkOffImgViewB = networkOffImgViewB;
    this.wifiOffImgView = wifiOffImgView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NetworkConnectionStatusViewDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NetworkConnectionStatusViewDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here so that inflate returns the layout's own root; attaching, when
    // requested, is done separately below, and that path needs a non-null parent.
    View root = inflater.inflate(R.layout.network_connection_status_view_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NetworkConnectionStatusViewDialogBinding bind(@NonNull View rootView) {
    int id;
    // Any lookup that returns null breaks to the throw below, with id still set to the view that
    // failed.
    missingId: {
      id = R.id.guideline2;
      Guideline guideline2 = rootView.findViewById(id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.networkMsgTv;
      MasterCustomTextView networkMsgTv = rootView.findViewById(id);
      if (networkMsgTv == null) {
        break missingId;
      }

      id = R.id.networkOffImgView;
      ImageView networkOffImgView = rootView.findViewById(id);
      if (networkOffImgView == null) {
        break missingId;
      }

      // The resource id is networkOffImgView_B, while the field drops the underscore; renaming
      // either side means changing this lookup.
      id = R.id.networkOffImgView_B;
      ImageView networkOffImgViewB = rootView.findViewById(id);
      if (networkOffImgViewB == null) {
        break missingId;
      }

      id = R.id.wifiOffImgView;
      ImageView wifiOffImgView = rootView.findViewById(id);
      if (wifiOffImgView == null) {
        break missingId;
      }

      // Runs only after all five lookups succeed; a root that is not a ConstraintLayout fails this
      // cast with ClassCastException.
      return new NetworkConnectionStatusViewDialogBinding((ConstraintLayout) rootView, guideline2,
          networkMsgTv, networkOffImgView, networkOffImgViewB, wifiOffImgView);
    }
    // Builds the message from the full resource name of the last id tried, so a layout that lacks
    // wifiOffImgView, for example, reports that name after four successful lookups.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
