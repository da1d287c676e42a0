/*
 * Wraps the recommended_template layout, whose root must be a LinearLayout; it exposes no child
 * views, only the root through getRoot.
 */
package com.alravik.android.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alravik.android.news.R;

public final class RecommendedTemplateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private RecommendedTemplateBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecommendedTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecommendedTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.recommended_template, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecommendedTemplateBinding bind(@NonNull View rootView) {
    // With no child lookups here, this check is what rejects a null root; the cast below would
    // accept null and yield a binding whose root is null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new RecommendedTemplateBinding((LinearLayout) rootView);
  }
}
