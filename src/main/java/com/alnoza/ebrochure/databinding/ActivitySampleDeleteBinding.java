/*
 * Gives typed access to the views of a screen holding a color wheel, two gradient seek bars, two
 * buttons, a text view and a plain view. inflate builds the layout and passes it to bind. bind
 * looks up the seven required views in a fixed order and creates the binding only when all are
 * present; otherwise it throws with the missing id's resource name.
 */
package com.alnoza.ebrochure.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.alnoza.ebrochure.R;
import com.github.antonpopoff.colorwheel.ColorWheel;
import com.github.antonpopoff.colorwheel.gradientseekbar.GradientSeekBar;

public final class ActivitySampleDeleteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final Button button3;

  @NonNull
  public final ColorWheel colorWheel;

  /**
   * Typed only as View, so callers get no widget-specific methods on it without a cast.
   */
  @NonNull
  public final View displayView;

  @NonNull
  public final GradientSeekBar gradientAlphaSeekBar;

  @NonNull
  public final GradientSeekBar gradientSeekBar;

  @NonNull
  public final TextView textView3;

  /**
   * The two Button parameters and the two GradientSeekBar parameters share types, so bind must
   * pass them in this exact order to avoid wiring one to the other's field.
   */
  private ActivitySampleDeleteBinding(@NonNull ConstraintLayout rootView, @NonNull Button button,
      @NonNull Button button3, @NonNull ColorWheel colorWheel, @NonNull View displayView,
      @NonNull GradientSeekBar gradientAlphaSeekBar, @NonNull GradientSeekBar gradientSeekBar,
      @NonNull TextView textView3) {
    this.rootView = rootView;
    this.button = button;
    this.button3 = button3;
    this.colorWheel = colorWheel;
    this.displayView = displayView;
    this.gradientAlphaSeekBar = gradientAlphaSeekBar;
    this.gradientSeekBar = gradientSeekBar;
    this.textView3 = textView3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySampleDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attachToRoot false and adding the root afterwards keeps root as the inflated
   * layout; a true attachToParent requires a non-null parent, since addView is called on it.
   */
  @NonNull
  public static ActivitySampleDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_sample_delete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySampleDeleteBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Each failed lookup breaks here with id left at that view's id; for example, a missing
    // gradientSeekBar leaves id at R.id.gradientSeekBar after five successful lookups.
    missingId: {
      id = R.id.button;
      Button button = rootView.findViewById(id);
      if (button == null) {
        break missingId;
      }

      id = R.id.button3;
      Button button3 = rootView.findViewById(id);
      if (button3 == null) {
        break missingId;
      }

      id = R.id.colorWheel;
      ColorWheel colorWheel = rootView.findViewById(id);
      if (colorWheel == null) {
        break missingId;
      }

      id = R.id.displayView;
      View displayView = rootView.findViewById(id);
      if (displayView == null) {
        break missingId;
      }

      id = R.id.gradientAlphaSeekBar;
      GradientSeekBar gradientAlphaSeekBar = rootView.findViewById(id);
      if (gradientAlphaSeekBar == null) {
        break missingId;
      }

      id = R.id.gradientSeekBar;
      GradientSeekBar gradientSeekBar = rootView.findViewById(id);
      if (gradientSeekBar == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = rootView.findViewById(id);
      if (textView3 == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a ConstraintLayout and throws
      // ClassCastException otherwise, even though every lookup passed.
      return new ActivitySampleDeleteBinding((ConstraintLayout) rootView, button, button3,
          colorWheel, displayView, gradientAlphaSeekBar, gradientSeekBar, textView3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
