/*
 * Typed view holder for the image drag item card. inflate expands the layout, and bind checks that
 * the delete button, the image and the inner constraint layout exist before wrapping them with the
 * CardView root. A missing child aborts the bind with an exception naming its id.
 */
package com.alnoza.masteruilibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.alnoza.masteruilibrary.R;

/**
 * A view binding for the root layout of the image drag item card.
 */
public final class ImageDragItemViewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView imgDragDeleteBtn;

  @NonNull
  public final ImageView imgDragImageView;

  @NonNull
  public final ConstraintLayout imgDragParentLy;

  private ImageDragItemViewBinding(@NonNull CardView rootView,
      @NonNull ImageView imgDragDeleteBtn, @NonNull ImageView imgDragImageView,
      @NonNull ConstraintLayout imgDragParentLy) {
    this.rootView = rootView;
    this.imgDragDeleteBtn = imgDragDeleteBtn;
    this.imgDragImageView = imgDragImageView;
    this.imgDragParentLy = imgDragParentLy;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageDragItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the card is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageDragItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout parameters here; attaching happens below and
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.image_drag_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageDragItemViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The lookups run in field order: delete button, image view, then parent layout. id is updated
    // before each one, so a break reports the view that was not found.
    missingId: {
      id = R.id.imgDragDeleteBtn;
      ImageView imgDragDeleteBtn = rootView.findViewById(id);
      if (imgDragDeleteBtn == null) {
        break missingId;
      }

      id = R.id.imgDragImageView;
      ImageView imgDragImageView = rootView.findViewById(id);
      if (imgDragImageView == null) {
        break missingId;
      }

      id = R.id.imgDragParentLy;
      ConstraintLayout imgDragParentLy = rootView.findViewById(id);
      if (imgDragParentLy == null) {
        break missingId;
      }

      // rootView is cast without a check, so bind throws ClassCastException when handed a view
      // that is not a CardView.
      return new ImageDragItemViewBinding((CardView) rootView, imgDragDeleteBtn, imgDragImageView,
          imgDragParentLy);
    }
    // For example, a layout that lacks imgDragImageView fails here, and the message carries that
    // id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
