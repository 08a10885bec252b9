/*
 * Typed view holder for the app update dialog card, which has a title text, a message text and an
 * update button. inflate expands the layout and hands the root to bind. bind checks the three
 * children by id and either wraps them with the CardView root or throws, naming the first one
 * missing.
 */
package com.alnoza.masteruilibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.alnoza.masteruilibrary.MasterCustomTextView;
import com.alnoza.masteruilibrary.R;

/**
 * A view binding for the root layout of the application update dialog.
 */
public final class SdkAppUpdateDialogViewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * The message and title are MasterCustomTextView instances, so each loads its font from assets
   * during inflation.
   */
  @NonNull
  public final MasterCustomTextView updateDialogMsgTv;

  @NonNull
  public final MasterCustomTextView updateDialogTitleTv;

  @NonNull
  public final AppCompatButton updateDialogUpdateAppBtn;

  private SdkAppUpdateDialogViewBinding(@NonNull CardView rootView,
      @NonNull MasterCustomTextView updateDialogMsgTv,
      @NonNull MasterCustomTextView updateDialogTitleTv,
      @NonNull AppCompatButton updateDialogUpdateAppBtn) {
    this.rootView = rootView;
    this.updateDialogMsgTv = updateDialogMsgTv;
    this.updateDialogTitleTv = updateDialogTitleTv;
    this.updateDialogUpdateAppBtn = updateDialogUpdateAppBtn;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SdkAppUpdateDialogViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the card comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SdkAppUpdateDialogViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent, when given, only supplies layout parameters; it must
    // be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.sdk_app_update_dialog_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SdkAppUpdateDialogViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The checks run message, then title, then button. A null result breaks out with id set to
    // that view, and the remaining lookups are skipped.
    missingId: {
      id = R.id.updateDialogMsgTv;
      MasterCustomTextView updateDialogMsgTv = rootView.findViewById(id);
      if (updateDialogMsgTv == null) {
        break missingId;
      }

      id = R.id.updateDialogTitleTv;
      MasterCustomTextView updateDialogTitleTv = rootView.findViewById(id);
      if (updateDialogTitleTv == null) {
        break missingId;
      }

      id = R.id.updateDialogUpdateAppBtn;
      AppCompatButton updateDialogUpdateAppBtn = rootView.findViewById(id);
      if (updateDialogUpdateAppBtn == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a CardView.
      return new SdkAppUpdateDialogViewBinding((CardView) rootView, updateDialogMsgTv,
          updateDialogTitleTv, updateDialogUpdateAppBtn);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
