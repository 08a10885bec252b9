/*
 * Binds the PDF brochure popup. Its ConstraintLayout root holds two TextInputLayouts, two message
 * text views, a title, two Buttons and a RelativeLayout named closePopBtn. Both inflate overloads
 * end in bind, which resolves the eight ids in order. bind either builds an instance whose public
 * fields are all non-null or throws a NullPointerException naming the first id it failed to find.
 */
package com.alnoza.ebrochure.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.alnoza.ebrochure.R;
import com.alnoza.masteruilibrary.MasterCustomTextView;
import com.google.android.material.textfield.TextInputLayout;

public final class CreatePdfBrochurePopupViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The TextInputLayout wrappers are bound rather than their inner edit fields, so text is reached
   * through getEditText(), which returns null if the wrapper has no EditText child.
   */
  @NonNull
  public final TextInputLayout brochureNameETv;

  @NonNull
  public final TextInputLayout brochurePathETv;

  @NonNull
  public final MasterCustomTextView brochureReplaceMsgTv;

  @NonNull
  public final MasterCustomTextView brochureSizeMsgTv;

  @NonNull
  public final Button choosePdfBtn;

  @NonNull
  public final MasterCustomTextView chooseTitleTv;

  /**
   * A RelativeLayout rather than a Button, so whether it responds to clicks depends on the layout
   * attributes or on a listener set by the caller.
   */
  @NonNull
  public final RelativeLayout closePopBtn;

  @NonNull
  public final Button createPdfbrochureBtn;

  /**
   * Only bind invokes this, after all eight lookups succeed.
   */
  private CreatePdfBrochurePopupViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputLayout brochureNameETv, @NonNull TextInputLayout brochurePathETv,
      @NonNull MasterCustomTextView brochureReplaceMsgTv,
      @NonNull MasterCustomTextView brochureSizeMsgTv, @NonNull Button choosePdfBtn,
      @NonNull MasterCustomTextView chooseTitleTv, @NonNull RelativeLayout closePopBtn,
      @NonNull Button createPdfbrochureBtn) {
    this.rootView = rootView;
    this.brochureNameETv = brochureNameETv;
    this.brochurePathETv = brochurePathETv;
    this.brochureReplaceMsgTv = brochureReplaceMsgTv;
    this.brochureSizeMsgTv = brochureSizeMsgTv;
    this.choosePdfBtn = choosePdfBtn;
    this.chooseTitleTv = chooseTitleTv;
    this.closePopBtn = closePopBtn;
    this.createPdfbrochureBtn = createPdfbrochureBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreatePdfBrochurePopupViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot stays false so the inflater returns the popup's own root, which bind then casts;
   * when attachToParent is true the parent must be non-null for addView.
   */
  @NonNull
  public static CreatePdfBrochurePopupViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.create_pdf_brochure_popup_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreatePdfBrochurePopupViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run in field order; if brochurePathETv and closePopBtn are both missing, the block
      // breaks at brochurePathETv and that id is reported.
      id = R.id.brochureNameETv;
      TextInputLayout brochureNameETv = rootView.findViewById(id);
      if (brochureNameETv == null) {
        break missingId;
      }

      id = R.id.brochurePathETv;
      TextInputLayout brochurePathETv = rootView.findViewById(id);
      if (brochurePathETv == null) {
        break missingId;
      }

      id = R.id.brochureReplaceMsgTv;
      MasterCustomTextView brochureReplaceMsgTv = rootView.findViewById(id);
      if (brochureReplaceMsgTv == null) {
        break missingId;
      }

      id = R.id.brochureSizeMsgTv;
      MasterCustomTextView brochureSizeMsgTv = rootView.findViewById(id);
      if (brochureSizeMsgTv == null) {
        break missingId;
      }

      id = R.id.choosePdfBtn;
      Button choosePdfBtn = rootView.findViewById(id);
      if (choosePdfBtn == null) {
        break missingId;
      }

      id = R.id.chooseTitleTv;
      MasterCustomTextView chooseTitleTv = rootView.findViewById(id);
      if (chooseTitleTv == null) {
        break missingId;
      }

      id = R.id.closePopBtn;
      RelativeLayout closePopBtn = rootView.findViewById(id);
      if (closePopBtn == null) {
        break missingId;
      }

      id = R.id.createPdfbrochureBtn;
      Button createPdfbrochureBtn = rootView.findViewById(id);
      if (createPdfbrochureBtn == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only after every lookup has passed, so a wrong root type
      // surfaces as ClassCastException rather than the missing-view message.
      return new CreatePdfBrochurePopupViewBinding((ConstraintLayout) rootView, brochureNameETv,
          brochurePathETv, brochureReplaceMsgTv, brochureSizeMsgTv, choosePdfBtn, chooseTitleTv,
          closePopBtn, createPdfbrochureBtn);
    }
    // In the case above the message reads "Missing required view with ID:
    // package:id/brochurePathETv".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
