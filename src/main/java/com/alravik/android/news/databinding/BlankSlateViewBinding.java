/*
 * Binds the blank_slate_view layout, which exposes no child views, only its FrameLayout root. bind
 * does no id lookups; it only null-checks and casts the root. The layout's contents can therefore
 * change freely as long as the root stays a FrameLayout.
 */
package com.alravik.android.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alravik.android.news.R;

public final class BlankSlateViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private BlankSlateViewBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlankSlateViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlankSlateViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching goes through addView, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.blank_slate_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlankSlateViewBinding bind(@NonNull View rootView) {
    // Without child lookups this is the only validation. A null root gets a named
    // NullPointerException, and a non-null root of the wrong class gets ClassCastException on the
    // next line.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new BlankSlateViewBinding((FrameLayout) rootView);
  }
}
