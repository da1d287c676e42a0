/*
 * Binds the article_byline_contributors layout: a title, a divider and a RecyclerView for
 * contributors inside a LinearLayout root. bind searches the three children in order and stops at
 * the first missing one, reporting its resource name. Only a complete set reaches the constructor.
 */
package com.alravik.android.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alravik.android.news.R;
import com.google.android.material.textview.MaterialTextView;

public final class ArticleBylineContributorsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialTextView articleContributorsTitle;

  /**
   * Held as a plain View, so callers get only View methods on it.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final RecyclerView recyclerViewContributors;

  private ArticleBylineContributorsBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialTextView articleContributorsTitle, @NonNull View divider,
      @NonNull RecyclerView recyclerViewContributors) {
    this.rootView = rootView;
    this.articleContributorsTitle = articleContributorsTitle;
    this.divider = divider;
    this.recyclerViewContributors = recyclerViewContributors;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArticleBylineContributorsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArticleBylineContributorsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the root, while the parent, if any, still supplies
    // layout params. The addView below attaches it only on request.
    View root = inflater.inflate(R.layout.article_byline_contributors, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArticleBylineContributorsBinding bind(@NonNull View rootView) {
    int id;
    // id is written before each search so the error after the block can name whichever of the
    // three IDs failed.
    missingId: {
      id = R.id.article_contributors_title;
      MaterialTextView articleContributorsTitle = ViewBindings.findChildViewById(rootView, id);
      if (articleContributorsTitle == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.recyclerView_contributors;
      RecyclerView recyclerViewContributors = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewContributors == null) {
        break missingId;
      }

      return new ArticleBylineContributorsBinding((LinearLayout) rootView, articleContributorsTitle,
          divider, recyclerViewContributors);
    }
    // Example: a layout lacking the divider sets id to R.id.divider and breaks out, so the message
    // ends with id/divider. recyclerView_contributors is then never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
