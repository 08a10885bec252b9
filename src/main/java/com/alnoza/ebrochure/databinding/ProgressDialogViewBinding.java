/*
 * Gives typed access to the three views of the progress dialog layout, whose root is a CardView.
 * The inflate overloads create the layout and pass its root to bind; bind finds each child in a
 * fixed order and builds the binding only when all three are present, otherwise it throws
 * NullPointerException naming the missing id.
 */
package com.alnoza.ebrochure.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.alnoza.ebrochure.R;
import com.alnoza.masteruilibrary.MasterCustomTextView;

public final class ProgressDialogViewBinding implements ViewBinding {
  /**
   * bind casts the root to CardView, so the layout's top element must be one.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ProgressBar indeterminateBar;

  @NonNull
  public final ImageView indeterminateGifImgView;

  @NonNull
  public final MasterCustomTextView indeterminatetext;

  private ProgressDialogViewBinding(@NonNull CardView rootView,
      @NonNull ProgressBar indeterminateBar, @NonNull ImageView indeterminateGifImgView,
      @NonNull MasterCustomTextView indeterminatetext) {
    this.rootView = rootView;
    this.indeterminateBar = indeterminateBar;
    this.indeterminateGifImgView = indeterminateGifImgView;
    this.indeterminatetext = indeterminatetext;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressDialogViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressDialogViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so the returned view is the layout root itself; attaching
    // below requires a non-null parent.
    View root = inflater.inflate(R.layout.progress_dialog_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressDialogViewBinding bind(@NonNull View rootView) {
    int id;
    // id records the last lookup, and a null result breaks here so the throw can name it.
    missingId: {
      id = R.id.indeterminateBar;
      ProgressBar indeterminateBar = rootView.findViewById(id);
      if (indeterminateBar == null) {
        break missingId;
      }

      id = R.id.indeterminateGifImgView;
      ImageView indeterminateGifImgView = rootView.findViewById(id);
      if (indeterminateGifImgView == null) {
        break missingId;
      }

      id = R.id.indeterminatetext;
      MasterCustomTextView indeterminatetext = rootView.findViewById(id);
      if (indeterminatetext == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; a non-CardView root throws
      // ClassCastException here.
      return new ProgressDialogViewBinding((CardView) rootView, indeterminateBar,
          indeterminateGifImgView, indeterminatetext);
    }
    // For example, if indeterminatetext is missing, id ends at R.id.indeterminatetext and its full
    // name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
