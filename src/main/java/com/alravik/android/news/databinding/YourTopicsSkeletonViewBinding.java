/*
 * Wraps the your_topics_skeleton_view layout, whose root is a ShimmerFrameLayout with no child
 * views exposed. inflate builds the layout, and bind only checks the root and casts it.
 */
package com.alravik.android.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.alravik.android.news.R;

public final class YourTopicsSkeletonViewBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  private YourTopicsSkeletonViewBinding(@NonNull ShimmerFrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YourTopicsSkeletonViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YourTopicsSkeletonViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.your_topics_skeleton_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YourTopicsSkeletonViewBinding bind(@NonNull View rootView) {
    // With no child lookups there is no labelled block to report a missing id. Instead, a null
    // root is rejected here with the parameter name as the message, despite the NonNull
    // annotation.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a ShimmerFrameLayout throws ClassCastException here.
    return new YourTopicsSkeletonViewBinding((ShimmerFrameLayout) rootView);
  }
}
