/*
 * Binds the clipboard layout: a ConstraintLayout root holding one ImageView, clipart, and three
 * ImageButtons, sacle, scalex and scaley. bind resolves these four ids in order and fails on the
 * first absent one. The inflate overloads only create the view tree before handing it to bind.
 */
package com.alnoza.ebrochure.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.alnoza.ebrochure.R;

public final class ClipboardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView clipart;

  /**
   * sacle, scalex and scaley share the ImageButton type, so ids swapped among them in the layout
   * would still bind without error.
   */
  @NonNull
  public final ImageButton sacle;

  @NonNull
  public final ImageButton scalex;

  @NonNull
  public final ImageButton scaley;

  private ClipboardBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView clipart,
      @NonNull ImageButton sacle, @NonNull ImageButton scalex, @NonNull ImageButton scaley) {
    this.rootView = rootView;
    this.clipart = clipart;
    this.sacle = sacle;
    this.scalex = scalex;
    this.scaley = scaley;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClipboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClipboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, the returned view is the inflated ConstraintLayout that bind
    // requires; the optional addView afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.clipboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClipboardBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.clipart;
      ImageView clipart = rootView.findViewById(id);
      if (clipart == null) {
        break missingId;
      }

      id = R.id.sacle;
      ImageButton sacle = rootView.findViewById(id);
      if (sacle == null) {
        break missingId;
      }

      id = R.id.scalex;
      ImageButton scalex = rootView.findViewById(id);
      if (scalex == null) {
        break missingId;
      }

      id = R.id.scaley;
      ImageButton scaley = rootView.findViewById(id);
      if (scaley == null) {
        break missingId;
      }

      // Reaching this line means all four lookups succeeded; a root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new ClipboardBinding((ConstraintLayout) rootView, clipart, sacle, scalex, scaley);
    }
    // For a layout without scaley, the message becomes "Missing required view with ID:
    // package:id/scaley".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
