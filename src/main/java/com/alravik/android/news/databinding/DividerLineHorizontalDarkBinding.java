/*
 * Binds the divider_line_horizontal_dark layout, which has no named children, so the binding
 * carries only its root view. inflate creates the view, adds it to parent only on request, and
 * hands it to bind.
 */
package com.alravik.android.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alravik.android.news.R;

public final class DividerLineHorizontalDarkBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private DividerLineHorizontalDarkBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DividerLineHorizontalDarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DividerLineHorizontalDarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.divider_line_horizontal_dark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DividerLineHorizontalDarkBinding bind(@NonNull View rootView) {
    // The annotation is not enforced at run time, so a null view is rejected here with the
    // parameter name rather than wrapped.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new DividerLineHorizontalDarkBinding(rootView);
  }
}
