/*
 * Binds the topics_article_card layout, whose root is a CardView, to typed fields for six of its
 * child views. Both inflate overloads end in bind, which is also the entry point for a root that
 * is already inflated. bind looks up each child by id and builds the binding only when all six are
 * found. Each field is final and set once by the private constructor, so a binding always refers
 * to the views of the one tree it was made from.
 */
package com.alravik.android.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.alravik.android.common.ui.view.FlexGlideImageView;
import com.alravik.android.common.ui.view.UnderlineTagTextView;
import com.alravik.android.news.R;
import com.alravik.android.news.features.base.view.FollowTopicButton;

public final class TopicsArticleCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout cardLayout;

  @NonNull
  public final ShimmerFrameLayout shimmer;

  @NonNull
  public final FollowTopicButton suggestedTopicFollowButton;

  @NonNull
  public final UnderlineTagTextView suggestedTopicName;

  @NonNull
  public final TextView topicArticleHeadline;

  @NonNull
  public final FlexGlideImageView topicArticleImage;

  /**
   * Private, so instances only come from bind, which has already checked that none of the six
   * child views is null.
   */
  private TopicsArticleCardBinding(@NonNull CardView rootView, @NonNull LinearLayout cardLayout,
      @NonNull ShimmerFrameLayout shimmer, @NonNull FollowTopicButton suggestedTopicFollowButton,
      @NonNull UnderlineTagTextView suggestedTopicName, @NonNull TextView topicArticleHeadline,
      @NonNull FlexGlideImageView topicArticleImage) {
    this.rootView = rootView;
    this.cardLayout = cardLayout;
    this.shimmer = shimmer;
    this.suggestedTopicFollowButton = suggestedTopicFollowButton;
    this.suggestedTopicName = suggestedTopicName;
    this.topicArticleHeadline = topicArticleHeadline;
    this.topicArticleImage = topicArticleImage;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TopicsArticleCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopicsArticleCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but always false lets the inflater build layout parameters from parent
    // without attaching the view. Attaching is done explicitly below, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.topics_article_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopicsArticleCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Children are looked up in a fixed order and the search stops at the first one that is
    // absent. For example, if card_layout is found but shimmer is not, id holds R.id.shimmer and
    // the last four ids are never searched.
    missingId: {
      id = R.id.card_layout;
      LinearLayout cardLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardLayout == null) {
        break missingId;
      }

      id = R.id.shimmer;
      ShimmerFrameLayout shimmer = ViewBindings.findChildViewById(rootView, id);
      if (shimmer == null) {
        break missingId;
      }

      id = R.id.suggested_topic_follow_button;
      FollowTopicButton suggestedTopicFollowButton = ViewBindings.findChildViewById(rootView, id);
      if (suggestedTopicFollowButton == null) {
        break missingId;
      }

      id = R.id.suggested_topic_name;
      UnderlineTagTextView suggestedTopicName = ViewBindings.findChildViewById(rootView, id);
      if (suggestedTopicName == null) {
        break missingId;
      }

      id = R.id.topic_article_headline;
      TextView topicArticleHeadline = ViewBindings.findChildViewById(rootView, id);
      if (topicArticleHeadline == null) {
        break missingId;
      }

      id = R.id.topic_article_image;
      FlexGlideImageView topicArticleImage = ViewBindings.findChildViewById(rootView, id);
      if (topicArticleImage == null) {
        break missingId;
      }

      // The cast expects the layout root to be a CardView; any other root type raises
      // ClassCastException here rather than the missing-view exception.
      return new TopicsArticleCardBinding((CardView) rootView, cardLayout, shimmer,
          suggestedTopicFollowButton, suggestedTopicName, topicArticleHeadline, topicArticleImage);
    }
    // Converts the numeric id into its resource name so the exception message names the absent
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
