/*
 * Binds the subscription prompt dialog layout: a ConstraintLayout root holding an action button, a
 * close image, and message and title text views. Each inflate overload delegates to bind. bind
 * looks up the four ids in order and either returns a holder of non-null references that never
 * changes or throws, naming the first id absent from the tree.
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

public final class AskUserToTakeSubscriptionDialogViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton infoDialogActionBtn;

  @NonNull
  public final ImageView infoDialogCloseDialogBtn;

  @NonNull
  public final MasterCustomTextView infoDialogMsgTv;

  @NonNull
  public final MasterCustomTextView infoDialogTitleTv;

  /**
   * Reached only from bind, once all four lookups have returned non-null views.
   */
  private AskUserToTakeSubscriptionDialogViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton infoDialogActionBtn, @NonNull ImageView infoDialogCloseDialogBtn,
      @NonNull MasterCustomTextView infoDialogMsgTv,
      @NonNull MasterCustomTextView infoDialogTitleTv) {
    this.rootView = rootView;
    this.infoDialogActionBtn = infoDialogActionBtn;
    this.infoDialogCloseDialogBtn = infoDialogCloseDialogBtn;
    this.infoDialogMsgTv = infoDialogMsgTv;
    this.infoDialogTitleTv = infoDialogTitleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AskUserToTakeSubscriptionDialogViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params during inflation; attaching is a separate addView call
   * made when attachToParent is true, which requires parent to be non-null.
   */
  @NonNull
  public static AskUserToTakeSubscriptionDialogViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ask_user_to_take_subscription_dialog_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout, because the constructor call casts it after the lookups
   * succeed.
   */
  @NonNull
  public static AskUserToTakeSubscriptionDialogViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // If infoDialogActionBtn and infoDialogTitleTv are both missing, the break happens here
      // first and the message names infoDialogActionBtn.
      id = R.id.infoDialogActionBtn;
      AppCompatButton infoDialogActionBtn = rootView.findViewById(id);
      if (infoDialogActionBtn == null) {
        break missingId;
      }

      id = R.id.infoDialogCloseDialogBtn;
      ImageView infoDialogCloseDialogBtn = rootView.findViewById(id);
      if (infoDialogCloseDialogBtn == null) {
        break missingId;
      }

      id = R.id.infoDialogMsgTv;
      MasterCustomTextView infoDialogMsgTv = rootView.findViewById(id);
      if (infoDialogMsgTv == null) {
        break missingId;
      }

      id = R.id.infoDialogTitleTv;
      MasterCustomTextView infoDialogTitleTv = rootView.findViewById(id);
      if (infoDialogTitleTv == null) {
        break missingId;
      }

      return new AskUserToTakeSubscriptionDialogViewBinding((ConstraintLayout) rootView,
          infoDialogActionBtn, infoDialogCloseDialogBtn, infoDialogMsgTv, infoDialogTitleTv);
    }
    // id still holds the value set just before the failed lookup, so the message names exactly the
    // view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
