/*
 * Binds the brochure type popup, whose ConstraintLayout root holds two LinearLayouts, a plain
 * divider View and a title text view. The inflate overloads only build the view tree and pass it
 * to bind. bind fetches the four ids in sequence and throws a NullPointerException carrying the
 * resource name of the first one not found.
 */
package com.alnoza.ebrochure.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.alnoza.ebrochure.R;
import com.alnoza.masteruilibrary.MasterCustomTextView;

public final class BrochureTypePopupViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout createImageBrochureBtnLy;

  @NonNull
  public final LinearLayout createPdfBrochureBtnLy;

  /**
   * Typed as plain View, so any view class in the layout with this id satisfies the lookup, and
   * callers get no narrower type.
   */
  @NonNull
  public final View lineDividerView;

  @NonNull
  public final MasterCustomTextView titleTv;

  private BrochureTypePopupViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout createImageBrochureBtnLy,
      @NonNull LinearLayout createPdfBrochureBtnLy, @NonNull View lineDividerView,
      @NonNull MasterCustomTextView titleTv) {
    this.rootView = rootView;
    this.createImageBrochureBtnLy = createImageBrochureBtnLy;
    this.createPdfBrochureBtnLy = createPdfBrochureBtnLy;
    this.lineDividerView = lineDividerView;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passing no parent means layout_* attributes on the popup's root are not turned into layout
   * params.
   */
  @NonNull
  public static BrochureTypePopupViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BrochureTypePopupViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true, so the inflater returns the inflated
    // root rather than the parent, and that root is what bind needs.
    View root = inflater.inflate(R.layout.brochure_type_popup_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BrochureTypePopupViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.createImageBrochureBtnLy;
      LinearLayout createImageBrochureBtnLy = rootView.findViewById(id);
      if (createImageBrochureBtnLy == null) {
        break missingId;
      }

      id = R.id.createPdfBrochureBtnLy;
      LinearLayout createPdfBrochureBtnLy = rootView.findViewById(id);
      if (createPdfBrochureBtnLy == null) {
        break missingId;
      }

      id = R.id.lineDividerView;
      View lineDividerView = rootView.findViewById(id);
      if (lineDividerView == null) {
        break missingId;
      }

      id = R.id.titleTv;
      MasterCustomTextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      // Casting to ConstraintLayout fails with ClassCastException if the layout root is some other
      // type.
      return new BrochureTypePopupViewBinding((ConstraintLayout) rootView,
          createImageBrochureBtnLy, createPdfBrochureBtnLy, lineDividerView, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
