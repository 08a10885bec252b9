/*
 * Typed view holder for the progress dialog card, which holds a progress bar, an image view and a
 * MasterCustomTextView for the message. inflate expands the layout, and bind confirms each child
 * by id. bind then returns the holder, or throws with the resource name of the first missing id.
 */
package com.alnoza.masteruilibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.alnoza.masteruilibrary.MasterCustomTextView;
import com.alnoza.masteruilibrary.R;

/**
 * A view binding for the root layout of the progress dialog view.
 */
public final class ProgressDialogViewBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which is typed as CardView so callers need no cast.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ProgressBar indeterminateBar;

  @NonNull
  public final ImageView indeterminateGifImgView;

  /**
   * The field name is lower case because it mirrors the id indeterminatetext exactly.
   */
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
    // Produces a detached card with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressDialogViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout parameters. The addView below runs only when attachToParent
    // is true, and a null parent then throws a NullPointerException.
    View root = inflater.inflate(R.layout.progress_dialog_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressDialogViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is reassigned before each search, so after a break it names the view that was not found,
    // and later views are not searched.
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

      // The cast assumes the root is a CardView; any other root throws ClassCastException.
      return new ProgressDialogViewBinding((CardView) rootView, indeterminateBar,
          indeterminateGifImgView, indeterminatetext);
    }
    // For example, a missing indeterminateGifImgView gives a message ending in the resource name
    // package:id/indeterminateGifImgView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
