/*
 * Typed view holder for a layout rooted in a RelativeLayout. The root holds an image, a progress
 * bar and a title block of two MasterCustomTextViews inside a LinearLayout. inflate expands the
 * layout and calls bind, which checks all five children by id and either returns the holder or
 * throws, naming the first one missing.
 */
package com.alnoza.masteruilibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alnoza.masteruilibrary.MasterCustomTextView;
import com.alnoza.masteruilibrary.R;

/**
 * Field names are the camel-case forms of the layout's underscore ids; for example, tv_sub_title
 * becomes tvSubTitle.
 */
public final class LayoutRenderTypeMasterCustomBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView daimajiaSliderImage;

  @NonNull
  public final ProgressBar loadingBar;

  /**
   * Both title views are MasterCustomTextView, so inflating them loads a font from assets, using
   * the default path when the layout sets none.
   */
  @NonNull
  public final MasterCustomTextView tvSubTitle;

  @NonNull
  public final MasterCustomTextView tvTitle;

  @NonNull
  public final LinearLayout tvTitleLayout;

  private LayoutRenderTypeMasterCustomBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView daimajiaSliderImage, @NonNull ProgressBar loadingBar,
      @NonNull MasterCustomTextView tvSubTitle, @NonNull MasterCustomTextView tvTitle,
      @NonNull LinearLayout tvTitleLayout) {
    this.rootView = rootView;
    this.daimajiaSliderImage = daimajiaSliderImage;
    this.loadingBar = loadingBar;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
    this.tvTitleLayout = tvTitleLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRenderTypeMasterCustomBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root for the caller to place in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRenderTypeMasterCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the parent only supplies layout parameters; adding happens below
    // and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_render_type_master_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRenderTypeMasterCustomBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The checks run in the order daimajia_slider_image, loading_bar, tv_sub_title, tv_title, then
    // tv_title_layout. The first null skips the rest and leaves id set to that view's id.
    missingId: {
      id = R.id.daimajia_slider_image;
      ImageView daimajiaSliderImage = rootView.findViewById(id);
      if (daimajiaSliderImage == null) {
        break missingId;
      }

      id = R.id.loading_bar;
      ProgressBar loadingBar = rootView.findViewById(id);
      if (loadingBar == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      MasterCustomTextView tvSubTitle = rootView.findViewById(id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      MasterCustomTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_layout;
      LinearLayout tvTitleLayout = rootView.findViewById(id);
      if (tvTitleLayout == null) {
        break missingId;
      }

      // This cast is unchecked: a root that is not a RelativeLayout throws ClassCastException
      // here, even after all five children were found.
      return new LayoutRenderTypeMasterCustomBinding((RelativeLayout) rootView, daimajiaSliderImage,
          loadingBar, tvSubTitle, tvTitle, tvTitleLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
