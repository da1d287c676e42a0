package com.alravik.android.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.alravik.android.news.R;

/**
 * Binds the topics_view layout, whose root is itself the RecyclerView. The root is therefore
 * exposed twice, as getRoot and as topicsRecyclerView, and no child lookup is needed.
 */
public final class TopicsViewBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView topicsRecyclerView;

  private TopicsViewBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView topicsRecyclerView) {
    this.rootView = rootView;
    this.topicsRecyclerView = topicsRecyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static TopicsViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the list view is detached and has no container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopicsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout parameters only; attaching is explicit, so a true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.topics_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopicsViewBinding bind(@NonNull View rootView) {
    // An explicit check gives a null root a named NullPointerException instead of failing on the
    // cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a RecyclerView fails this cast with ClassCastException.
    RecyclerView topicsRecyclerView = (RecyclerView) rootView;

    return new TopicsViewBinding((RecyclerView) rootView, topicsRecyclerView);
  }
}
