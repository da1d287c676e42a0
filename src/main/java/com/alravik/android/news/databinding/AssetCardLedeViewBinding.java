/*
 * Holds typed references to the views of the asset_card_lede_view layout, so callers can reach
 * them without repeated lookups. The inflate methods build the layout and pass its root to bind.
 * bind finds each required child by id, stops at the first one that is absent and throws with its
 * name; otherwise it builds the binding through the private constructor. The spikes child is
 * wrapped in its own FrontArticlePackagedContentBinding, so this binding nests another. All fields
 * are final and set once, so later changes to the view tree are not reflected here.
 */
package com.alravik.android.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alravik.android.common.ui.view.FlexGlideImageView;
import com.alravik.android.news.R;
import com.alravik.android.news.core.ui.components.mediaicon.MediaIconView;
import com.alravik.android.news.features.base.view.MetadataView;

public final class AssetCardLedeViewBinding implements ViewBinding {
  /**
   * The root is private and exposed only through getRoot, which narrows the ViewBinding return
   * type to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView articleCardView;

  @NonNull
  public final LinearLayout articleInfoLayout;

  @NonNull
  public final ComposeView assetLabelsView;

  @NonNull
  public final AppCompatTextView briefTextView;

  @NonNull
  public final AppCompatTextView headlineTextView;

  @NonNull
  public final MediaIconView mediaIconView;

  @NonNull
  public final MetadataView metadataView;

  @NonNull
  public final FlexGlideImageView posterImageView;

  /**
   * Holds a nested binding rather than a raw View, so callers reach the spikes layout's own
   * children through this field.
   */
  @NonNull
  public final FrontArticlePackagedContentBinding spikesView;

  private AssetCardLedeViewBinding(@NonNull FrameLayout rootView,
      @NonNull CardView articleCardView, @NonNull LinearLayout articleInfoLayout,
      @NonNull ComposeView assetLabelsView, @NonNull AppCompatTextView briefTextView,
      @NonNull AppCompatTextView headlineTextView, @NonNull MediaIconView mediaIconView,
      @NonNull MetadataView metadataView, @NonNull FlexGlideImageView posterImageView,
      @NonNull FrontArticlePackagedContentBinding spikesView) {
    this.rootView = rootView;
    this.articleCardView = articleCardView;
    this.articleInfoLayout = articleInfoLayout;
    this.assetLabelsView = assetLabelsView;
    this.briefTextView = briefTextView;
    this.headlineTextView = headlineTextView;
    this.mediaIconView = mediaIconView;
    this.metadataView = metadataView;
    this.posterImageView = posterImageView;
    this.spikesView = spikesView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AssetCardLedeViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container until it is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AssetCardLedeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; the parent is passed only so the root's layout params are
    // built for it, and attaching is done by hand below. When attachToParent is true, parent must
    // be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.asset_card_lede_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AssetCardLedeViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each id is assigned before its lookup so that a break carries the id that failed. For
    // example, if article_card_view is found but article_info_layout is not, id still holds
    // R.id.article_info_layout when control leaves the block. Lookups run in a fixed order, so
    // only the first absent view is reported.
    missingId: {
      id = R.id.article_card_view;
      CardView articleCardView = ViewBindings.findChildViewById(rootView, id);
      if (articleCardView == null) {
        break missingId;
      }

      id = R.id.article_info_layout;
      LinearLayout articleInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (articleInfoLayout == null) {
        break missingId;
      }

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

      id = R.id.spikes_view;
      View spikesView = ViewBindings.findChildViewById(rootView, id);
      if (spikesView == null) {
        break missingId;
      }
      // The found view is handed to the nested binding's own bind; an exception from that call
      // leaves this method without a result.
      FrontArticlePackagedContentBinding binding_spikesView = FrontArticlePackagedContentBinding.bind(spikesView);

      // The cast assumes the layout's root is a FrameLayout; any other root type makes this throw
      // ClassCastException.
      return new AssetCardLedeViewBinding((FrameLayout) rootView, articleCardView, articleInfoLayout,
          assetLabelsView, briefTextView, headlineTextView, mediaIconView, metadataView,
          posterImageView, binding_spikesView);
    }
    // Reached only through a break. getResourceName turns the numeric id into a readable name of
    // the form package:id/entry for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
