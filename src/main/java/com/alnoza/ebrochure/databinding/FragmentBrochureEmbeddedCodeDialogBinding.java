/*
 * Binds the fragment_brochure_embedded_code_dialog layout to typed fields. inflate builds the view
 * tree, and bind looks up each required child by id, then either returns a binding holding all of
 * them or throws naming the first absent id. The root ConstraintLayout is stored twice, as
 * rootView behind getRoot and as embeddedParentLy, and the included toolbar is wrapped in its own
 * EditEbrochureTopToolbarViewBinding. Fields are final and set once in the private constructor, so
 * a binding always reflects the tree it was built from.
 */
package com.alnoza.ebrochure.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.alnoza.ebrochure.R;
import com.alnoza.masteruilibrary.MasterCustomTextView;

public final class FragmentBrochureEmbeddedCodeDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton copyEmbeddedCodeBtn;

  @NonNull
  public final MasterCustomTextView embeddedCodeTv;

  @NonNull
  public final MasterCustomTextView embeddedMsgTv;

  @NonNull
  public final ConstraintLayout embeddedParentLy;

  /**
   * Holds the nested binding built from the view with id embeddedTopToolBar, not that view itself.
   */
  @NonNull
  public final EditEbrochureTopToolbarViewBinding embeddedTopToolBar;

  private FragmentBrochureEmbeddedCodeDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton copyEmbeddedCodeBtn, @NonNull MasterCustomTextView embeddedCodeTv,
      @NonNull MasterCustomTextView embeddedMsgTv, @NonNull ConstraintLayout embeddedParentLy,
      @NonNull EditEbrochureTopToolbarViewBinding embeddedTopToolBar) {
    this.rootView = rootView;
    this.copyEmbeddedCodeBtn = copyEmbeddedCodeBtn;
    this.embeddedCodeTv = embeddedCodeTv;
    this.embeddedMsgTv = embeddedMsgTv;
    this.embeddedParentLy = embeddedParentLy;
    this.embeddedTopToolBar = embeddedTopToolBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBrochureEmbeddedCodeDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Builds a detached tree: with a null parent, no container layout params are applied to the
    // root and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBrochureEmbeddedCodeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater and attaches by hand afterwards, so bind always receives the
    // layout's own root rather than the parent; when attachToParent is true, parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_brochure_embedded_code_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBrochureEmbeddedCodeDialogBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the first one that was not found.
    int id;
    missingId: {
      id = R.id.copyEmbeddedCodeBtn;
      AppCompatButton copyEmbeddedCodeBtn = rootView.findViewById(id);
      if (copyEmbeddedCodeBtn == null) {
        break missingId;
      }

      id = R.id.embeddedCodeTv;
      MasterCustomTextView embeddedCodeTv = rootView.findViewById(id);
      if (embeddedCodeTv == null) {
        break missingId;
      }

      id = R.id.embeddedMsgTv;
      MasterCustomTextView embeddedMsgTv = rootView.findViewById(id);
      if (embeddedMsgTv == null) {
        break missingId;
      }

      // No lookup here, because the parent layout is the root itself; a root that is not a
      // ConstraintLayout fails this cast with ClassCastException instead of the missing-view
      // error.
      ConstraintLayout embeddedParentLy = (ConstraintLayout) rootView;

      id = R.id.embeddedTopToolBar;
      View embeddedTopToolBar = rootView.findViewById(id);
      if (embeddedTopToolBar == null) {
        break missingId;
      }
      EditEbrochureTopToolbarViewBinding binding_embeddedTopToolBar = EditEbrochureTopToolbarViewBinding.bind(embeddedTopToolBar);

      return new FragmentBrochureEmbeddedCodeDialogBinding((ConstraintLayout) rootView,
          copyEmbeddedCodeBtn, embeddedCodeTv, embeddedMsgTv, embeddedParentLy,
          binding_embeddedTopToolBar);
    }
    // Reached only by a break. For example, if embeddedCodeTv is absent, id is still
    // R.id.embeddedCodeTv and the message ends with its full resource name in package:id/name
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
