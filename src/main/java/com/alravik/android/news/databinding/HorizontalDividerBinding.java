/*
 * Wraps a divider layout whose root is the whole view, with no child views to look up.
 */
package com.alravik.android.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alravik.android.news.R;

public final class HorizontalDividerBinding implements ViewBinding {
  /**
   * Typed as plain View, so the layout's root can be any view class without a cast in bind.
   */
  @NonNull
  private final View rootView;

  private HorizontalDividerBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HorizontalDividerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HorizontalDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.horizontal_divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HorizontalDividerBinding bind(@NonNull View rootView) {
    // This explicit check enforces the @NonNull contract at runtime: a null root fails here with
    // the message rootView instead of producing a binding with no view.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new HorizontalDividerBinding(rootView);
  }
}
