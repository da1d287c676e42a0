/*
 * Binds the My Topics screen layout: a list, its pull-to-refresh container, a progress bar, empty
 * and error panels with a retry button, a description and a suggested-link row. bind looks up
 * eleven children one after another and stops at the first missing one, throwing with its resource
 * name. The twelfth public field is the root itself, so every public field of a returned instance
 * is non-null.
 */
package com.alravik.android.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alravik.android.common.ui.view.UnderlineTagTextView;
import com.alravik.android.news.R;

public final class MyTopicsViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView emptyImage;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final TextView errorDescription;

  @NonNull
  public final LinearLayout errorView;

  /**
   * This is the same view object as rootView, not a separate child; bind fills it from the root.
   */
  @NonNull
  public final LinearLayout myTopicsFront;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Button retry;

  @NonNull
  public final UnderlineTagTextView suggestedLink;

  @NonNull
  public final LinearLayout suggestedLinkLayout;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @NonNull
  public final RecyclerView topicsRv;

  /**
   * Takes the root twice, as rootView and as myTopicsFront, so getRoot() and this field return the
   * same LinearLayout.
   */
  private MyTopicsViewBinding(@NonNull LinearLayout rootView, @NonNull TextView description,
      @NonNull ImageView emptyImage, @NonNull LinearLayout emptyView,
      @NonNull TextView errorDescription, @NonNull LinearLayout errorView,
      @NonNull LinearLayout myTopicsFront, @NonNull ProgressBar progressBar, @NonNull Button retry,
      @NonNull UnderlineTagTextView suggestedLink, @NonNull LinearLayout suggestedLinkLayout,
      @NonNull SwipeRefreshLayout swipeContainer, @NonNull RecyclerView topicsRv) {
    this.rootView = rootView;
    this.description = description;
    this.emptyImage = emptyImage;
    this.emptyView = emptyView;
    this.errorDescription = errorDescription;
    this.errorView = errorView;
    this.myTopicsFront = myTopicsFront;
    this.progressBar = progressBar;
    this.retry = retry;
    this.suggestedLink = suggestedLink;
    this.suggestedLinkLayout = suggestedLinkLayout;
    this.swipeContainer = swipeContainer;
    this.topicsRv = topicsRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyTopicsViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyTopicsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching separately below keeps the returned view
    // equal to this layout's root, which bind requires; a true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.my_topics_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyTopicsViewBinding bind(@NonNull View rootView) {
    // Each required child must exist; otherwise the missing ID is reported.
    int id;
    // Each step assigns id before its lookup, so when a break leaves the block, id names the view
    // that was not found, and later lookups are skipped. For example, if progress_bar is missing,
    // the five earlier views from description to error_view resolve and the message names
    // progress_bar.
    missingId: {
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.empty_image;
      ImageView emptyImage = ViewBindings.findChildViewById(rootView, id);
      if (emptyImage == null) {
        break missingId;
      }

      id = R.id.empty_view;
      LinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.error_description;
      TextView errorDescription = ViewBindings.findChildViewById(rootView, id);
      if (errorDescription == null) {
        break missingId;
      }

      id = R.id.error_view;
      LinearLayout errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      // The root's own ID is not searched for. The root is cast and reused for this field, so this
      // step has no missing case and leaves id unchanged. A root that is not a LinearLayout throws
      // ClassCastException here, before the remaining lookups.
      LinearLayout myTopicsFront = (LinearLayout) rootView;

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.retry;
      Button retry = ViewBindings.findChildViewById(rootView, id);
      if (retry == null) {
        break missingId;
      }

      id = R.id.suggested_link;
      UnderlineTagTextView suggestedLink = ViewBindings.findChildViewById(rootView, id);
      if (suggestedLink == null) {
        break missingId;
      }

      id = R.id.suggested_link_layout;
      LinearLayout suggestedLinkLayout = ViewBindings.findChildViewById(rootView, id);
      if (suggestedLinkLayout == null) {
        break missingId;
      }

      id = R.id.swipe_container;
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      // This is the last lookup; reaching the return below means all eleven children were found.
      id = R.id.topics_rv;
      RecyclerView topicsRv = ViewBindings.findChildViewById(rootView, id);
      if (topicsRv == null) {
        break missingId;
      }

      return new MyTopicsViewBinding((LinearLayout) rootView, description, emptyImage, emptyView,
          errorDescription, errorView, myTopicsFront, progressBar, retry, suggestedLink,
          suggestedLinkLayout, swipeContainer, topicsRv);
    }
    // Reached only through a break; getResourceName turns the failing numeric ID into its resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
