/*
 * Binds the topics_front_view layout, a LinearLayout root with a title TextView and a RecyclerView
 * child. Callers either inflate through one of the two inflate overloads or pass an existing root
 * to bind. bind finds both children by id and throws if either is missing, so a returned binding
 * always has both fields set.
 */
package com.alravik.android.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alravik.android.news.R;

public final class TopicsFrontViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView topicsTitle;

  @NonNull
  public final RecyclerView topicsView;

  private TopicsFrontViewBinding(@NonNull LinearLayout rootView, @NonNull TextView topicsTitle,
      @NonNull RecyclerView topicsView) {
    this.rootView = rootView;
    this.topicsTitle = topicsTitle;
    this.topicsView = topicsView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopicsFrontViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached and without container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopicsFrontViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is given only for layout parameters; the explicit addView below means a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.topics_front_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopicsFrontViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Lookups run title first, then list. If the title is missing, id is still R.id.topics_title
    // and the list is never searched.
    missingId: {
      id = R.id.topics_title;
      TextView topicsTitle = ViewBindings.findChildViewById(rootView, id);
      if (topicsTitle == null) {
        break missingId;
      }

      id = R.id.topics_view;
      RecyclerView topicsView = ViewBindings.findChildViewById(rootView, id);
      if (topicsView == null) {
        break missingId;
      }

      // The cast expects a LinearLayout root; another root type raises ClassCastException.
      return new TopicsFrontViewBinding((LinearLayout) rootView, topicsTitle, topicsView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
