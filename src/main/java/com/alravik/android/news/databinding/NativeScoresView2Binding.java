/*
 * Wraps the scores view layout's ConstraintLayout root without looking up any children, so the
 * holder exposes only that root through getRoot. inflate passes the inflated view to bind, which
 * only checks for null and casts.
 */
package com.alravik.android.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.alravik.android.news.R;

public final class NativeScoresView2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private NativeScoresView2Binding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NativeScoresView2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NativeScoresView2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.native_scores_view_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NativeScoresView2Binding bind(@NonNull View rootView) {
    // With no children to look up, this null check is the only one, and it reports the parameter
    // name instead of a resource name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a ConstraintLayout throws ClassCastException here.
    return new NativeScoresView2Binding((ConstraintLayout) rootView);
  }
}
