/*
 * Looks up the follow button and the topic name inside follow_topic_article_view and keeps them in
 * final fields, with a LinearLayout root. Both inflate overloads hand the new view to bind. bind
 * fails with a NullPointerException that names the first child it cannot find.
 */
package com.alravik.android.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alravik.android.common.ui.view.UnderlineTagTextView;
import com.alravik.android.news.R;
import com.alravik.android.news.features.base.view.FollowTopicButton;

/**
 * Binds R.layout.follow_topic_article_view: a topic name and its follow button.
 */
public final class FollowTopicArticleViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FollowTopicButton followTopicButton;

  @NonNull
  public final UnderlineTagTextView followTopicName;

  /**
   * Private, so instances come only from bind, after both children were found.
   */
  private FollowTopicArticleViewBinding(@NonNull LinearLayout rootView,
      @NonNull FollowTopicButton followTopicButton, @NonNull UnderlineTagTextView followTopicName) {
    this.rootView = rootView;
    this.followTopicButton = followTopicButton;
    this.followTopicName = followTopicName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FollowTopicArticleViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FollowTopicArticleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so layout params come from it, but attaches by hand below. With attachToParent
    // true, a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.follow_topic_article_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FollowTopicArticleViewBinding bind(@NonNull View rootView) {
    int id;
    // In this labelled block, each failed lookup breaks out with id still set to the missing view,
    // so the error names that view. The button is checked first, so if both views are missing the
    // message names follow_topic_button.
    missingId: {
      id = R.id.follow_topic_button;
      FollowTopicButton followTopicButton = ViewBindings.findChildViewById(rootView, id);
      if (followTopicButton == null) {
        break missingId;
      }

      id = R.id.follow_topic_name;
      UnderlineTagTextView followTopicName = ViewBindings.findChildViewById(rootView, id);
      if (followTopicName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout.
      return new FollowTopicArticleViewBinding((LinearLayout) rootView, followTopicButton,
          followTopicName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
