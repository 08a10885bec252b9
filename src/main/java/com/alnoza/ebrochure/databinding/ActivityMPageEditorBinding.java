/*
 * Binds the activity_m_page_editor layout, a ConstraintLayout, to seventeen typed fields. They
 * cover the top and bottom toolbars, the add-background, logo, video and website entries, a
 * value-entry row with its confirm button, back and save buttons, a page count area and several
 * RelativeLayout containers. Callers reach views through these fields after creating the binding
 * with inflate or bind; inflate only builds the view tree and hands it to bind. bind checks each
 * ID in the order the fields are declared and returns a binding only if all are found. Otherwise
 * it throws a NullPointerException naming the first missing ID.
 */
package com.alnoza.ebrochure.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.alnoza.ebrochure.R;
import com.alnoza.masteruilibrary.MasterCustomTextView;

/**
 * A view binding class for the layout file activity_m_page_editor.
 */
public final class ActivityMPageEditorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout addBg;

  @NonNull
  public final LinearLayout addLogo;

  @NonNull
  public final LinearLayout addVideo;

  @NonNull
  public final LinearLayout addWebsite;

  @NonNull
  public final LinearLayout bottomToolbarView;

  /**
   * Group is a ConstraintLayout helper with no size of its own; setting its visibility sets that
   * of every view it references.
   */
  @NonNull
  public final Group displayBottomToolbarGrp;

  @NonNull
  public final ImageView editImageview;

  @NonNull
  public final MasterCustomTextView enterValueEtview;

  @NonNull
  public final LinearLayout enterValueView;

  @NonNull
  public final ImageButton onBackPressBtn;

  @NonNull
  public final ImageButton onSaveBtn;

  @NonNull
  public final LinearLayout pageCountView;

  @NonNull
  public final RelativeLayout pdfBackgroundView;

  @NonNull
  public final RelativeLayout stickerContainer;

  @NonNull
  public final RelativeLayout stickerlaoutimage;

  @NonNull
  public final RelativeLayout topToolBarView;

  @NonNull
  public final ImageButton valueConfirmBtn;

  /**
   * Arguments are positional and many share a type: seven LinearLayouts, four RelativeLayouts and
   * three ImageButtons. Swapping two of the same type would still compile, so the call in bind
   * must follow this parameter order exactly.
   */
  private ActivityMPageEditorBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout addBg, @NonNull LinearLayout addLogo, @NonNull LinearLayout addVideo,
      @NonNull LinearLayout addWebsite, @NonNull LinearLayout bottomToolbarView,
      @NonNull Group displayBottomToolbarGrp, @NonNull ImageView editImageview,
      @NonNull MasterCustomTextView enterValueEtview, @NonNull LinearLayout enterValueView,
      @NonNull ImageButton onBackPressBtn, @NonNull ImageButton onSaveBtn,
      @NonNull LinearLayout pageCountView, @NonNull RelativeLayout pdfBackgroundView,
      @NonNull RelativeLayout stickerContainer, @NonNull RelativeLayout stickerlaoutimage,
      @NonNull RelativeLayout topToolBarView, @NonNull ImageButton valueConfirmBtn) {
    this.rootView = rootView;
    this.addBg = addBg;
    this.addLogo = addLogo;
    this.addVideo = addVideo;
    this.addWebsite = addWebsite;
    this.bottomToolbarView = bottomToolbarView;
    this.displayBottomToolbarGrp = displayBottomToolbarGrp;
    this.editImageview = editImageview;
    this.enterValueEtview = enterValueEtview;
    this.enterValueView = enterValueView;
    this.onBackPressBtn = onBackPressBtn;
    this.onSaveBtn = onSaveBtn;
    this.pageCountView = pageCountView;
    this.pdfBackgroundView = pdfBackgroundView;
    this.stickerContainer = stickerContainer;
    this.stickerlaoutimage = stickerlaoutimage;
    this.topToolBarView = topToolBarView;
    this.valueConfirmBtn = valueConfirmBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMPageEditorBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMPageEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that bind receives the layout's own root, which it then casts to
    // ConstraintLayout.
    View root = inflater.inflate(R.layout.activity_m_page_editor, parent, false);
    // A true flag with a null parent ends in a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMPageEditorBinding bind(@NonNull View rootView) {
    // Tracks the ID under test so that the throw after the block can report which lookup failed.
    int id;
    missingId: {
      id = R.id.add_bg;
      LinearLayout addBg = rootView.findViewById(id);
      if (addBg == null) {
        break missingId;
      }

      id = R.id.add_logo;
      LinearLayout addLogo = rootView.findViewById(id);
      if (addLogo == null) {
        break missingId;
      }

      id = R.id.add_video;
      LinearLayout addVideo = rootView.findViewById(id);
      if (addVideo == null) {
        break missingId;
      }

      id = R.id.add_website;
      LinearLayout addWebsite = rootView.findViewById(id);
      if (addWebsite == null) {
        break missingId;
      }

      id = R.id.bottom_toolbar_view;
      LinearLayout bottomToolbarView = rootView.findViewById(id);
      if (bottomToolbarView == null) {
        break missingId;
      }

      id = R.id.display_bottom_toolbar_grp;
      // Only the Group's own presence is checked here; the IDs it references are not verified by
      // bind.
      Group displayBottomToolbarGrp = rootView.findViewById(id);
      if (displayBottomToolbarGrp == null) {
        break missingId;
      }

      id = R.id.edit_imageview;
      ImageView editImageview = rootView.findViewById(id);
      if (editImageview == null) {
        break missingId;
      }

      // enterValueEtview keeps its camel-case XML ID, while the next lookup uses enter_value_view.
      // These are distinct IDs whose field names differ only in their suffix.
      id = R.id.enterValueEtview;
      MasterCustomTextView enterValueEtview = rootView.findViewById(id);
      if (enterValueEtview == null) {
        break missingId;
      }

      id = R.id.enter_value_view;
      LinearLayout enterValueView = rootView.findViewById(id);
      if (enterValueView == null) {
        break missingId;
      }

      id = R.id.on_back_press_btn;
      ImageButton onBackPressBtn = rootView.findViewById(id);
      if (onBackPressBtn == null) {
        break missingId;
      }

      id = R.id.on_save_btn;
      ImageButton onSaveBtn = rootView.findViewById(id);
      if (onSaveBtn == null) {
        break missingId;
      }

      id = R.id.page_count_view;
      LinearLayout pageCountView = rootView.findViewById(id);
      if (pageCountView == null) {
        break missingId;
      }

      id = R.id.pdf_background_view;
      RelativeLayout pdfBackgroundView = rootView.findViewById(id);
      if (pdfBackgroundView == null) {
        break missingId;
      }

      id = R.id.stickerContainer;
      RelativeLayout stickerContainer = rootView.findViewById(id);
      if (stickerContainer == null) {
        break missingId;
      }

      id = R.id.stickerlaoutimage;
      RelativeLayout stickerlaoutimage = rootView.findViewById(id);
      if (stickerlaoutimage == null) {
        break missingId;
      }

      id = R.id.top_tool_bar_view;
      RelativeLayout topToolBarView = rootView.findViewById(id);
      if (topToolBarView == null) {
        break missingId;
      }

      id = R.id.valueConfirmBtn;
      ImageButton valueConfirmBtn = rootView.findViewById(id);
      if (valueConfirmBtn == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeeded; the root must be a ConstraintLayout or
      // the cast throws.
      return new ActivityMPageEditorBinding((ConstraintLayout) rootView, addBg, addLogo, addVideo,
          addWebsite, bottomToolbarView, displayBottomToolbarGrp, editImageview, enterValueEtview,
          enterValueView, onBackPressBtn, onSaveBtn, pageCountView, pdfBackgroundView,
          stickerContainer, stickerlaoutimage, topToolBarView, valueConfirmBtn);
    }
    // The exception is thrown at binding time, so a mismatch between the layout and this class
    // shows up when the binding is created, not later when a field is used.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
