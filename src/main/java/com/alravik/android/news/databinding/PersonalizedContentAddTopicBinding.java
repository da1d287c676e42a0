/*
 * Inflates the add-topic layout and binds its LinearLayout root, follow button and topic text
 * view. Both inflate overloads end in bind, which looks up each required child by ID and throws
 * NullPointerException naming the first one missing. As a result, a returned binding always has
 * every field set.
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
 * Holds direct references to the layout's views so callers skip repeated ID lookups.
 */
public final class PersonalizedContentAddTopicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FollowTopicButton followTopicButton;

  @NonNull
  public final UnderlineTagTextView topic;

  private PersonalizedContentAddTopicBinding(@NonNull LinearLayout rootView,
      @NonNull FollowTopicButton followTopicButton, @NonNull UnderlineTagTextView topic) {
    this.rootView = rootView;
    this.followTopicButton = followTopicButton;
    this.topic = topic;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonalizedContentAddTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonalizedContentAddTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root rather than the parent.
    // Passing attachToParent as true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.personalized_content_add_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonalizedContentAddTopicBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID kept for the error message.
    int id;
    missingId: {
      id = R.id.follow_topic_button;
      FollowTopicButton followTopicButton = ViewBindings.findChildViewById(rootView, id);
      if (followTopicButton == null) {
        break missingId;
      }

      id = R.id.topic;
      UnderlineTagTextView topic = ViewBindings.findChildViewById(rootView, id);
      if (topic == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout; any other root class fails this cast with
      // ClassCastException.
      return new PersonalizedContentAddTopicBinding((LinearLayout) rootView, followTopicButton,
          topic);
    }
    // getResourceName turns the numeric ID into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
