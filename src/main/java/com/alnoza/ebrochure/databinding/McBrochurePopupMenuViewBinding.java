/*
 * Binds the brochure popup menu layout, whose root and eleven entries are all LinearLayouts.
 * inflate builds the tree and passes it to bind. bind finds each entry by id in a fixed order and
 * either returns an instance holding all eleven or throws, naming the first one missing. The
 * layout ids are snake_case while the fields are camelCase, so popup_menu_re_order is read into
 * popupMenuReOrder, for example.
 */
package com.alnoza.ebrochure.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alnoza.ebrochure.R;

public final class McBrochurePopupMenuViewBinding implements ViewBinding {
  /**
   * The only view not looked up by id, since it is the view bind receives; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout popupMenuAdvConfig;

  @NonNull
  public final LinearLayout popupMenuConfig;

  @NonNull
  public final LinearLayout popupMenuDelete;

  @NonNull
  public final LinearLayout popupMenuEdit;

  @NonNull
  public final LinearLayout popupMenuEmbedded;

  @NonNull
  public final LinearLayout popupMenuReOrder;

  @NonNull
  public final LinearLayout popupMenuRename;

  @NonNull
  public final LinearLayout popupMenuReplacePdf;

  @NonNull
  public final LinearLayout popupMenuShare;

  @NonNull
  public final LinearLayout popupMenuTrackAbleShare;

  @NonNull
  public final LinearLayout popupMenuView;

  /**
   * All eleven parameters share the LinearLayout type, so the compiler cannot catch a swap. The
   * order here must match both the call in bind and the assignments below, or menu entries would
   * be bound to the wrong fields.
   */
  private McBrochurePopupMenuViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout popupMenuAdvConfig, @NonNull LinearLayout popupMenuConfig,
      @NonNull LinearLayout popupMenuDelete, @NonNull LinearLayout popupMenuEdit,
      @NonNull LinearLayout popupMenuEmbedded, @NonNull LinearLayout popupMenuReOrder,
      @NonNull LinearLayout popupMenuRename, @NonNull LinearLayout popupMenuReplacePdf,
      @NonNull LinearLayout popupMenuShare, @NonNull LinearLayout popupMenuTrackAbleShare,
      @NonNull LinearLayout popupMenuView) {
    this.rootView = rootView;
    this.popupMenuAdvConfig = popupMenuAdvConfig;
    this.popupMenuConfig = popupMenuConfig;
    this.popupMenuDelete = popupMenuDelete;
    this.popupMenuEdit = popupMenuEdit;
    this.popupMenuEmbedded = popupMenuEmbedded;
    this.popupMenuReOrder = popupMenuReOrder;
    this.popupMenuRename = popupMenuRename;
    this.popupMenuReplacePdf = popupMenuReplacePdf;
    this.popupMenuShare = popupMenuShare;
    this.popupMenuTrackAbleShare = popupMenuTrackAbleShare;
    this.popupMenuView = popupMenuView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static McBrochurePopupMenuViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with a null parent; no LayoutParams are derived for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static McBrochurePopupMenuViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false whatever the caller asks, because inflating with attach true returns
    // parent instead of the menu root that bind needs.
    View root = inflater.inflate(R.layout.mc_brochure_popup_menu_view, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static McBrochurePopupMenuViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // Each lookup is assigned to a LinearLayout. An entry declared in the layout as another view
      // class therefore fails with ClassCastException at the assignment, not with the missing-id
      // error below.
      id = R.id.popup_menu_adv_config;
      LinearLayout popupMenuAdvConfig = rootView.findViewById(id);
      if (popupMenuAdvConfig == null) {
        break missingId;
      }

      id = R.id.popup_menu_config;
      LinearLayout popupMenuConfig = rootView.findViewById(id);
      if (popupMenuConfig == null) {
        break missingId;
      }

      id = R.id.popup_menu_delete;
      LinearLayout popupMenuDelete = rootView.findViewById(id);
      if (popupMenuDelete == null) {
        break missingId;
      }

      id = R.id.popup_menu_edit;
      LinearLayout popupMenuEdit = rootView.findViewById(id);
      if (popupMenuEdit == null) {
        break missingId;
      }

      id = R.id.popup_menu_embedded;
      LinearLayout popupMenuEmbedded = rootView.findViewById(id);
      if (popupMenuEmbedded == null) {
        break missingId;
      }

      id = R.id.popup_menu_re_order;
      LinearLayout popupMenuReOrder = rootView.findViewById(id);
      if (popupMenuReOrder == null) {
        break missingId;
      }

      id = R.id.popup_menu_rename;
      LinearLayout popupMenuRename = rootView.findViewById(id);
      if (popupMenuRename == null) {
        break missingId;
      }

      id = R.id.popup_menu_replace_pdf;
      LinearLayout popupMenuReplacePdf = rootView.findViewById(id);
      if (popupMenuReplacePdf == null) {
        break missingId;
      }

      id = R.id.popup_menu_share;
      LinearLayout popupMenuShare = rootView.findViewById(id);
      if (popupMenuShare == null) {
        break missingId;
      }

      id = R.id.popup_menu_trackAble_share;
      LinearLayout popupMenuTrackAbleShare = rootView.findViewById(id);
      if (popupMenuTrackAbleShare == null) {
        break missingId;
      }

      id = R.id.popup_menu_view;
      LinearLayout popupMenuView = rootView.findViewById(id);
      if (popupMenuView == null) {
        break missingId;
      }

      // If all eleven entries are found but the root is not a LinearLayout, this cast throws
      // ClassCastException instead of the NullPointerException below.
      return new McBrochurePopupMenuViewBinding((LinearLayout) rootView, popupMenuAdvConfig,
          popupMenuConfig, popupMenuDelete, popupMenuEdit, popupMenuEmbedded, popupMenuReOrder,
          popupMenuRename, popupMenuReplacePdf, popupMenuShare, popupMenuTrackAbleShare,
          popupMenuView);
    }
    // Names the view as, e.g., "com.alnoza.ebrochure:id/popup_menu_share".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
