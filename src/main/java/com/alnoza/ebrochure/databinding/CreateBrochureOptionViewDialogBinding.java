/*
 * Binds the brochure creation dialog, whose root is a CardView rather than a ConstraintLayout. The
 * card holds a name edit field, a RadioGroup, two radio buttons, a title and a create button. bind
 * looks up all six ids and returns a holder that never changes once every one is found; otherwise
 * it throws, naming the first absent id.
 */
package com.alnoza.ebrochure.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.alnoza.ebrochure.R;
import com.alnoza.masteruilibrary.MasterCustomEditTextView;
import com.alnoza.masteruilibrary.MasterCustomTextView;

public final class CreateBrochureOptionViewDialogBinding implements ViewBinding {
  /**
   * getRoot is declared to return CardView, narrowing the View that ViewBinding requires, so
   * callers get the card type without casting.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final MasterCustomEditTextView brochureNameEtv;

  @NonNull
  public final RadioGroup brochureTypeRGrp;

  @NonNull
  public final MasterCustomTextView cbDialogTitle;

  @NonNull
  public final Button createBtn;

  /**
   * findViewById searches the whole tree, so imageType and pdfType are found whether or not they
   * sit inside brochureTypeRGrp.
   */
  @NonNull
  public final RadioButton imageType;

  @NonNull
  public final RadioButton pdfType;

  private CreateBrochureOptionViewDialogBinding(@NonNull CardView rootView,
      @NonNull MasterCustomEditTextView brochureNameEtv,
      @NonNull RadioGroup brochureTypeRGrp, @NonNull MasterCustomTextView cbDialogTitle,
      @NonNull Button createBtn, @NonNull RadioButton imageType, @NonNull RadioButton pdfType) {
    this.rootView = rootView;
    this.brochureNameEtv = brochureNameEtv;
    this.brochureTypeRGrp = brochureTypeRGrp;
    this.cbDialogTitle = cbDialogTitle;
    this.createBtn = createBtn;
    this.imageType = imageType;
    this.pdfType = pdfType;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CreateBrochureOptionViewDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot stays false so the inflater returns the CardView itself; if attachToParent is
   * true, parent must be non-null for addView.
   */
  @NonNull
  public static CreateBrochureOptionViewDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.create_brochure_option_view_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Any view tree containing these six ids binds, provided its root is a CardView; otherwise the
   * final cast throws ClassCastException.
   */
  @NonNull
  public static CreateBrochureOptionViewDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.brochureNameEtv;
      MasterCustomEditTextView brochureNameEtv = rootView.findViewById(id);
      if (brochureNameEtv == null) {
        break missingId;
      }

      id = R.id.brochureTypeRGrp;
      RadioGroup brochureTypeRGrp = rootView.findViewById(id);
      if (brochureTypeRGrp == null) {
        break missingId;
      }

      id = R.id.cbDialogTitle;
      MasterCustomTextView cbDialogTitle = rootView.findViewById(id);
      if (cbDialogTitle == null) {
        break missingId;
      }

      id = R.id.createBtn;
      Button createBtn = rootView.findViewById(id);
      if (createBtn == null) {
        break missingId;
      }

      // The lookup order is fixed, so a layout lacking both createBtn and pdfType reports
      // createBtn.
      id = R.id.imageType;
      RadioButton imageType = rootView.findViewById(id);
      if (imageType == null) {
        break missingId;
      }

      id = R.id.pdfType;
      RadioButton pdfType = rootView.findViewById(id);
      if (pdfType == null) {
        break missingId;
      }

      return new CreateBrochureOptionViewDialogBinding((CardView) rootView, brochureNameEtv,
          brochureTypeRGrp, cbDialogTitle, createBtn, imageType, pdfType);
    }
    // The resource name has the form package:id/createBtn, which is appended to the fixed message
    // prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
