/*
 * Inflates activity_suggested_topics and exposes its single looked-up child, suggestedTopicsView,
 * together with the root FrameLayout, which also serves as snackBarFrame. Both inflate overloads
 * end in bind, which builds the instance once that one child is found.
 */
package com.alravik.android.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alravik.android.news.R;
import com.alravik.android.news.features.my_topics.SuggestedTopicsView;

public final class ActivitySuggestedTopicsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView; bind fills both from the one cast root.
   */
  @NonNull
  public final FrameLayout snackBarFrame;

  @NonNull
  public final SuggestedTopicsView suggestedTopicsView;

  private ActivitySuggestedTopicsBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout snackBarFrame, @NonNull SuggestedTopicsView suggestedTopicsView) {
    this.rootView = rootView;
    this.snackBarFrame = snackBarFrame;
    this.suggestedTopicsView = suggestedTopicsView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySuggestedTopicsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySuggestedTopicsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the new root rather than parent. Attaching
    // happens on the next line and requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_suggested_topics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySuggestedTopicsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a FrameLayout throws
      // ClassCastException before the missing-id path can run.
      FrameLayout snackBarFrame = (FrameLayout) rootView;

      id = R.id.suggested_topics_view;
      SuggestedTopicsView suggestedTopicsView = ViewBindings.findChildViewById(rootView, id);
      if (suggestedTopicsView == null) {
        break missingId;
      }

      return new ActivitySuggestedTopicsBinding((FrameLayout) rootView, snackBarFrame,
          suggestedTopicsView);
    }
    // Only one id is ever looked up, so the message can only be "Missing required view with ID:
    // com.alravik.android.news:id/suggested_topics_view".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
