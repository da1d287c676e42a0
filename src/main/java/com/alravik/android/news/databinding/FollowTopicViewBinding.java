/*
 * Holds the topic name TextView found in follow_topic_view, with a FrameLayout root. inflate
 * passes the new view to bind, which looks up this one child and throws if it is absent.
 */
package com.alravik.android.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alravik.android.news.R;

/**
 * Binds R.layout.follow_topic_view: the topic name that FollowTopicView styles as followed or not.
 */
public final class FollowTopicViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView topicNameTextView;

  private FollowTopicViewBinding(@NonNull FrameLayout rootView,
      @NonNull TextView topicNameTextView) {
    this.rootView = rootView;
    this.topicNameTextView = topicNameTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FollowTopicViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FollowTopicViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent to get its layout params but does not attach. A null parent with
    // attachToParent true throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.follow_topic_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FollowTopicViewBinding bind(@NonNull View rootView) {
    int id = R.id.topic_name_text_view;
    TextView topicNameTextView = ViewBindings.findChildViewById(rootView, id);
    // When the child is missing, the message carries the full resource name of
    // topic_name_text_view.
    if (topicNameTextView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Throws ClassCastException when rootView is not a FrameLayout.
    return new FollowTopicViewBinding((FrameLayout) rootView, topicNameTextView);
  }
}
