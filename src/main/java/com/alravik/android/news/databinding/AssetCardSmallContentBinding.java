/*
 * Gives typed access to the views of the asset_card_small_content layout, whose root is a
 * ConstraintLayout. inflate builds the layout and hands its root to bind, which looks up each
 * child by id in a fixed order and throws for the first required one it cannot find. The brief
 * text view is the one exception: it is looked up without touching id, may be null, and callers
 * must check it before use. Once built, the binding holds final references and does no further
 * lookups.
 */
package com.alravik.android.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alravik.android.common.ui.view.FlexGlideImageView;
import com.alravik.android.news.R;
import com.alravik.android.news.core.ui.components.mediaicon.MediaIconView;
import com.alravik.android.news.features.base.view.MetadataView;

public final class AssetCardSmallContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView adContentTextView;

  @NonNull
  public final ComposeView assetLabelsView;

  /**
   * Nullable because bind stores whatever the lookup returns for this id, including null when the
   * layout has no such view.
   */
  @Nullable
  public final AppCompatTextView briefTextView;

  @NonNull
  public final AppCompatTextView headlineTextView;

  @NonNull
  public final MediaIconView mediaIconView;

  @NonNull
  public final MetadataView metadataView;

  @NonNull
  public final FrameLayout posterImageContainer;

  @NonNull
  public final Space posterImageContainerSpace;

  @NonNull
  public final FlexGlideImageView posterImageView;

  private AssetCardSmallContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView adContentTextView, @NonNull ComposeView assetLabelsView,
      @Nullable AppCompatTextView briefTextView, @NonNull AppCompatTextView headlineTextView,
      @NonNull MediaIconView mediaIconView, @NonNull MetadataView metadataView,
      @NonNull FrameLayout posterImageContainer, @NonNull Space posterImageContainerSpace,
      @NonNull FlexGlideImageView posterImageView) {
    this.rootView = rootView;
    this.adContentTextView = adContentTextView;
    this.assetLabelsView = assetLabelsView;
    this.briefTextView = briefTextView;
    this.headlineTextView = headlineTextView;
    this.mediaIconView = mediaIconView;
    this.metadataView = metadataView;
    this.posterImageContainer = posterImageContainer;
    this.posterImageContainerSpace = posterImageContainerSpace;
    this.posterImageView = posterImageView;
  }

  /**
   * Narrows the interface's View return type to the ConstraintLayout root.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AssetCardSmallContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no container layout params until someone adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AssetCardSmallContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to inflate; the view is added by hand afterwards. A true flag
    // with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.asset_card_small_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AssetCardSmallContentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // If every view up to headline_text_view is present but media_icon_view is missing, id is
    // R.id.media_icon_view at the break and the message names it. Later views are not checked once
    // one is missing.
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

      // The brief text view is optional in this layout.
      AppCompatTextView briefTextView = ViewBindings.findChildViewById(rootView, R.id.brief_text_view);
      // The brief lookup above never assigned id, so a failure from here on always reports a
      // required view, never the optional one.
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

      id = R.id.poster_image_container;
      FrameLayout posterImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (posterImageContainer == null) {
        break missingId;
      }

      id = R.id.poster_image_container_space;
      Space posterImageContainerSpace = ViewBindings.findChildViewById(rootView, id);
      if (posterImageContainerSpace == null) {
        break missingId;
      }

      id = R.id.poster_image_view;
      FlexGlideImageView posterImageView = ViewBindings.findChildViewById(rootView, id);
      if (posterImageView == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; a different root type throws ClassCastException
      // here.
      return new AssetCardSmallContentBinding((ConstraintLayout) rootView, adContentTextView,
          assetLabelsView, briefTextView, headlineTextView, mediaIconView, metadataView,
          posterImageContainer, posterImageContainerSpace, posterImageView);
    }
    // Runs only after a break. The resource name of the failing id goes into the message, so a
    // missing view is identified by its package:id/entry name rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
