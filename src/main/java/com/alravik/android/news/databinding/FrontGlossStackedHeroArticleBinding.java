/*
 * Binds the LinearLayout root of the front_gloss_stacked_hero_article layout to typed, final
 * references for its eleven child views, so callers can reach them without looking each one up
 * again. Callers either inflate the layout with inflate, which always ends in bind, or pass an
 * existing root straight to bind. bind looks each child up by id in a fixed order and either
 * returns a binding with every field filled or throws. A returned instance therefore never holds a
 * missing view, and its fields are set once in the private constructor and never reassigned.
 */
package com.alravik.android.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alravik.android.common.ui.view.FlexGlideImageView;
import com.alravik.android.news.R;
import com.alravik.android.news.features.article.live.LiveLabel;
import com.alravik.android.news.features.base.view.FrontArticleHeadlineTextView;

public final class FrontGlossStackedHeroArticleBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, which returns it typed as LinearLayout so callers
   * need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout articleInfoLayout;

  @NonNull
  public final ImageView heroIncludesGalleryIndicator;

  @NonNull
  public final ImageView heroIncludesVideoIndicator;

  @NonNull
  public final FlexGlideImageView image;

  @NonNull
  public final FrameLayout imageContainer;

  @NonNull
  public final LiveLabel liveLabel;

  @NonNull
  public final FrontArticleHeadlineTextView mainText;

  @NonNull
  public final View noImageGradient;

  @NonNull
  public final TextView noImageTextView;

  @NonNull
  public final TextView time2;

  @NonNull
  public final TextView topInfo;

  /**
   * Private, so instances come only from bind, which has already found every argument before
   * calling this.
   */
  private FrontGlossStackedHeroArticleBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout articleInfoLayout, @NonNull ImageView heroIncludesGalleryIndicator,
      @NonNull ImageView heroIncludesVideoIndicator, @NonNull FlexGlideImageView image,
      @NonNull FrameLayout imageContainer, @NonNull LiveLabel liveLabel,
      @NonNull FrontArticleHeadlineTextView mainText, @NonNull View noImageGradient,
      @NonNull TextView noImageTextView, @NonNull TextView time2, @NonNull TextView topInfo) {
    this.rootView = rootView;
    this.articleInfoLayout = articleInfoLayout;
    this.heroIncludesGalleryIndicator = heroIncludesGalleryIndicator;
    this.heroIncludesVideoIndicator = heroIncludesVideoIndicator;
    this.image = image;
    this.imageContainer = imageContainer;
    this.liveLabel = liveLabel;
    this.mainText = mainText;
    this.noImageGradient = noImageGradient;
    this.noImageTextView = noImageTextView;
    this.time2 = time2;
    this.topInfo = topInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrontGlossStackedHeroArticleBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the root gets no layout params from a parent and
    // stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrontGlossStackedHeroArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout params; the view is
    // added by hand below only when attachToParent is true.
    View root = inflater.inflate(R.layout.front_gloss_stacked_hero_article, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrontGlossStackedHeroArticleBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id set for the error below.
    int id;
    missingId: {
      // Lookups run in this fixed order and stop at the first miss, so only one id is ever
      // reported. For example, with image_container and time2 both absent, id still holds
      // R.id.image_container when the block breaks.
      id = R.id.article_info_layout;
      LinearLayout articleInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (articleInfoLayout == null) {
        break missingId;
      }

      id = R.id.hero_includes_gallery_indicator;
      ImageView heroIncludesGalleryIndicator = ViewBindings.findChildViewById(rootView, id);
      if (heroIncludesGalleryIndicator == null) {
        break missingId;
      }

      id = R.id.hero_includes_video_indicator;
      ImageView heroIncludesVideoIndicator = ViewBindings.findChildViewById(rootView, id);
      if (heroIncludesVideoIndicator == null) {
        break missingId;
      }

      id = R.id.image;
      FlexGlideImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.image_container;
      FrameLayout imageContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageContainer == null) {
        break missingId;
      }

      id = R.id.live_label;
      LiveLabel liveLabel = ViewBindings.findChildViewById(rootView, id);
      if (liveLabel == null) {
        break missingId;
      }

      id = R.id.main_text;
      FrontArticleHeadlineTextView mainText = ViewBindings.findChildViewById(rootView, id);
      if (mainText == null) {
        break missingId;
      }

      id = R.id.no_image_gradient;
      View noImageGradient = ViewBindings.findChildViewById(rootView, id);
      if (noImageGradient == null) {
        break missingId;
      }

      id = R.id.no_image_text_view;
      TextView noImageTextView = ViewBindings.findChildViewById(rootView, id);
      if (noImageTextView == null) {
        break missingId;
      }

      id = R.id.time2;
      TextView time2 = ViewBindings.findChildViewById(rootView, id);
      if (time2 == null) {
        break missingId;
      }

      id = R.id.top_info;
      TextView topInfo = ViewBindings.findChildViewById(rootView, id);
      if (topInfo == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a LinearLayout fails here
      // with a ClassCastException instead of the error below.
      return new FrontGlossStackedHeroArticleBinding((LinearLayout) rootView, articleInfoLayout,
          heroIncludesGalleryIndicator, heroIncludesVideoIndicator, image, imageContainer,
          liveLabel, mainText, noImageGradient, noImageTextView, time2, topInfo);
    }
    // Reached only through a break, with id holding the first missing view's id. getResourceName
    // turns that id into its package:type/entry name for the message. The label and this String
    // share a name without clashing, because Java keeps labels apart from variables.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
