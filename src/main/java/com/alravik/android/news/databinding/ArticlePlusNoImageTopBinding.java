package com.alravik.android.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alravik.android.news.R;
import com.alravik.android.news.features.article.view.ArticleHeadlineView;
import com.alravik.android.news.features.article.view.ArticleImageView;

public final class ArticlePlusNoImageTopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Three of the five public fields are nested bindings rather than views, so code reaches their
   * inner views through these objects.
   */
  @NonNull
  public final ArticleGalleryAssetBinding articlePlusGallery;

  @NonNull
  public final ArticleImageView articlePlusImage;

  @NonNull
  public final NativearticleVideoFullBleedBinding articlePlusVideo;

  @NonNull
  public final FollowTopicArticleViewBinding followTopicArticlePlusImage;

  @NonNull
  public final ArticleHeadlineView headlineViewArticlePlusNoTop;

  private ArticlePlusNoImageTopBinding(@NonNull LinearLayout rootView,
      @NonNull ArticleGalleryAssetBinding articlePlusGallery,
      @NonNull ArticleImageView articlePlusImage,
      @NonNull NativearticleVideoFullBleedBinding articlePlusVideo,
      @NonNull FollowTopicArticleViewBinding followTopicArticlePlusImage,
      @NonNull ArticleHeadlineView headlineViewArticlePlusNoTop) {
    this.rootView = rootView;
    this.articlePlusGallery = articlePlusGallery;
    this.articlePlusImage = articlePlusImage;
    this.articlePlusVideo = articlePlusVideo;
    this.followTopicArticlePlusImage = followTopicArticlePlusImage;
    this.headlineViewArticlePlusNoTop = headlineViewArticlePlusNoTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArticlePlusNoImageTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArticlePlusNoImageTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout params; attachment happens in the addView call
    // below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.article_plus_no_image_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArticlePlusNoImageTopBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID in id, so breaking out leaves id on the first missing child;
    // lookups after it are skipped.
    missingId: {
      id = R.id.article_plus_gallery;
      View articlePlusGallery = ViewBindings.findChildViewById(rootView, id);
      if (articlePlusGallery == null) {
        break missingId;
      }
      // The nested bind runs right after the gallery container is found, before the later IDs are
      // checked.
      ArticleGalleryAssetBinding binding_articlePlusGallery = ArticleGalleryAssetBinding.bind(articlePlusGallery);

      id = R.id.article_plus_image;
      ArticleImageView articlePlusImage = ViewBindings.findChildViewById(rootView, id);
      if (articlePlusImage == null) {
        break missingId;
      }

      id = R.id.article_plus_video;
      View articlePlusVideo = ViewBindings.findChildViewById(rootView, id);
      if (articlePlusVideo == null) {
        break missingId;
      }
      NativearticleVideoFullBleedBinding binding_articlePlusVideo = NativearticleVideoFullBleedBinding.bind(articlePlusVideo);

      id = R.id.follow_topic_article_plus_image;
      View followTopicArticlePlusImage = ViewBindings.findChildViewById(rootView, id);
      if (followTopicArticlePlusImage == null) {
        break missingId;
      }
      FollowTopicArticleViewBinding binding_followTopicArticlePlusImage = FollowTopicArticleViewBinding.bind(followTopicArticlePlusImage);

      id = R.id.headline_view_article_plus_no_top;
      ArticleHeadlineView headlineViewArticlePlusNoTop = ViewBindings.findChildViewById(rootView, id);
      if (headlineViewArticlePlusNoTop == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all lookups succeed, so a wrong root
      // type shows up as ClassCastException only when every child exists.
      return new ArticlePlusNoImageTopBinding((LinearLayout) rootView, binding_articlePlusGallery,
          articlePlusImage, binding_articlePlusVideo, binding_followTopicArticlePlusImage,
          headlineViewArticlePlusNoTop);
    }
    // For example, if the follow-topic view is absent, id still holds its ID, and the message ends
    // with that resource's package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
