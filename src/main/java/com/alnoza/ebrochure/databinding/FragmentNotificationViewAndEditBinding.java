/*
 * Gives typed access to the views of the fragment_notification_view_and_edit layout. That layout
 * holds a title, sender and receiver text views, a nested toolbar, and a sender and a receiver
 * group, each with a card, an inner layout and call and WhatsApp image views. inflate builds the
 * tree and forwards it to bind. bind can also be used on an existing tree. bind checks each
 * required id in a fixed order and either returns a fully populated instance or throws a
 * NullPointerException naming the first missing id. All fields are final and assigned once in the
 * private constructor.
 */
package com.alnoza.ebrochure.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.alnoza.ebrochure.R;
import com.alnoza.masteruilibrary.MasterCustomTextView;

/**
 * Every view reference here comes from one call to bind over a single root, so all fields belong
 * to the same tree.
 */
public final class FragmentNotificationViewAndEditBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MasterCustomTextView brochureNameTv;

  @NonNull
  public final RelativeLayout notifyEditParentLy;

  /**
   * Binding for the included toolbar, so its inner views are reached through this object rather
   * than through separate fields.
   */
  @NonNull
  public final EditEbrochureTopToolbarViewBinding notifyEditToolBarView;

  @NonNull
  public final MasterCustomTextView notifyReceiverTv;

  @NonNull
  public final MasterCustomTextView notifySenderTv;

  @NonNull
  public final MasterCustomTextView notifyTitleTv;

  @NonNull
  public final LinearLayout receiverActionLy;

  @NonNull
  public final ImageView receiverCallBtn;

  @NonNull
  public final CardView receiverParentActionLy;

  @NonNull
  public final ImageView receiverWhatsAppBtn;

  @NonNull
  public final LinearLayout senderActionLy;

  @NonNull
  public final ImageView senderCallBtn;

  @NonNull
  public final CardView senderParentActionLy;

  @NonNull
  public final ImageView senderWhatsAppBtn;

  /**
   * Just copies arguments into fields, relying on bind having rejected null lookups first.
   */
  private FragmentNotificationViewAndEditBinding(@NonNull RelativeLayout rootView,
      @NonNull MasterCustomTextView brochureNameTv, @NonNull RelativeLayout notifyEditParentLy,
      @NonNull EditEbrochureTopToolbarViewBinding notifyEditToolBarView,
      @NonNull MasterCustomTextView notifyReceiverTv, @NonNull MasterCustomTextView notifySenderTv,
      @NonNull MasterCustomTextView notifyTitleTv, @NonNull LinearLayout receiverActionLy,
      @NonNull ImageView receiverCallBtn, @NonNull CardView receiverParentActionLy,
      @NonNull ImageView receiverWhatsAppBtn, @NonNull LinearLayout senderActionLy,
      @NonNull ImageView senderCallBtn, @NonNull CardView senderParentActionLy,
      @NonNull ImageView senderWhatsAppBtn) {
    this.rootView = rootView;
    this.brochureNameTv = brochureNameTv;
    this.notifyEditParentLy = notifyEditParentLy;
    this.notifyEditToolBarView = notifyEditToolBarView;
    this.notifyReceiverTv = notifyReceiverTv;
    this.notifySenderTv = notifySenderTv;
    this.notifyTitleTv = notifyTitleTv;
    this.receiverActionLy = receiverActionLy;
    this.receiverCallBtn = receiverCallBtn;
    this.receiverParentActionLy = receiverParentActionLy;
    this.receiverWhatsAppBtn = receiverWhatsAppBtn;
    this.senderActionLy = senderActionLy;
    this.senderCallBtn = senderCallBtn;
    this.senderParentActionLy = senderParentActionLy;
    this.senderWhatsAppBtn = senderWhatsAppBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotificationViewAndEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller decides later where the returned root is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotificationViewAndEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout root itself. That is
    // the view bind expects. Passing parent still lets the inflater create matching layout params.
    View root = inflater.inflate(R.layout.fragment_notification_view_and_edit, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent makes this call throw NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationViewAndEditBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step stores the id before looking it up, so when a lookup returns null the break
    // carries the id of that exact view. For example, with notifyTitleTv absent and the views
    // checked before it present, id is R.id.notifyTitleTv.
    missingId: {
      id = R.id.brochureNameTv;
      MasterCustomTextView brochureNameTv = rootView.findViewById(id);
      if (brochureNameTv == null) {
        break missingId;
      }

      // The parent layout is taken from the root by cast, not by lookup, so it cannot be reported
      // missing. A root of another type throws ClassCastException instead.
      RelativeLayout notifyEditParentLy = (RelativeLayout) rootView;

      id = R.id.notifyEditToolBarView;
      // The included toolbar is fetched as a generic View and converted by
      // EditEbrochureTopToolbarViewBinding.bind. Anything that call throws propagates out of this
      // method.
      View notifyEditToolBarView = rootView.findViewById(id);
      if (notifyEditToolBarView == null) {
        break missingId;
      }
      EditEbrochureTopToolbarViewBinding binding_notifyEditToolBarView = EditEbrochureTopToolbarViewBinding.bind(notifyEditToolBarView);

      id = R.id.notifyReceiverTv;
      MasterCustomTextView notifyReceiverTv = rootView.findViewById(id);
      if (notifyReceiverTv == null) {
        break missingId;
      }

      id = R.id.notifySenderTv;
      MasterCustomTextView notifySenderTv = rootView.findViewById(id);
      if (notifySenderTv == null) {
        break missingId;
      }

      id = R.id.notifyTitleTv;
      MasterCustomTextView notifyTitleTv = rootView.findViewById(id);
      if (notifyTitleTv == null) {
        break missingId;
      }

      id = R.id.receiverActionLy;
      LinearLayout receiverActionLy = rootView.findViewById(id);
      if (receiverActionLy == null) {
        break missingId;
      }

      id = R.id.receiverCallBtn;
      ImageView receiverCallBtn = rootView.findViewById(id);
      if (receiverCallBtn == null) {
        break missingId;
      }

      id = R.id.receiverParentActionLy;
      CardView receiverParentActionLy = rootView.findViewById(id);
      if (receiverParentActionLy == null) {
        break missingId;
      }

      id = R.id.receiverWhatsAppBtn;
      ImageView receiverWhatsAppBtn = rootView.findViewById(id);
      if (receiverWhatsAppBtn == null) {
        break missingId;
      }

      id = R.id.senderActionLy;
      LinearLayout senderActionLy = rootView.findViewById(id);
      if (senderActionLy == null) {
        break missingId;
      }

      id = R.id.senderCallBtn;
      ImageView senderCallBtn = rootView.findViewById(id);
      if (senderCallBtn == null) {
        break missingId;
      }

      id = R.id.senderParentActionLy;
      CardView senderParentActionLy = rootView.findViewById(id);
      if (senderParentActionLy == null) {
        break missingId;
      }

      id = R.id.senderWhatsAppBtn;
      ImageView senderWhatsAppBtn = rootView.findViewById(id);
      if (senderWhatsAppBtn == null) {
        break missingId;
      }

      // Runs only when every id resolved. The root is cast once more for the root field, matching
      // notifyEditParentLy.
      return new FragmentNotificationViewAndEditBinding((RelativeLayout) rootView, brochureNameTv,
          notifyEditParentLy, binding_notifyEditToolBarView, notifyReceiverTv, notifySenderTv,
          notifyTitleTv, receiverActionLy, receiverCallBtn, receiverParentActionLy,
          receiverWhatsAppBtn, senderActionLy, senderCallBtn, senderParentActionLy,
          senderWhatsAppBtn);
    }
    // The numeric id is turned into its resource name so the exception says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
