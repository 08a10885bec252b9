/*
 * Exposes the splash screen layout's loading indicator, reload button and two text views as typed
 * fields. inflate creates the layout, and bind resolves each view by id. bind then returns a
 * binding holding all four views or throws with the name of the first id that is absent.
 */
package com.alnoza.ebrochure.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.alnoza.ebrochure.R;
import com.alnoza.masteruilibrary.MasterCustomTextView;

public final class ActivitySplashScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar splashScreenLoading;

  @NonNull
  public final AppCompatButton splashScreenReloadBtn;

  @NonNull
  public final MasterCustomTextView textView;

  @NonNull
  public final MasterCustomTextView versionNameTv;

  /**
   * textView and versionNameTv share the MasterCustomTextView type, so only argument position in
   * bind keeps them from being swapped.
   */
  private ActivitySplashScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar splashScreenLoading, @NonNull AppCompatButton splashScreenReloadBtn,
      @NonNull MasterCustomTextView textView, @NonNull MasterCustomTextView versionNameTv) {
    this.rootView = rootView;
    this.splashScreenLoading = splashScreenLoading;
    this.splashScreenReloadBtn = splashScreenReloadBtn;
    this.textView = textView;
    this.versionNameTv = versionNameTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The view is inflated unattached and added afterwards, so root stays the inflated layout; a
   * true attachToParent with a null parent fails at addView.
   */
  @NonNull
  public static ActivitySplashScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_splash_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashScreenBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // versionNameTv is checked last; if only it is absent, three lookups succeed and id is left at
    // R.id.versionNameTv when the break reaches the error path.
    missingId: {
      id = R.id.splashScreenLoading;
      ProgressBar splashScreenLoading = rootView.findViewById(id);
      if (splashScreenLoading == null) {
        break missingId;
      }

      id = R.id.splashScreenReloadBtn;
      AppCompatButton splashScreenReloadBtn = rootView.findViewById(id);
      if (splashScreenReloadBtn == null) {
        break missingId;
      }

      id = R.id.textView;
      MasterCustomTextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.versionNameTv;
      MasterCustomTextView versionNameTv = rootView.findViewById(id);
      if (versionNameTv == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other top element type fails this cast after all
      // four lookups have passed.
      return new ActivitySplashScreenBinding((ConstraintLayout) rootView, splashScreenLoading,
          splashScreenReloadBtn, textView, versionNameTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
