/*
 * Holds typed references to the views of the color picker layout, whose root is a CardView.
 * inflate expands the layout and passes the root to bind. bind finds each required child by id and
 * either builds the holder or throws, naming the first id it could not find. bind can also be
 * called on a view inflated elsewhere, and callers then reach the tree through the public fields
 * and getRoot.
 */
package com.alnoza.masteruilibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.alnoza.masteruilibrary.MasterCustomTextView;
import com.alnoza.masteruilibrary.R;
import com.github.antonpopoff.colorwheel.ColorWheel;
import com.github.antonpopoff.colorwheel.gradientseekbar.GradientSeekBar;

/**
 * A view binding for the root layout of the color picker fragment.
 */
public final class FragmentMasterCustomColorPickerBinding implements ViewBinding {
  /**
   * Same object as mCColorPickerParentLy; it is kept private and returned by getRoot.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final RelativeLayout cpToolBarLy;

  @NonNull
  public final AppCompatButton mCCPApplyColorBtn;

  @NonNull
  public final ImageView mCCPCloseBtn;

  @NonNull
  public final ColorWheel mCCPColorWheel;

  @NonNull
  public final View mCCPDefaultColorView;

  @NonNull
  public final LinearLayout mCCPDefaultDisplayViewLy;

  @NonNull
  public final GradientSeekBar mCCPGradientSeekBar;

  @NonNull
  public final MasterCustomTextView mCCPSelectedColorTv;

  /**
   * This is the layout's root itself, not a child: bind casts rootView instead of looking this id
   * up.
   */
  @NonNull
  public final CardView mCColorPickerParentLy;

  /**
   * Private, so instances come only from bind, after every reference has been checked for null.
   */
  private FragmentMasterCustomColorPickerBinding(@NonNull CardView rootView,
      @NonNull RelativeLayout cpToolBarLy, @NonNull AppCompatButton mCCPApplyColorBtn,
      @NonNull ImageView mCCPCloseBtn, @NonNull ColorWheel mCCPColorWheel,
      @NonNull View mCCPDefaultColorView, @NonNull LinearLayout mCCPDefaultDisplayViewLy,
      @NonNull GradientSeekBar mCCPGradientSeekBar, @NonNull MasterCustomTextView mCCPSelectedColorTv,
      @NonNull CardView mCColorPickerParentLy) {
    this.rootView = rootView;
    this.cpToolBarLy = cpToolBarLy;
    this.mCCPApplyColorBtn = mCCPApplyColorBtn;
    this.mCCPCloseBtn = mCCPCloseBtn;
    this.mCCPColorWheel = mCCPColorWheel;
    this.mCCPDefaultColorView = mCCPDefaultColorView;
    this.mCCPDefaultDisplayViewLy = mCCPDefaultDisplayViewLy;
    this.mCCPGradientSeekBar = mCCPGradientSeekBar;
    this.mCCPSelectedColorTv = mCCPSelectedColorTv;
    this.mCColorPickerParentLy = mCColorPickerParentLy;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMasterCustomColorPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the card comes back detached for the caller to add or show.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMasterCustomColorPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the parent only supplies layout parameters; the view is added by
    // hand below, and only when asked.
    View root = inflater.inflate(R.layout.fragment_master_custom_color_picker, parent, false);
    // parent must be non-null when attachToParent is true, or the addView call throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMasterCustomColorPickerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its id before searching, so when a search misses, the break leaves id
    // naming that view; the checks run in the listed order and stop at the first failure.
    missingId: {
      id = R.id.cpToolBarLy;
      RelativeLayout cpToolBarLy = rootView.findViewById(id);
      if (cpToolBarLy == null) {
        break missingId;
      }

      id = R.id.mCCPApplyColorBtn;
      AppCompatButton mCCPApplyColorBtn = rootView.findViewById(id);
      if (mCCPApplyColorBtn == null) {
        break missingId;
      }

      id = R.id.mCCPCloseBtn;
      ImageView mCCPCloseBtn = rootView.findViewById(id);
      if (mCCPCloseBtn == null) {
        break missingId;
      }

      id = R.id.mCCPColorWheel;
      ColorWheel mCCPColorWheel = rootView.findViewById(id);
      if (mCCPColorWheel == null) {
        break missingId;
      }

      id = R.id.mCCPDefaultColorView;
      View mCCPDefaultColorView = rootView.findViewById(id);
      if (mCCPDefaultColorView == null) {
        break missingId;
      }

      id = R.id.mCCPDefaultDisplayViewLy;
      LinearLayout mCCPDefaultDisplayViewLy = rootView.findViewById(id);
      if (mCCPDefaultDisplayViewLy == null) {
        break missingId;
      }

      id = R.id.mCCPGradientSeekBar;
      GradientSeekBar mCCPGradientSeekBar = rootView.findViewById(id);
      if (mCCPGradientSeekBar == null) {
        break missingId;
      }

      id = R.id.mCCPSelectedColorTv;
      MasterCustomTextView mCCPSelectedColorTv = rootView.findViewById(id);
      if (mCCPSelectedColorTv == null) {
        break missingId;
      }

      // Both casts assume the root is a CardView; any other root type makes them throw
      // ClassCastException.
      CardView mCColorPickerParentLy = (CardView) rootView;

      return new FragmentMasterCustomColorPickerBinding((CardView) rootView, cpToolBarLy,
          mCCPApplyColorBtn, mCCPCloseBtn, mCCPColorWheel, mCCPDefaultColorView,
          mCCPDefaultDisplayViewLy, mCCPGradientSeekBar, mCCPSelectedColorTv,
          mCColorPickerParentLy);
    }
    // For example, if mCCPColorWheel is absent, id still holds R.id.mCCPColorWheel, and the
    // message ends with its resource name in package:type/entry form, such as
    // package:id/mCCPColorWheel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
