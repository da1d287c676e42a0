/*
 * Binds the article_plus_image_top layout. It combines three nested bindings with an
 * ArticleImageView and an ArticleHeadlineView. For each nested section, bind finds the child view
 * and immediately passes it to that section's own bind, so the nested bindings are complete before
 * the outer constructor runs. A missing view at this level stops the binding with a
 * NullPointerException naming its ID. The gallery section's bind reports its own missing IDs the
 * same way.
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

import com.alravik.android.news.R;
import com.alravik.android.news.features.article.view.ArticleHeadlineView;
import com.alravik.android.news.features.article.view.ArticleImageView;

public final class ArticlePlusImageTopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds a full ArticleGalleryAssetBinding for the gallery section rather than the raw view; its
   * getRoot returns that view.
   */
  @NonNull
  public final ArticleGalleryAssetBinding articlePlusGalleryTop;

  @NonNull
  public final ArticleImageView articlePlusImageTop;

  @NonNull
  public final NativearticleVideoFullBleedBinding articlePlusVideoTop;

  @NonNull
  public final FollowTopicArticleViewBinding followTopicArticlePlusImage;

  @NonNull
  public final ArticleHeadlineView headlineViewArticlePlusTop;

  private ArticlePlusImageTopBinding(@NonNull LinearLayout rootView,
      @NonNull ArticleGalleryAssetBinding articlePlusGalleryTop,
      @NonNull ArticleImageView articlePlusImageTop,
      @NonNull NativearticleVideoFullBleedBinding articlePlusVideoTop,
      @NonNull FollowTopicArticleViewBinding followTopicArticlePlusImage,
      @NonNull ArticleHeadlineView headlineViewArticlePlusTop) {
    this.rootView = rootView;
    this.articlePlusGalleryTop = articlePlusGalleryTop;
    this.articlePlusImageTop = articlePlusImageTop;
    this.articlePlusVideoTop = articlePlusVideoTop;
    this.followTopicArticlePlusImage = followTopicArticlePlusImage;
    this.headlineViewArticlePlusTop = headlineViewArticlePlusTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArticlePlusImageTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArticlePlusImageTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.article_plus_image_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArticlePlusImageTopBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.article_plus_gallery_top;
      // Found as a plain View; its type is checked later by ArticleGalleryAssetBinding.bind, which
      // casts it to LinearLayout.
      View articlePlusGalleryTop = ViewBindings.findChildViewById(rootView, id);
      if (articlePlusGalleryTop == null) {
        break missingId;
      }
      // Runs before the remaining lookups. If the gallery section lacks its time2 view, the
      // exception names time2 and article_plus_image_top is never searched.
      ArticleGalleryAssetBinding binding_articlePlusGalleryTop = ArticleGalleryAssetBinding.bind(articlePlusGalleryTop);

      id = R.id.article_plus_image_top;
      ArticleImageView articlePlusImageTop = ViewBindings.findChildViewById(rootView, id);
      if (articlePlusImageTop == null) {
        break missingId;
      }

      id = R.id.article_plus_video_top;
      View articlePlusVideoTop = ViewBindings.findChildViewById(rootView, id);
      if (articlePlusVideoTop == null) {
        break missingId;
      }
      // Any exception from NativearticleVideoFullBleedBinding.bind passes straight out, since
      // nothing here catches it.
      NativearticleVideoFullBleedBinding binding_articlePlusVideoTop = NativearticleVideoFullBleedBinding.bind(articlePlusVideoTop);

      id = R.id.follow_topic_article_plus_image;
      View followTopicArticlePlusImage = ViewBindings.findChildViewById(rootView, id);
      if (followTopicArticlePlusImage == null) {
        break missingId;
      }
      FollowTopicArticleViewBinding binding_followTopicArticlePlusImage = FollowTopicArticleViewBinding.bind(followTopicArticlePlusImage);

      // id is reassigned before this last search, so a missing headline is reported by its own ID
      // even after the nested binds.
      id = R.id.headline_view_article_plus_top;
      ArticleHeadlineView headlineViewArticlePlusTop = ViewBindings.findChildViewById(rootView, id);
      if (headlineViewArticlePlusTop == null) {
        break missingId;
      }

      // The constructor receives binding objects for the three nested sections and plain views for
      // the other two. The LinearLayout cast on rootView happens only here.
      return new ArticlePlusImageTopBinding((LinearLayout) rootView, binding_articlePlusGalleryTop,
          articlePlusImageTop, binding_articlePlusVideoTop, binding_followTopicArticlePlusImage,
          headlineViewArticlePlusTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
