/*
 * Binds the local_front_ribbon layout, whose root is a LocalFrontRibbon with no bound children, so
 * the binding only holds and returns that root.
 */
package com.alravik.android.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alravik.android.news.R;
import com.alravik.android.news.features.base.view.LocalFrontRibbon;

public final class LocalFrontRibbonBinding implements ViewBinding {
  @NonNull
  private final LocalFrontRibbon rootView;

  private LocalFrontRibbonBinding(@NonNull LocalFrontRibbon rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LocalFrontRibbon getRoot() {
    return rootView;
  }

  @NonNull
  public static LocalFrontRibbonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LocalFrontRibbonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so parent only supplies layout params; attaching, if asked for, needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.local_front_ribbon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocalFrontRibbonBinding bind(@NonNull View rootView) {
    // With no child lookups there is no missing-id path; a null root is the one case reported, by
    // a NullPointerException whose message is rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LocalFrontRibbonBinding((LocalFrontRibbon) rootView);
  }
}
