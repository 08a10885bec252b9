/*
 * Binds the activity_create_and_edit_image_brochure layout to typed fields, so callers reach its
 * title, name input, error and limit texts, image list and three buttons without repeated lookups.
 * Both inflate overloads end in bind: the one-argument form passes no parent and does not attach,
 * and the three-argument form inflates detached and adds the root itself only when asked. bind
 * looks up eight IDs in a fixed order and builds the object only if all of them are found. The
 * first absent ID aborts with a NullPointerException naming it, and because the fields are final
 * an instance keeps the views it was bound with.
 */
package com.alnoza.ebrochure.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.alnoza.ebrochure.R;
import com.alnoza.masteruilibrary.MasterCustomTextView;
import com.google.android.material.textfield.TextInputLayout;

/**
 * A view binding class for the layout file activity_create_and_edit_image_brochure.
 */
public final class ActivityCreateAndEditImageBrochureBinding implements ViewBinding {
  /**
   * The top view of the inflated layout, exposed through getRoot. bind casts the passed view to
   * LinearLayout, so a root of any other type fails with a ClassCastException before an instance
   * exists.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MasterCustomTextView brochureImgLimitMsgTv;

  @NonNull
  public final TextInputLayout brochureNameETv;

  @NonNull
  public final MasterCustomTextView createEditTitleTv;

  @NonNull
  public final MasterCustomTextView errorMsgTv;

  @NonNull
  public final AppCompatButton imgBroAddImageBtn;

  @NonNull
  public final ImageView imgBroCloseBtn;

  @NonNull
  public final AppCompatButton imgBroCreateBtn;

  @NonNull
  public final RecyclerView imgBroImageRyView;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private ActivityCreateAndEditImageBrochureBinding(@NonNull LinearLayout rootView,
      @NonNull MasterCustomTextView brochureImgLimitMsgTv,
      @NonNull TextInputLayout brochureNameETv, @NonNull MasterCustomTextView createEditTitleTv,
      @NonNull MasterCustomTextView errorMsgTv, @NonNull AppCompatButton imgBroAddImageBtn,
      @NonNull ImageView imgBroCloseBtn, @NonNull AppCompatButton imgBroCreateBtn,
      @NonNull RecyclerView imgBroImageRyView) {
    this.rootView = rootView;
    this.brochureImgLimitMsgTv = brochureImgLimitMsgTv;
    this.brochureNameETv = brochureNameETv;
    this.createEditTitleTv = createEditTitleTv;
    this.errorMsgTv = errorMsgTv;
    this.imgBroAddImageBtn = imgBroAddImageBtn;
    this.imgBroCloseBtn = imgBroCloseBtn;
    this.imgBroCreateBtn = imgBroCreateBtn;
    this.imgBroImageRyView = imgBroImageRyView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateAndEditImageBrochureBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no container, so the XML root's layout parameters are not resolved against any
    // parent and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateAndEditImageBrochureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with false and attaches by hand afterwards, so the returned View is the
    // layout's own top view rather than the parent. The parent is still passed so that the root's
    // layout parameters are generated from it.
    View root = inflater.inflate(R.layout.activity_create_and_edit_image_brochure, parent, false);
    // Attaching requires a non-null parent, because addView is called on it directly and a null
    // parent throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateAndEditImageBrochureBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up, so after a break the exception can name exactly the view that
    // was missing. Checks run in the order below and only the first missing ID is reported: if
    // both errorMsgTv and imgBroCloseBtn are absent, the message names errorMsgTv.
    int id;
    // A labeled block used as a structured jump: any break skips the return and lands on the throw
    // below.
    missingId: {
      id = R.id.brochureImgLimitMsgTv;
      MasterCustomTextView brochureImgLimitMsgTv = rootView.findViewById(id);
      if (brochureImgLimitMsgTv == null) {
        break missingId;
      }

      id = R.id.brochureNameETv;
      TextInputLayout brochureNameETv = rootView.findViewById(id);
      if (brochureNameETv == null) {
        break missingId;
      }

      id = R.id.createEditTitleTv;
      MasterCustomTextView createEditTitleTv = rootView.findViewById(id);
      if (createEditTitleTv == null) {
        break missingId;
      }

      id = R.id.errorMsgTv;
      MasterCustomTextView errorMsgTv = rootView.findViewById(id);
      if (errorMsgTv == null) {
        break missingId;
      }

      id = R.id.imgBroAddImageBtn;
      AppCompatButton imgBroAddImageBtn = rootView.findViewById(id);
      if (imgBroAddImageBtn == null) {
        break missingId;
      }

      id = R.id.imgBroCloseBtn;
      ImageView imgBroCloseBtn = rootView.findViewById(id);
      if (imgBroCloseBtn == null) {
        break missingId;
      }

      id = R.id.imgBroCreateBtn;
      AppCompatButton imgBroCreateBtn = rootView.findViewById(id);
      if (imgBroCreateBtn == null) {
        break missingId;
      }

      id = R.id.imgBroImageRyView;
      RecyclerView imgBroImageRyView = rootView.findViewById(id);
      if (imgBroImageRyView == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the cast assumes the layout's top view is a
      // LinearLayout.
      return new ActivityCreateAndEditImageBrochureBinding((LinearLayout) rootView,
          brochureImgLimitMsgTv, brochureNameETv, createEditTitleTv, errorMsgTv, imgBroAddImageBtn,
          imgBroCloseBtn, imgBroCreateBtn, imgBroImageRyView);
    }
    // Reached only from a break. The message gets the full resource name in package:type/entry
    // form, for example "com.alnoza.ebrochure:id/errorMsgTv".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
