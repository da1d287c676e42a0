/*
 * Wraps an inflated scores-page layout whose root is itself a RecyclerView, and exposes that one
 * view. Both inflate overloads lead into bind, which casts the root and builds the holder. After
 * that, scoresPageRecyclerView and getRoot return the same object.
 */
package com.alravik.android.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.alravik.android.news.R;

public final class SportsScoresNativeScoresPageBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView scoresPageRecyclerView;

  private SportsScoresNativeScoresPageBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView scoresPageRecyclerView) {
    this.rootView = rootView;
    this.scoresPageRecyclerView = scoresPageRecyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static SportsScoresNativeScoresPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SportsScoresNativeScoresPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets parent supply layout params without attaching the view. Attachment
    // happens below only on request, so when attachToParent is true the parent must be non-null
    // because it is dereferenced.
    View root = inflater.inflate(R.layout.sports_scores_native_scores_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SportsScoresNativeScoresPageBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the list itself, so this cast throws ClassCastException if the view passed in is
    // not a RecyclerView.
    RecyclerView scoresPageRecyclerView = (RecyclerView) rootView;

    // The same view fills both constructor slots, so rootView and scoresPageRecyclerView are
    // always identical references.
    return new SportsScoresNativeScoresPageBinding((RecyclerView) rootView,
        scoresPageRecyclerView);
  }
}
