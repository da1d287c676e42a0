package com.alravik.android.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alravik.android.common.ui.view.FlexGlideImageView;
import com.alravik.android.news.R;
import com.alravik.android.news.core.ui.components.mediaicon.MediaIconView;
import com.alravik.android.news.features.base.view.MetadataView;

public final class AssetCardContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView adContentTextView;

  @NonNull
  public final ComposeView assetLabelsView;

  /**
   * Null when the inflated layout has no brief_text_view child; callers must check it before use.
   */
  @Nullable
  public final AppCompatTextView briefTextView;

  @NonNull
  public final AppCompatTextView headlineTextView;

  @NonNull
  public final MediaIconView mediaIconView;

  @NonNull
  public final MetadataView metadataView;

  /**
   * Null when the layout has no poster_image_container; posterImageView is still required either
   * way.
   */
  @Nullable
  public final FrameLayout posterImageContainer;

  @NonNull
  public final FlexGlideImageView posterImageView;

  /**
   * Null when the layout has no top_guideline child.
   */
  @Nullable
  public final Guideline topGuideline;

  private AssetCardContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView adContentTextView, @NonNull ComposeView assetLabelsView,
      @Nullable AppCompatTextView briefTextView, @NonNull AppCompatTextView headlineTextView,
      @NonNull MediaIconView mediaIconView, @NonNull MetadataView metadataView,
      @Nullable FrameLayout posterImageContainer, @NonNull FlexGlideImageView posterImageView,
      @Nullable Guideline topGuideline) {
    this.rootView = rootView;
    this.adContentTextView = adContentTextView;
    this.assetLabelsView = assetLabelsView;
    this.briefTextView = briefTextView;
    this.headlineTextView = headlineTextView;
    this.mediaIconView = mediaIconView;
    this.metadataView = metadataView;
    this.posterImageContainer = posterImageContainer;
    this.posterImageView = posterImageView;
    this.topGuideline = topGuideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AssetCardContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AssetCardContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the addView call below attaches the view and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.asset_card_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AssetCardContentBinding bind(@NonNull View rootView) {
    int id;
    // Required lookups store their ID in id before searching, so a break leaves id naming the
    // first missing required child.
    missingId: {
      id = R.id.ad_content_text_view;
      AppCompatTextView adContentTextView = ViewBindings.findChildViewById(rootView, id);
      if (adContentTextView == null) {
        break missingId;
      }

      id = R.id.asset_labels_view;
      ComposeView assetLabelsView = ViewBindings.findChildViewById(rootView, id);
      if (assetLabelsView == null) {
        break missingId;
      }

      // Optional in some layout variants
      AppCompatTextView briefTextView = ViewBindings.findChildViewById(rootView, R.id.brief_text_view);

      // Optional lookups never assign id, so after an optional miss id still holds the previous
      // required ID and is overwritten here; the error message can only ever name a required view.
      id = R.id.headline_text_view;
      AppCompatTextView headlineTextView = ViewBindings.findChildViewById(rootView, id);
      if (headlineTextView == null) {
        break missingId;
      }

      id = R.id.media_icon_view;
      MediaIconView mediaIconView = ViewBindings.findChildViewById(rootView, id);
      if (mediaIconView == null) {
        break missingId;
      }

      id = R.id.metadata_view;
      MetadataView metadataView = ViewBindings.findChildViewById(rootView, id);
      if (metadataView == null) {
        break missingId;
      }

      // Optional in some layout variants
      FrameLayout posterImageContainer = ViewBindings.findChildViewById(rootView, R.id.poster_image_container);

      id = R.id.poster_image_view;
      FlexGlideImageView posterImageView = ViewBindings.findChildViewById(rootView, id);
      if (posterImageView == null) {
        break missingId;
      }

      // Optional in some layout variants
      Guideline topGuideline = ViewBindings.findChildViewById(rootView, R.id.top_guideline);

      // The root is cast to ConstraintLayout only after every required lookup succeeds; a
      // different root type then throws ClassCastException.
      return new AssetCardContentBinding((ConstraintLayout) rootView, adContentTextView,
          assetLabelsView, briefTextView, headlineTextView, mediaIconView, metadataView,
          posterImageContainer, posterImageView, topGuideline);
    }
    // getResourceName gives a package:type/name string, so a missing metadata view produces a
    // message ending in id/metadata_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
