/*
 * Wraps a layout whose root is an AppBarLayout and exposes its required child views as typed final
 * fields. Both inflate overloads end in bind, which casts the root, finds each child by ID, wraps
 * the video child in its own nested binding, and only then builds the instance. If any child is
 * absent, bind throws instead of returning a partly filled binding, so every field is non-null
 * once an instance exists.
 */
package com.alravik.android.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alravik.android.news.R;
import com.alravik.android.news.features.article.view.ArticleHeadlineView;
import com.alravik.android.news.features.article.view.ArticleImageView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public final class ArticlePlusInfoAppBarBinding implements ViewBinding {
  /**
   * The same object is also stored in appBarLayout, because bind uses the root itself for that
   * field instead of searching for a child.
   */
  @NonNull
  private final AppBarLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ArticleHeadlineView articleHeadlineView;

  @NonNull
  public final ArticleImageView articlePlusImage;

  /**
   * Nested binding over the video sub-layout rather than the raw view; its inner views are reached
   * through this object.
   */
  @NonNull
  public final NativearticleVideoFullBleedBinding articlePlusVideo;

  @NonNull
  public final CollapsingToolbarLayout followTopicCollapsingLayout;

  @NonNull
  public final CollapsingToolbarLayout headlineCollapsingLayout;

  /**
   * Private, so the only way to get an instance is through bind, after every argument has been
   * found.
   */
  private ArticlePlusInfoAppBarBinding(@NonNull AppBarLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull ArticleHeadlineView articleHeadlineView,
      @NonNull ArticleImageView articlePlusImage,
      @NonNull NativearticleVideoFullBleedBinding articlePlusVideo,
      @NonNull CollapsingToolbarLayout followTopicCollapsingLayout,
      @NonNull CollapsingToolbarLayout headlineCollapsingLayout) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.articleHeadlineView = articleHeadlineView;
    this.articlePlusImage = articlePlusImage;
    this.articlePlusVideo = articlePlusVideo;
    this.followTopicCollapsingLayout = followTopicCollapsingLayout;
    this.headlineCollapsingLayout = headlineCollapsingLayout;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArticlePlusInfoAppBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArticlePlusInfoAppBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and calling addView below lets the inflater use parent only to build layout
    // params, while attachment follows attachToParent; a true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.article_plus_info_app_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArticlePlusInfoAppBarBinding bind(@NonNull View rootView) {
    // This cast runs before any lookup, so a root that is not an AppBarLayout fails with
    // ClassCastException rather than the missing-ID error.
    AppBarLayout appBarLayout = (AppBarLayout) rootView;

    int id;
    // id always holds the ID being searched, so a break leaves it naming the first required view
    // that was not found, and later views are never looked up.
    missingId: {
      id = R.id.article_headline_view;
      ArticleHeadlineView articleHeadlineView = ViewBindings.findChildViewById(rootView, id);
      if (articleHeadlineView == null) {
        break missingId;
      }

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

      id = R.id.follow_topic_collapsing_layout;
      CollapsingToolbarLayout followTopicCollapsingLayout = ViewBindings.findChildViewById(rootView, id);
      if (followTopicCollapsingLayout == null) {
        break missingId;
      }

      id = R.id.headline_collapsing_layout;
      CollapsingToolbarLayout headlineCollapsingLayout = ViewBindings.findChildViewById(rootView, id);
      if (headlineCollapsingLayout == null) {
        break missingId;
      }

      return new ArticlePlusInfoAppBarBinding((AppBarLayout) rootView, appBarLayout,
          articleHeadlineView, articlePlusImage, binding_articlePlusVideo,
          followTopicCollapsingLayout, headlineCollapsingLayout);
    }
    // getResourceName turns the numeric ID into a package:type/name string, so a missing image
    // view gives a message ending in id/article_plus_image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
