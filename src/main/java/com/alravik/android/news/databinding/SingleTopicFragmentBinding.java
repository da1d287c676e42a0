/*
 * Binds single_topic_fragment, a FrameLayout that stacks an ErrorHandlingView, a RecyclerView
 * named front and a ProgressBar. inflate creates the tree and bind finds the three children in
 * that order, returning an instance that keeps them with the root. The first absent id stops the
 * search and is reported in a NullPointerException.
 */
package com.alravik.android.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alravik.android.common.ui.view.ErrorHandlingView;
import com.alravik.android.news.R;

public final class SingleTopicFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * findChildViewById returns the view as the declared type, so a failure_view of another class
   * throws ClassCastException in bind rather than a missing-view error.
   */
  @NonNull
  public final ErrorHandlingView failureView;

  @NonNull
  public final RecyclerView front;

  @NonNull
  public final ProgressBar progressBar;

  private SingleTopicFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull ErrorHandlingView failureView, @NonNull RecyclerView front,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.failureView = failureView;
    this.front = front;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleTopicFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleTopicFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. The root is added to it afterwards when
    // attachToParent is set, which requires a non-null parent.
    View root = inflater.inflate(R.layout.single_topic_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleTopicFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.failure_view;
      ErrorHandlingView failureView = ViewBindings.findChildViewById(rootView, id);
      if (failureView == null) {
        break missingId;
      }

      id = R.id.front;
      RecyclerView front = ViewBindings.findChildViewById(rootView, id);
      if (front == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root cast comes last, so a missing child is reported before a root that is not a
      // FrameLayout could fail.
      return new SingleTopicFragmentBinding((FrameLayout) rootView, failureView, front,
          progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
