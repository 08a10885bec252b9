/*
 * Holds typed references to the in_line_edit_tx_with_action_btn_view layout: a ConstraintLayout
 * root containing a TextInputLayout and two ImageViews, userInputApplyBtn and userInputIgnoreBtn.
 * inflate creates the tree, and bind resolves the three children by id and passes them to the
 * private constructor. If a child is missing, bind instead throws NullPointerException with the
 * name of the first missing id.
 */
package com.alnoza.ebrochure.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.alnoza.ebrochure.R;
import com.google.android.material.textfield.TextInputLayout;

public final class InLineEditTxWithActionBtnViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView userInputApplyBtn;

  /**
   * The TextInputLayout wrapper, not the text field itself. The inner EditText is reached through
   * getEditText on this view.
   */
  @NonNull
  public final TextInputLayout userInputDataETv;

  @NonNull
  public final ImageView userInputIgnoreBtn;

  private InLineEditTxWithActionBtnViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView userInputApplyBtn, @NonNull TextInputLayout userInputDataETv,
      @NonNull ImageView userInputIgnoreBtn) {
    this.rootView = rootView;
    this.userInputApplyBtn = userInputApplyBtn;
    this.userInputDataETv = userInputDataETv;
    this.userInputIgnoreBtn = userInputIgnoreBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InLineEditTxWithActionBtnViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InLineEditTxWithActionBtnViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is handled below rather than by the inflater, so bind receives the
    // ConstraintLayout root. Passing true for attachToParent requires a non-null parent, since
    // addView is called on it.
    View root = inflater.inflate(R.layout.in_line_edit_tx_with_action_btn_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InLineEditTxWithActionBtnViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Checks run in the order apply button, input, ignore button, and the first null breaks out
    // with id naming it. For example, a layout lacking only userInputIgnoreBtn passes two checks
    // and reports that id.
    missingId: {
      id = R.id.userInputApplyBtn;
      ImageView userInputApplyBtn = (ImageView) rootView.findViewById(id);
      if (userInputApplyBtn == null) {
        break missingId;
      }

      id = R.id.userInputDataETv;
      TextInputLayout userInputDataETv = (TextInputLayout) rootView.findViewById(id);
      if (userInputDataETv == null) {
        break missingId;
      }

      id = R.id.userInputIgnoreBtn;
      ImageView userInputIgnoreBtn = (ImageView) rootView.findViewById(id);
      if (userInputIgnoreBtn == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout, and it is applied only after all
      // three lookups succeed.
      return new InLineEditTxWithActionBtnViewBinding((ConstraintLayout) rootView,
          userInputApplyBtn, userInputDataETv, userInputIgnoreBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
