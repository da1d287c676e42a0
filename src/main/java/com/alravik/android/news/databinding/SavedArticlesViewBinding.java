/*
 * Binds the saved_articles_view layout, a FrameLayout root holding an error view, the
 * saved-articles RecyclerView and a ShimmerFrameLayout skeleton. Either inflate overload inflates
 * the layout detached and passes the root to bind, which finds the three children in that order.
 * Construction succeeds only when all three exist; otherwise a NullPointerException names the
 * first missing id.
 */
package com.alravik.android.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.alravik.android.common.ui.view.ErrorHandlingView;
import com.alravik.android.news.R;

public final class SavedArticlesViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ErrorHandlingView errorHandlingView;

  @NonNull
  public final RecyclerView savedArticlesRecyclerView;

  @NonNull
  public final ShimmerFrameLayout skeleton;

  private SavedArticlesViewBinding(@NonNull FrameLayout rootView,
      @NonNull ErrorHandlingView errorHandlingView,
      @NonNull RecyclerView savedArticlesRecyclerView, @NonNull ShimmerFrameLayout skeleton) {
    this.rootView = rootView;
    this.errorHandlingView = errorHandlingView;
    this.savedArticlesRecyclerView = savedArticlesRecyclerView;
    this.skeleton = skeleton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SavedArticlesViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SavedArticlesViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here keeps the result the layout root that bind searches; parent must be
    // non-null only when attachToParent is true.
    View root = inflater.inflate(R.layout.saved_articles_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SavedArticlesViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run error view, list, skeleton; if both the list and the skeleton are absent, the
    // break happens at saved_articles_recycler_view, so only that name appears in the message.
    missingId: {
      id = R.id.error_handling_view;
      ErrorHandlingView errorHandlingView = ViewBindings.findChildViewById(rootView, id);
      if (errorHandlingView == null) {
        break missingId;
      }

      id = R.id.saved_articles_recycler_view;
      RecyclerView savedArticlesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (savedArticlesRecyclerView == null) {
        break missingId;
      }

      id = R.id.skeleton;
      ShimmerFrameLayout skeleton = ViewBindings.findChildViewById(rootView, id);
      if (skeleton == null) {
        break missingId;
      }

      // The FrameLayout cast is applied only after every child is found, so a wrong root type
      // throws ClassCastException rather than the missing-view error.
      return new SavedArticlesViewBinding((FrameLayout) rootView, errorHandlingView,
          savedArticlesRecyclerView, skeleton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
