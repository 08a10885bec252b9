/*
 * Binds the dialog layout custom_single_edittext_alert_dialog to typed fields. inflate turns the
 * layout into a view tree and hands its root to bind. bind looks up each required child by id and
 * builds an instance only once all six are found. A caller holding an already inflated root can
 * call bind directly. Nothing here attaches listeners; callers read the public fields and wire
 * behavior themselves.
 */
package com.alnoza.ebrochure.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.alnoza.ebrochure.R;
import com.alnoza.masteruilibrary.MasterCustomTextView;

public final class CustomSingleEdittextAlertDialogBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatButton mDialogCancelBtn;

  @NonNull
  public final ImageView mDialogCancelImgBtn;

  @NonNull
  public final AppCompatButton mDialogOkayBtn;

  @NonNull
  public final ImageView mDialogPastImgBtn;

  @NonNull
  public final MasterCustomTextView mDialogTitle;

  @NonNull
  public final EditText mDialogUrlEtv;

  /**
   * Private, so every instance comes from bind, which has already checked all six children for
   * null before calling it.
   */
  private CustomSingleEdittextAlertDialogBinding(@NonNull CardView rootView,
      @NonNull AppCompatButton mDialogCancelBtn, @NonNull ImageView mDialogCancelImgBtn,
      @NonNull AppCompatButton mDialogOkayBtn, @NonNull ImageView mDialogPastImgBtn,
      @NonNull MasterCustomTextView mDialogTitle, @NonNull EditText mDialogUrlEtv) {
    this.rootView = rootView;
    this.mDialogCancelBtn = mDialogCancelBtn;
    this.mDialogCancelImgBtn = mDialogCancelImgBtn;
    this.mDialogOkayBtn = mDialogOkayBtn;
    this.mDialogPastImgBtn = mDialogPastImgBtn;
    this.mDialogTitle = mDialogTitle;
    this.mDialogUrlEtv = mDialogUrlEtv;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomSingleEdittextAlertDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomSingleEdittextAlertDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attachToRoot
    // stays false and attaching is done below by hand. With attachToParent true and a null parent,
    // parent.addView throws NullPointerException.
    View root = inflater.inflate(R.layout.custom_single_edittext_alert_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomSingleEdittextAlertDialogBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id left in "id".
    int id;
    // Lookups run in a fixed order, so if several views are absent only the first is reported;
    // e.g. with m_dialog_okay_btn absent, the two cancel lookups pass and id holds
    // R.id.m_dialog_okay_btn when the block is left.
    missingId: {
      id = R.id.m_dialog_cancel_btn;
      AppCompatButton mDialogCancelBtn = rootView.findViewById(id);
      if (mDialogCancelBtn == null) {
        break missingId;
      }

      id = R.id.mDialogCancelImgBtn;
      ImageView mDialogCancelImgBtn = rootView.findViewById(id);
      if (mDialogCancelImgBtn == null) {
        break missingId;
      }

      id = R.id.m_dialog_okay_btn;
      AppCompatButton mDialogOkayBtn = rootView.findViewById(id);
      if (mDialogOkayBtn == null) {
        break missingId;
      }

      id = R.id.mDialogPastImgBtn;
      ImageView mDialogPastImgBtn = rootView.findViewById(id);
      if (mDialogPastImgBtn == null) {
        break missingId;
      }

      id = R.id.m_dialog_title;
      MasterCustomTextView mDialogTitle = rootView.findViewById(id);
      if (mDialogTitle == null) {
        break missingId;
      }

      id = R.id.m_dialog_url_etv;
      EditText mDialogUrlEtv = rootView.findViewById(id);
      if (mDialogUrlEtv == null) {
        break missingId;
      }

      // The root itself must be a CardView; any other root type fails here with ClassCastException
      // even when every child was found.
      return new CustomSingleEdittextAlertDialogBinding((CardView) rootView, mDialogCancelBtn,
          mDialogCancelImgBtn, mDialogOkayBtn, mDialogPastImgBtn, mDialogTitle, mDialogUrlEtv);
    }
    // Reached only through a break; getResourceName turns the int id into its package:id/name form
    // so the message ends in, for example, id/m_dialog_okay_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
