/*
 * Gives typed access to the views of the asset_card_trending_content layout, a ConstraintLayout
 * that adds a position text view and a poster filter view to the usual headline, labels and poster
 * views. inflate builds the layout and passes its root to bind, which checks the required children
 * by id in a fixed order and throws for the first one absent. The brief text view alone may be
 * null, because bind stores its lookup without any check. The resulting fields are final, so the
 * binding reflects the tree as it was when bind ran.
 */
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alravik.android.common.ui.view.FlexGlideImageView;
import com.alravik.android.news.R;
import com.alravik.android.news.features.base.view.MetadataView;

public final class AssetCardTrendingContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView adContentTextView;

  @NonNull
  public final ComposeView assetLabelsView;

  /**
   * May be null: bind keeps the raw lookup result for this id, so callers must check it before
   * use.
   */
  @Nullable
  public final AppCompatTextView briefTextView;

  @NonNull
  public final AppCompatTextView headlineTextView;

  @NonNull
  public final MetadataView metadataView;

  @NonNull
  public final AppCompatTextView positionTextView;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View posterFilterView;

  @NonNull
  public final FrameLayout posterImageContainer;

  @NonNull
  public final FlexGlideImageView posterImageView;

  private AssetCardTrendingContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView adContentTextView, @NonNull ComposeView assetLabelsView,
      @Nullable AppCompatTextView briefTextView, @NonNull AppCompatTextView headlineTextView,
      @NonNull MetadataView metadataView, @NonNull AppCompatTextView positionTextView,
      @NonNull View posterFilterView, @NonNull FrameLayout posterImageContainer,
      @NonNull FlexGlideImageView posterImageView) {
    this.rootView = rootView;
    this.adContentTextView = adContentTextView;
    this.assetLabelsView = assetLabelsView;
    this.briefTextView = briefTextView;
    this.headlineTextView = headlineTextView;
    this.metadataView = metadataView;
    this.positionTextView = positionTextView;
    this.posterFilterView = posterFilterView;
    this.posterImageContainer = posterImageContainer;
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
  public static AssetCardTrendingContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AssetCardTrendingContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; the parent only shapes the layout params. A true
    // attachToParent needs a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.asset_card_trending_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AssetCardTrendingContentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is set before each lookup so a break carries the failing id. For example, if
    // position_text_view is absent, id holds R.id.position_text_view and the views after it are
    // never looked up.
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
      // id was not touched by the brief lookup above, so the optional view can never be the one
      // named in the exception.
      id = R.id.headline_text_view;
      AppCompatTextView headlineTextView = ViewBindings.findChildViewById(rootView, id);
      if (headlineTextView == null) {
        break missingId;
      }

      id = R.id.metadata_view;
      MetadataView metadataView = ViewBindings.findChildViewById(rootView, id);
      if (metadataView == null) {
        break missingId;
      }

      id = R.id.position_text_view;
      AppCompatTextView positionTextView = ViewBindings.findChildViewById(rootView, id);
      if (positionTextView == null) {
        break missingId;
      }

      id = R.id.poster_filter_view;
      View posterFilterView = ViewBindings.findChildViewById(rootView, id);
      if (posterFilterView == null) {
        break missingId;
      }

      id = R.id.poster_image_container;
      FrameLayout posterImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (posterImageContainer == null) {
        break missingId;
      }

      id = R.id.poster_image_view;
      FlexGlideImageView posterImageView = ViewBindings.findChildViewById(rootView, id);
      if (posterImageView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other type makes this cast throw
      // ClassCastException.
      return new AssetCardTrendingContentBinding((ConstraintLayout) rootView, adContentTextView,
          assetLabelsView, briefTextView, headlineTextView, metadataView, positionTextView,
          posterFilterView, posterImageContainer, posterImageView);
    }
    // Reached only via a break. getResourceName turns the id into a package:id/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
