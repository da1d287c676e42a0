/*
 * Inflates and binds a poster card: a ConstraintLayout root with a poster image, headline and
 * brief text, an info container, metadata and media icon views, and a ComposeView for asset
 * labels. bind looks up the seven children in a fixed order and throws NullPointerException naming
 * the first one absent, so a returned binding has every field set. Filling the views with content
 * is left to callers.
 */
package com.alravik.android.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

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

/**
 * A Compose host and classic views sit side by side here; the binding only holds them and sets no
 * content.
 */
public final class PosterCardViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ComposeView assetLabelsView;

  @NonNull
  public final AppCompatTextView briefTextView;

  @NonNull
  public final AppCompatTextView headlineTextView;

  @NonNull
  public final LinearLayout infoContainer;

  @NonNull
  public final MediaIconView mediaIconView;

  @NonNull
  public final MetadataView metadataView;

  @NonNull
  public final FlexGlideImageView posterImageView;

  private PosterCardViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComposeView assetLabelsView, @NonNull AppCompatTextView briefTextView,
      @NonNull AppCompatTextView headlineTextView, @NonNull LinearLayout infoContainer,
      @NonNull MediaIconView mediaIconView, @NonNull MetadataView metadataView,
      @NonNull FlexGlideImageView posterImageView) {
    this.rootView = rootView;
    this.assetLabelsView = assetLabelsView;
    this.briefTextView = briefTextView;
    this.headlineTextView = headlineTextView;
    this.infoContainer = infoContainer;
    this.mediaIconView = mediaIconView;
    this.metadataView = metadataView;
    this.posterImageView = posterImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PosterCardViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PosterCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and lets bind see the layout root; with attachToParent true, the parent
    // must be non-null.
    View root = inflater.inflate(R.layout.poster_card_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup stores its ID in id before searching, so whichever check fails leaves the matching
   * ID for the message.
   */
  @NonNull
  public static PosterCardViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID kept for the error message.
    int id;
    missingId: {
      id = R.id.asset_labels_view;
      ComposeView assetLabelsView = ViewBindings.findChildViewById(rootView, id);
      if (assetLabelsView == null) {
        break missingId;
      }

      id = R.id.brief_text_view;
      AppCompatTextView briefTextView = ViewBindings.findChildViewById(rootView, id);
      if (briefTextView == null) {
        break missingId;
      }

      id = R.id.headline_text_view;
      AppCompatTextView headlineTextView = ViewBindings.findChildViewById(rootView, id);
      if (headlineTextView == null) {
        break missingId;
      }

      id = R.id.info_container;
      LinearLayout infoContainer = ViewBindings.findChildViewById(rootView, id);
      if (infoContainer == null) {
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

      id = R.id.poster_image_view;
      FlexGlideImageView posterImageView = ViewBindings.findChildViewById(rootView, id);
      if (posterImageView == null) {
        break missingId;
      }

      // The root cast happens only after all seven lookups succeed; a different root class fails
      // with ClassCastException.
      return new PosterCardViewBinding((ConstraintLayout) rootView, assetLabelsView, briefTextView,
          headlineTextView, infoContainer, mediaIconView, metadataView, posterImageView);
    }
    // Example: a layout lacking media_icon_view passes the first four lookups, stops at the fifth,
    // and reports media_icon_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
