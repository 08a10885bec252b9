/*
 * Binds the five views of a small screen (a button, a progress bar, a gradient seek bar, a text
 * view and a plain view) to final fields. Callers either inflate the layout or pass an existing
 * tree to bind. bind checks each id in turn and either returns a complete binding or throws naming
 * the first id not found.
 */
package com.alnoza.ebrochure.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.alnoza.ebrochure.R;
import com.github.antonpopoff.colorwheel.gradientseekbar.GradientSeekBar;

public final class ActivitySampleDeleteTwoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button button2;

  /**
   * Held as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View displayView;

  @NonNull
  public final GradientSeekBar gradientSeekBar;

  @NonNull
  public final ProgressBar progressView;

  @NonNull
  public final TextView textView2;

  /**
   * Private, so bind is the sole creator and every instance has all five views set.
   */
  private ActivitySampleDeleteTwoBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button button2, @NonNull View displayView, @NonNull GradientSeekBar gradientSeekBar,
      @NonNull ProgressBar progressView, @NonNull TextView textView2) {
    this.rootView = rootView;
    this.button2 = button2;
    this.displayView = displayView;
    this.gradientSeekBar = gradientSeekBar;
    this.progressView = progressView;
    this.textView2 = textView2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySampleDeleteTwoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, because addView is called on it after
   * inflation.
   */
  @NonNull
  public static ActivitySampleDeleteTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_sample_delete_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySampleDeleteTwoBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Example: if textView2 is absent, the four earlier lookups succeed and the break leaves id at
    // R.id.textView2. The exception text is then the fixed prefix followed by that id's resource
    // name.
    missingId: {
      id = R.id.button2;
      Button button2 = rootView.findViewById(id);
      if (button2 == null) {
        break missingId;
      }

      id = R.id.displayView;
      View displayView = rootView.findViewById(id);
      if (displayView == null) {
        break missingId;
      }

      id = R.id.gradientSeekBar;
      GradientSeekBar gradientSeekBar = rootView.findViewById(id);
      if (gradientSeekBar == null) {
        break missingId;
      }

      id = R.id.progressView;
      ProgressBar progressView = rootView.findViewById(id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = rootView.findViewById(id);
      if (textView2 == null) {
        break missingId;
      }

      // Constructed only after all five lookups returned non-null, so no field of the result is
      // null.
      return new ActivitySampleDeleteTwoBinding((ConstraintLayout) rootView, button2, displayView,
          gradientSeekBar, progressView, textView2);
    }
    // getResourceName turns the numeric id back into its package-qualified name, so the message
    // identifies the view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
