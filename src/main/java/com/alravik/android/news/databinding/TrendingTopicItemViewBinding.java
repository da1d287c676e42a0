/*
 * Binds the trending_topic_item_view layout, a ConstraintLayout root that is also exposed as the
 * constraintLayout field, to six child views. The children are a follow button, a topic name,
 * testView, an image and two text views. Both inflate overloads end in bind, which checks the
 * children in a fixed order and throws naming the first one absent. Fields are final and assigned
 * once, so a binding always points into the single tree it was created from.
 */
package com.alravik.android.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alravik.android.common.ui.view.FlexGlideImageView;
import com.alravik.android.common.ui.view.UnderlineTagTextView;
import com.alravik.android.news.R;
import com.alravik.android.news.features.base.view.FollowTopicButton;

public final class TrendingTopicItemViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView, because bind assigns the root itself to this field.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final FollowTopicButton suggestedTopicFollowButton;

  @NonNull
  public final UnderlineTagTextView suggestedTopicName;

  /**
   * Typed as a plain View, so any view type with this id satisfies bind.
   */
  @NonNull
  public final View testView;

  @NonNull
  public final FlexGlideImageView topicImage;

  @NonNull
  public final TextView trendingHat;

  @NonNull
  public final TextView trendingTopicContentHeadline;

  private TrendingTopicItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout,
      @NonNull FollowTopicButton suggestedTopicFollowButton,
      @NonNull UnderlineTagTextView suggestedTopicName, @NonNull View testView,
      @NonNull FlexGlideImageView topicImage, @NonNull TextView trendingHat,
      @NonNull TextView trendingTopicContentHeadline) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.suggestedTopicFollowButton = suggestedTopicFollowButton;
    this.suggestedTopicName = suggestedTopicName;
    this.testView = testView;
    this.topicImage = topicImage;
    this.trendingHat = trendingHat;
    this.trendingTopicContentHeadline = trendingTopicContentHeadline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrendingTopicItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and has no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrendingTopicItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout parameters only; attaching is explicit below, so parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.trending_topic_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrendingTopicItemViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Taken from the root by cast, not by lookup. A root of another type fails here with
      // ClassCastException before any child is searched.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      // Lookups run follow button, name, testView, image, hat, headline, and stop at the first
      // miss. If only trending_hat is absent, id ends as R.id.trending_hat and the headline is not
      // searched.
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

      id = R.id.test_view;
      View testView = ViewBindings.findChildViewById(rootView, id);
      if (testView == null) {
        break missingId;
      }

      id = R.id.topic_image;
      FlexGlideImageView topicImage = ViewBindings.findChildViewById(rootView, id);
      if (topicImage == null) {
        break missingId;
      }

      id = R.id.trending_hat;
      TextView trendingHat = ViewBindings.findChildViewById(rootView, id);
      if (trendingHat == null) {
        break missingId;
      }

      id = R.id.trending_topic_content_headline;
      TextView trendingTopicContentHeadline = ViewBindings.findChildViewById(rootView, id);
      if (trendingTopicContentHeadline == null) {
        break missingId;
      }

      // Passes the root twice, once as the root and once as constraintLayout, since both refer to
      // the same view.
      return new TrendingTopicItemViewBinding((ConstraintLayout) rootView, constraintLayout,
          suggestedTopicFollowButton, suggestedTopicName, testView, topicImage, trendingHat,
          trendingTopicContentHeadline);
    }
    // Converts the id left by the failed lookup into its resource name so the message names the
    // absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
