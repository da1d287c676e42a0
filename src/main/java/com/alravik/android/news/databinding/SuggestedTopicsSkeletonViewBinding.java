/*
 * Binds a placeholder layout whose root is a ShimmerFrameLayout from the shimmer library, holding
 * a FlexboxLayout found by ID. Both inflate overloads end in bind, which throws a
 * NullPointerException naming the flexbox resource if it is absent.
 */
package com.alravik.android.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.alravik.android.news.R;
import com.google.android.flexbox.FlexboxLayout;

public final class SuggestedTopicsSkeletonViewBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  @NonNull
  public final FlexboxLayout suggestedTopicsFlexbox;

  private SuggestedTopicsSkeletonViewBinding(@NonNull final ShimmerFrameLayout rootView,
      @NonNull final FlexboxLayout suggestedTopicsFlexbox) {
    this.rootView = rootView;
    this.suggestedTopicsFlexbox = suggestedTopicsFlexbox;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuggestedTopicsSkeletonViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuggestedTopicsSkeletonViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding the view separately means parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.suggested_topics_skeleton_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuggestedTopicsSkeletonViewBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a break reports the missing one.
    int id;
    missingId: {
      id = R.id.suggested_topics_flexbox;
      // The result type is inferred from the assignment, so a view of another type under this ID
      // fails with a ClassCastException.
      FlexboxLayout suggestedTopicsFlexbox = ViewBindings.findChildViewById(rootView, id);
      if (suggestedTopicsFlexbox == null) {
        break missingId;
      }

      // The root must be the ShimmerFrameLayout itself; it is cast, not searched for.
      return new SuggestedTopicsSkeletonViewBinding((ShimmerFrameLayout) rootView,
          suggestedTopicsFlexbox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
