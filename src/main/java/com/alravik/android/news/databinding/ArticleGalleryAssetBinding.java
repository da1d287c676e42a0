/*
 * Binds the article_gallery_asset layout: an inline pager, a count label, a title, top info, a
 * time label, a bottom section and two icons, one a SavedArticleIcon. The root LinearLayout
 * doubles as inlineGalleryContainer. bind looks up eight children in a fixed order and returns a
 * binding only when all are present; otherwise it throws naming the first missing one.
 * ArticlePlusImageTopBinding calls this bind on a child view, so a failure here also aborts that
 * outer binding.
 */
package com.alravik.android.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alravik.android.news.R;
import com.alravik.android.news.features.base.view.InlineViewPager;
import com.alravik.android.news.features.base.view.SavedArticleIcon;

public final class ArticleGalleryAssetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomSection;

  @NonNull
  public final TextView galleryIconCount;

  /**
   * Typed as SavedArticleIcon, unlike the plain ImageView icon2, so callers reach that class's API
   * without a cast.
   */
  @NonNull
  public final SavedArticleIcon icon1;

  @NonNull
  public final ImageView icon2;

  @NonNull
  public final InlineViewPager inlineGallery;

  /**
   * Same object as rootView, assigned from the root in bind rather than looked up.
   */
  @NonNull
  public final LinearLayout inlineGalleryContainer;

  @NonNull
  public final TextView time2;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView topInfo;

  private ArticleGalleryAssetBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomSection, @NonNull TextView galleryIconCount,
      @NonNull SavedArticleIcon icon1, @NonNull ImageView icon2,
      @NonNull InlineViewPager inlineGallery, @NonNull LinearLayout inlineGalleryContainer,
      @NonNull TextView time2, @NonNull TextView title, @NonNull TextView topInfo) {
    this.rootView = rootView;
    this.bottomSection = bottomSection;
    this.galleryIconCount = galleryIconCount;
    this.icon1 = icon1;
    this.icon2 = icon2;
    this.inlineGallery = inlineGallery;
    this.inlineGalleryContainer = inlineGalleryContainer;
    this.time2 = time2;
    this.title = title;
    this.topInfo = topInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArticleGalleryAssetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArticleGalleryAssetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching is the explicit addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.article_gallery_asset, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArticleGalleryAssetBinding bind(@NonNull View rootView) {
    int id;
    // Each of the eight searches sets id first. For example, if time2 and title are both missing,
    // id is R.id.time2 when the block breaks, so only time2 is reported.
    missingId: {
      id = R.id.bottom_section;
      LinearLayout bottomSection = ViewBindings.findChildViewById(rootView, id);
      if (bottomSection == null) {
        break missingId;
      }

      id = R.id.galleryIconCount;
      TextView galleryIconCount = ViewBindings.findChildViewById(rootView, id);
      if (galleryIconCount == null) {
        break missingId;
      }

      id = R.id.icon_1;
      SavedArticleIcon icon1 = ViewBindings.findChildViewById(rootView, id);
      if (icon1 == null) {
        break missingId;
      }

      id = R.id.icon_2;
      ImageView icon2 = ViewBindings.findChildViewById(rootView, id);
      if (icon2 == null) {
        break missingId;
      }

      id = R.id.inlineGallery;
      InlineViewPager inlineGallery = ViewBindings.findChildViewById(rootView, id);
      if (inlineGallery == null) {
        break missingId;
      }

      // findChildViewById searches below the root only, so the root is taken directly. This step
      // leaves id alone, and a later failure still reports that lookup's own ID.
      LinearLayout inlineGalleryContainer = (LinearLayout) rootView;

      id = R.id.time2;
      TextView time2 = ViewBindings.findChildViewById(rootView, id);
      if (time2 == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.top_info;
      TextView topInfo = ViewBindings.findChildViewById(rootView, id);
      if (topInfo == null) {
        break missingId;
      }

      // The LinearLayout cast on rootView is checked only here, after all eight lookups succeed.
      return new ArticleGalleryAssetBinding((LinearLayout) rootView, bottomSection, galleryIconCount,
          icon1, icon2, inlineGallery, inlineGalleryContainer, time2, title, topInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
