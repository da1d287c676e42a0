/*
 * Binds the topics_article_view layout, a LinearLayout root holding a title TextView and a
 * RecyclerView. Both inflate overloads end in bind, which finds the two children by id and throws,
 * naming the first absent one, if either is missing. Fields are final and set once, so each
 * binding stays tied to the tree it was built from.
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

public final class TopicsArticleViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView topicsTitle;

  @NonNull
  public final RecyclerView topicsView;

  private TopicsArticleViewBinding(@NonNull LinearLayout rootView, @NonNull TextView topicsTitle,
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
  public static TopicsArticleViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root is detached and has no container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopicsArticleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout parameters only; attaching happens below, so parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.topics_article_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopicsArticleViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // topics_title is checked before topics_view, so if both are absent the exception names
    // topics_title.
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

      // The cast expects a LinearLayout root; a different root type raises ClassCastException.
      return new TopicsArticleViewBinding((LinearLayout) rootView, topicsTitle, topicsView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
