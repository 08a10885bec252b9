/*
 * Holds typed references to the six views of the permission dialog layout: three buttons, a logo
 * image and two text views. inflate produces the view tree and hands it to bind. bind resolves
 * each id under the given root and builds the instance only when all six are found; otherwise it
 * throws. Callers read the public fields and display getRoot, which is a ConstraintLayout.
 */
package com.alnoza.ebrochure.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.alnoza.ebrochure.R;
import com.alnoza.masteruilibrary.MasterCustomTextView;

public final class MCustomPermissionDialogBinding implements ViewBinding {
  /**
   * Returned by getRoot with the narrower ConstraintLayout type in place of ViewBinding's View. It
   * is never looked up by id, since it is the view bind receives.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton allowPermissionBtn;

  @NonNull
  public final AppCompatButton denyPermissionBtn;

  @NonNull
  public final ImageView permissionLogoImgView;

  @NonNull
  public final AppCompatButton permissionReadMoreBtn;

  @NonNull
  public final MasterCustomTextView permissionSubTitleTv;

  @NonNull
  public final MasterCustomTextView permissionTitleTv;

  private MCustomPermissionDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton allowPermissionBtn, @NonNull AppCompatButton denyPermissionBtn,
      @NonNull ImageView permissionLogoImgView, @NonNull AppCompatButton permissionReadMoreBtn,
      @NonNull MasterCustomTextView permissionSubTitleTv,
      @NonNull MasterCustomTextView permissionTitleTv) {
    this.rootView = rootView;
    this.allowPermissionBtn = allowPermissionBtn;
    this.denyPermissionBtn = denyPermissionBtn;
    this.permissionLogoImgView = permissionLogoImgView;
    this.permissionReadMoreBtn = permissionReadMoreBtn;
    this.permissionSubTitleTv = permissionSubTitleTv;
    this.permissionTitleTv = permissionTitleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MCustomPermissionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating detached with a null parent. The caller must add getRoot to a
    // container or window itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MCustomPermissionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation. Given true, LayoutInflater would return parent
    // rather than the new root, and bind would then search the wrong view. Parent still supplies
    // the LayoutParams.
    View root = inflater.inflate(R.layout.m_custom_permission_dialog, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MCustomPermissionDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // Checked in field order. If both permissionLogoImgView and permissionTitleTv are absent,
      // the error names permissionLogoImgView because it is looked up first.
      id = R.id.allowPermissionBtn;
      AppCompatButton allowPermissionBtn = rootView.findViewById(id);
      if (allowPermissionBtn == null) {
        break missingId;
      }

      id = R.id.denyPermissionBtn;
      AppCompatButton denyPermissionBtn = rootView.findViewById(id);
      if (denyPermissionBtn == null) {
        break missingId;
      }

      id = R.id.permissionLogoImgView;
      ImageView permissionLogoImgView = rootView.findViewById(id);
      if (permissionLogoImgView == null) {
        break missingId;
      }

      id = R.id.permissionReadMoreBtn;
      AppCompatButton permissionReadMoreBtn = rootView.findViewById(id);
      if (permissionReadMoreBtn == null) {
        break missingId;
      }

      id = R.id.permissionSubTitleTv;
      MasterCustomTextView permissionSubTitleTv = rootView.findViewById(id);
      if (permissionSubTitleTv == null) {
        break missingId;
      }

      id = R.id.permissionTitleTv;
      MasterCustomTextView permissionTitleTv = rootView.findViewById(id);
      if (permissionTitleTv == null) {
        break missingId;
      }

      // The cast succeeds only when bind was given a ConstraintLayout. Any other view type throws
      // ClassCastException, even after all six children were found.
      return new MCustomPermissionDialogBinding((ConstraintLayout) rootView, allowPermissionBtn,
          denyPermissionBtn, permissionLogoImgView, permissionReadMoreBtn, permissionSubTitleTv,
          permissionTitleTv);
    }
    // The message carries the resource name, e.g.
    // "com.alnoza.ebrochure:id/permissionTitleTv".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
