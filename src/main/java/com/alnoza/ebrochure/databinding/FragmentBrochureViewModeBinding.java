/*
 * Binds the fragment_brochure_view_mode layout to the single WebView it must contain. The
 * RelativeLayout root serves both as the held root and as the brochureViewModeParentLy field.
 * inflate builds the tree, and bind looks up the WebView by id, throwing a NullPointerException
 * named after that id when it is absent.
 */
package com.alnoza.ebrochure.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alnoza.ebrochure.R;

public final class FragmentBrochureViewModeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout brochureViewModeParentLy;

  @NonNull
  public final WebView brochureWebLoader;

  private FragmentBrochureViewModeBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout brochureViewModeParentLy, @NonNull WebView brochureWebLoader) {
    this.rootView = rootView;
    this.brochureViewModeParentLy = brochureViewModeParentLy;
    this.brochureWebLoader = brochureWebLoader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBrochureViewModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBrochureViewModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that bind gets the layout's root; an attachToParent of true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_brochure_view_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBrochureViewModeBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the first one that was not found.
    RelativeLayout brochureViewModeParentLy = (RelativeLayout) rootView;

    int id;
    missingId: {
      id = R.id.brochureWebLoader;
      WebView brochureWebLoader = rootView.findViewById(id);
      if (brochureWebLoader == null) {
        break missingId;
      }

      // The root and brochureViewModeParentLy arguments are the same object, cast before the
      // lookup, so a root that is not a RelativeLayout fails with ClassCastException before the
      // WebView is searched for.
      return new FragmentBrochureViewModeBinding((RelativeLayout) rootView,
          brochureViewModeParentLy, brochureWebLoader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
