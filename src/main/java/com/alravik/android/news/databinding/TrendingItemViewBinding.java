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

/**
 * Binds the trending_item_view layout, a ConstraintLayout root, to six child views: a ComposeView
 * for labels, headline and position texts, and a poster built from a filter view and an image
 * inside a container. Both inflate overloads end in bind, which looks up each child by id in a
 * fixed order. bind returns a binding only when all six are present and otherwise throws naming
 * the first absent id. Fields are final and set once, so a binding stays tied to one tree.
 */
public final class TrendingItemViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ComposeView assetLabelsView;

  @NonNull
  public final AppCompatTextView headlineTextView;

  @NonNull
  public final AppCompatTextView positionTextView;

  /**
   * Typed as a plain View, so bind accepts any view type carrying this id.
   */
  @NonNull
  public final View posterFilterView;

  @NonNull
  public final FrameLayout posterImageContainer;

  @NonNull
  public final FlexGlideImageView posterImageView;

  private TrendingItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComposeView assetLabelsView, @NonNull AppCompatTextView headlineTextView,
      @NonNull AppCompatTextView positionTextView, @NonNull View posterFilterView,
      @NonNull FrameLayout posterImageContainer, @NonNull FlexGlideImageView posterImageView) {
    this.rootView = rootView;
    this.assetLabelsView = assetLabelsView;
    this.headlineTextView = headlineTextView;
    this.positionTextView = positionTextView;
    this.posterFilterView = posterFilterView;
    this.posterImageContainer = posterImageContainer;
    this.posterImageView = posterImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrendingItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root stays detached and gets no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrendingItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so the inflater builds layout parameters for it; addView below
    // attaches it, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.trending_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrendingItemViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Search order is labels, headline, position, filter, container, image, and it stops at the
    // first miss. For example, with the labels, headline and position views present but
    // poster_filter_view absent, id ends as R.id.poster_filter_view and the last two ids are not
    // searched.
    missingId: {
      id = R.id.asset_labels_view;
      ComposeView assetLabelsView = ViewBindings.findChildViewById(rootView, id);
      if (assetLabelsView == null) {
        break missingId;
      }

      id = R.id.headline_text_view;
      AppCompatTextView headlineTextView = ViewBindings.findChildViewById(rootView, id);
      if (headlineTextView == null) {
        break missingId;
      }

      id = R.id.position_text_view;
      AppCompatTextView positionTextView = ViewBindings.findChildViewById(rootView, id);
      if (positionTextView == null) {
        break missingId;
      }

      id = R.id.poster_filter_view;
      // No cast narrower than View is implied here, so this lookup fails only when the id is
      // absent.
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

      // The cast expects a ConstraintLayout root; another root type raises ClassCastException
      // instead of the missing-view exception.
      return new TrendingItemViewBinding((ConstraintLayout) rootView, assetLabelsView,
          headlineTextView, positionTextView, posterFilterView, posterImageContainer,
          posterImageView);
    }
    // Converts the id left by the failed lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
