/*
 * Binds the fragment_share_brochure_dialog layout under a ConstraintLayout root. That layout has a
 * QR code image in a card, a share link text field with its title and copy button, a nested
 * toolbar, and download, email, SMS, share-link and WhatsApp image buttons, each inside its own
 * RelativeLayout. inflate builds the view tree and hands it to bind, and bind can also be called
 * directly on an existing tree. bind checks every required id in a fixed order and constructs the
 * instance only when all are present; otherwise it throws a NullPointerException naming the first
 * absent id. Each field is final and set once.
 */
package com.alnoza.ebrochure.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.alnoza.ebrochure.R;
import com.alnoza.masteruilibrary.MasterCustomTextView;

/**
 * Only bind creates instances, through the private constructor. The resulting fields all point
 * into the tree returned by getRoot.
 */
public final class FragmentShareBrochureDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton copyShareLinkBtn;

  @NonNull
  public final ImageView generatedQRCodeImgView;

  /**
   * Card that contains the QR code image. It is a separate field so the container and the image
   * can be handled independently.
   */
  @NonNull
  public final CardView generatedQRCodeImgViewParentLy;

  @NonNull
  public final ConstraintLayout qrCodeParentLy;

  @NonNull
  public final ImageView shareDownloadBtn;

  /**
   * Each share action has both an image field and an enclosing RelativeLayout field, so callers
   * can act on either the icon or the area around it.
   */
  @NonNull
  public final RelativeLayout shareDownloadBtnLy;

  @NonNull
  public final ImageView shareEmailBtn;

  @NonNull
  public final RelativeLayout shareEmailBtnLy;

  /**
   * Plain EditText, unlike the title, which uses MasterCustomTextView.
   */
  @NonNull
  public final EditText shareLinkEditTv;

  @NonNull
  public final MasterCustomTextView shareLinkTitleTv;

  /**
   * Binding for the included toolbar, giving access to the views inside it.
   */
  @NonNull
  public final EditEbrochureTopToolbarViewBinding shareQrCodeTopToolBar;

  @NonNull
  public final ImageView shareSMSBtn;

  @NonNull
  public final RelativeLayout shareSMSBtnLy;

  @NonNull
  public final ImageView shareShareLinkBtn;

  @NonNull
  public final RelativeLayout shareShareLinkBtnLy;

  @NonNull
  public final ImageView shareWhatsAppBtn;

  @NonNull
  public final RelativeLayout shareWhatsAppBtnLy;

  /**
   * Stores the references as given. bind has already verified that every looked-up view is
   * non-null.
   */
  private FragmentShareBrochureDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton copyShareLinkBtn, @NonNull ImageView generatedQRCodeImgView,
      @NonNull CardView generatedQRCodeImgViewParentLy,
      @NonNull ConstraintLayout qrCodeParentLy, @NonNull ImageView shareDownloadBtn,
      @NonNull RelativeLayout shareDownloadBtnLy, @NonNull ImageView shareEmailBtn,
      @NonNull RelativeLayout shareEmailBtnLy, @NonNull EditText shareLinkEditTv,
      @NonNull MasterCustomTextView shareLinkTitleTv,
      @NonNull EditEbrochureTopToolbarViewBinding shareQrCodeTopToolBar,
      @NonNull ImageView shareSMSBtn, @NonNull RelativeLayout shareSMSBtnLy,
      @NonNull ImageView shareShareLinkBtn, @NonNull RelativeLayout shareShareLinkBtnLy,
      @NonNull ImageView shareWhatsAppBtn, @NonNull RelativeLayout shareWhatsAppBtnLy) {
    this.rootView = rootView;
    this.copyShareLinkBtn = copyShareLinkBtn;
    this.generatedQRCodeImgView = generatedQRCodeImgView;
    this.generatedQRCodeImgViewParentLy = generatedQRCodeImgViewParentLy;
    this.qrCodeParentLy = qrCodeParentLy;
    this.shareDownloadBtn = shareDownloadBtn;
    this.shareDownloadBtnLy = shareDownloadBtnLy;
    this.shareEmailBtn = shareEmailBtn;
    this.shareEmailBtnLy = shareEmailBtnLy;
    this.shareLinkEditTv = shareLinkEditTv;
    this.shareLinkTitleTv = shareLinkTitleTv;
    this.shareQrCodeTopToolBar = shareQrCodeTopToolBar;
    this.shareSMSBtn = shareSMSBtn;
    this.shareSMSBtnLy = shareSMSBtnLy;
    this.shareShareLinkBtn = shareShareLinkBtn;
    this.shareShareLinkBtnLy = shareShareLinkBtnLy;
    this.shareWhatsAppBtn = shareWhatsAppBtn;
    this.shareWhatsAppBtnLy = shareWhatsAppBtnLy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShareBrochureDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the returned root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShareBrochureDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns this layout's root rather than the parent.
    // bind relies on receiving that root, and parent is used only for layout params.
    View root = inflater.inflate(R.layout.fragment_share_brochure_dialog, parent, false);
    if (attachToParent) {
      // Calling with attachToParent true and a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShareBrochureDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups follow a fixed order and set id before each null test, so the reported id is always
    // the earliest missing one. For instance, if generatedQRCodeImgView and shareEmailBtnLy are
    // both absent, the break happens at the image and the message names
    // R.id.generatedQRCodeImgView.
    missingId: {
      id = R.id.copyShareLinkBtn;
      AppCompatButton copyShareLinkBtn = rootView.findViewById(id);
      if (copyShareLinkBtn == null) {
        break missingId;
      }

      id = R.id.generatedQRCodeImgView;
      ImageView generatedQRCodeImgView = rootView.findViewById(id);
      if (generatedQRCodeImgView == null) {
        break missingId;
      }

      id = R.id.generatedQRCodeImgViewParentLy;
      CardView generatedQRCodeImgViewParentLy = rootView.findViewById(id);
      if (generatedQRCodeImgViewParentLy == null) {
        break missingId;
      }

      // The QR parent layout is the root itself, obtained by cast rather than lookup, so it is
      // never reported as missing. A root of another type throws ClassCastException here.
      ConstraintLayout qrCodeParentLy = (ConstraintLayout) rootView;

      id = R.id.shareDownloadBtn;
      ImageView shareDownloadBtn = rootView.findViewById(id);
      if (shareDownloadBtn == null) {
        break missingId;
      }

      id = R.id.shareDownloadBtnLy;
      RelativeLayout shareDownloadBtnLy = rootView.findViewById(id);
      if (shareDownloadBtnLy == null) {
        break missingId;
      }

      id = R.id.shareEmailBtn;
      ImageView shareEmailBtn = rootView.findViewById(id);
      if (shareEmailBtn == null) {
        break missingId;
      }

      id = R.id.shareEmailBtnLy;
      RelativeLayout shareEmailBtnLy = rootView.findViewById(id);
      if (shareEmailBtnLy == null) {
        break missingId;
      }

      id = R.id.shareLinkEditTv;
      // The share link field is looked up as an EditText. The returned view is assigned to that
      // type, so a view of an incompatible type under this id throws ClassCastException.
      EditText shareLinkEditTv = rootView.findViewById(id);
      if (shareLinkEditTv == null) {
        break missingId;
      }

      id = R.id.shareLinkTitleTv;
      MasterCustomTextView shareLinkTitleTv = rootView.findViewById(id);
      if (shareLinkTitleTv == null) {
        break missingId;
      }

      id = R.id.shareQrCodeTopToolBar;
      // The toolbar is an included layout, found as a plain View and then converted with
      // EditEbrochureTopToolbarViewBinding.bind.
      View shareQrCodeTopToolBar = rootView.findViewById(id);
      if (shareQrCodeTopToolBar == null) {
        break missingId;
      }
      EditEbrochureTopToolbarViewBinding binding_shareQrCodeTopToolBar = EditEbrochureTopToolbarViewBinding.bind(shareQrCodeTopToolBar);

      id = R.id.shareSMSBtn;
      ImageView shareSMSBtn = rootView.findViewById(id);
      if (shareSMSBtn == null) {
        break missingId;
      }

      id = R.id.shareSMSBtnLy;
      RelativeLayout shareSMSBtnLy = rootView.findViewById(id);
      if (shareSMSBtnLy == null) {
        break missingId;
      }

      id = R.id.shareShareLinkBtn;
      ImageView shareShareLinkBtn = rootView.findViewById(id);
      if (shareShareLinkBtn == null) {
        break missingId;
      }

      id = R.id.shareShareLinkBtnLy;
      RelativeLayout shareShareLinkBtnLy = rootView.findViewById(id);
      if (shareShareLinkBtnLy == null) {
        break missingId;
      }

      id = R.id.shareWhatsAppBtn;
      ImageView shareWhatsAppBtn = rootView.findViewById(id);
      if (shareWhatsAppBtn == null) {
        break missingId;
      }

      id = R.id.shareWhatsAppBtnLy;
      RelativeLayout shareWhatsAppBtnLy = rootView.findViewById(id);
      if (shareWhatsAppBtnLy == null) {
        break missingId;
      }

      // Reached only when all lookups succeed. The root is cast again for the root field, so
      // getRoot and qrCodeParentLy return the same object.
      return new FragmentShareBrochureDialogBinding((ConstraintLayout) rootView, copyShareLinkBtn,
          generatedQRCodeImgView, generatedQRCodeImgViewParentLy, qrCodeParentLy, shareDownloadBtn,
          shareDownloadBtnLy, shareEmailBtn, shareEmailBtnLy, shareLinkEditTv, shareLinkTitleTv,
          binding_shareQrCodeTopToolBar, shareSMSBtn, shareSMSBtnLy, shareShareLinkBtn,
          shareShareLinkBtnLy, shareWhatsAppBtn, shareWhatsAppBtnLy);
    }
    // Turns the id left by the break into its resource name, so the exception names the view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
