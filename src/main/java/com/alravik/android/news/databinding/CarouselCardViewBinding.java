/*
 * Gives typed access to the views of the carousel_card_view layout, whose root is a CardView.
 * Callers either inflate the layout through one of the two inflate methods or pass an already
 * inflated root to bind. Both routes end in bind, which looks up nine descendant views by ID and
 * hands them, with the cast root, to the private constructor. A binding is only built when every
 * view is present, so its final public fields hold non-null references for as long as the binding
 * exists.
 */
package com.alravik.android.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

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
import com.alravik.android.news.features.base.view.FollowTopicView;
import com.alravik.android.news.features.base.view.SavedArticleIcon;

public final class CarouselCardViewBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed through getRoot with its CardView type
   * so callers need no cast.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ComposeView assetLabelsView;

  @NonNull
  public final FollowTopicView followTopicView;

  @NonNull
  public final AppCompatTextView footerInfoTextView;

  @NonNull
  public final AppCompatTextView headlineTextView;

  @NonNull
  public final MediaIconView mediaIconView;

  /**
   * Typed as plain View, so only the base View API is available on it without a cast.
   */
  @NonNull
  public final View posterFilterView;

  @NonNull
  public final FlexGlideImageView posterImageView;

  @NonNull
  public final SavedArticleIcon saveView;

  @NonNull
  public final Space spaceView;

  /**
   * Private, so instances come only from bind, which calls it only after every lookup has returned
   * a non-null view.
   */
  private CarouselCardViewBinding(@NonNull CardView rootView,
      @NonNull ComposeView assetLabelsView, @NonNull FollowTopicView followTopicView,
      @NonNull AppCompatTextView footerInfoTextView, @NonNull AppCompatTextView headlineTextView,
      @NonNull MediaIconView mediaIconView, @NonNull View posterFilterView,
      @NonNull FlexGlideImageView posterImageView, @NonNull SavedArticleIcon saveView,
      @NonNull Space spaceView) {
    this.rootView = rootView;
    this.assetLabelsView = assetLabelsView;
    this.followTopicView = followTopicView;
    this.footerInfoTextView = footerInfoTextView;
    this.headlineTextView = headlineTextView;
    this.mediaIconView = mediaIconView;
    this.posterFilterView = posterFilterView;
    this.posterImageView = posterImageView;
    this.saveView = saveView;
    this.spaceView = spaceView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CarouselCardViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to generate LayoutParams from, so the layout_
    // attributes on the layout's root are ignored and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarouselCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes attachToRoot false so parent only supplies LayoutParams; with true the
    // inflater would return parent itself and bind would search parent instead of this layout's
    // root.
    View root = inflater.inflate(R.layout.carousel_card_view, parent, false);
    if (attachToParent) {
      // Adds the root as the last child of parent, after inflation has already sized its
      // LayoutParams for that parent type.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarouselCardViewBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks out of this labeled block with id still holding the ID that was
    // not found, so the code after the block can report it; a complete set of views returns from
    // inside the block instead.
    missingId: {
      id = R.id.asset_labels_view;
      // findChildViewById searches the views beneath the root and returns null when none carries
      // the ID; a view that has the ID but another class fails at this assignment with
      // ClassCastException.
      ComposeView assetLabelsView = ViewBindings.findChildViewById(rootView, id);
      if (assetLabelsView == null) {
        break missingId;
      }

      id = R.id.follow_topic_view;
      FollowTopicView followTopicView = ViewBindings.findChildViewById(rootView, id);
      if (followTopicView == null) {
        break missingId;
      }

      id = R.id.footer_info_text_view;
      AppCompatTextView footerInfoTextView = ViewBindings.findChildViewById(rootView, id);
      if (footerInfoTextView == null) {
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

      id = R.id.poster_filter_view;
      View posterFilterView = ViewBindings.findChildViewById(rootView, id);
      if (posterFilterView == null) {
        break missingId;
      }

      id = R.id.poster_image_view;
      FlexGlideImageView posterImageView = ViewBindings.findChildViewById(rootView, id);
      if (posterImageView == null) {
        break missingId;
      }

      id = R.id.save_view;
      SavedArticleIcon saveView = ViewBindings.findChildViewById(rootView, id);
      if (saveView == null) {
        break missingId;
      }

      id = R.id.space_view;
      Space spaceView = ViewBindings.findChildViewById(rootView, id);
      if (spaceView == null) {
        break missingId;
      }

      // The cast assumes the root is a CardView; any other root fails here with
      // ClassCastException, even though every lookup succeeded.
      return new CarouselCardViewBinding((CardView) rootView, assetLabelsView, followTopicView,
          footerInfoTextView, headlineTextView, mediaIconView, posterFilterView, posterImageView,
          saveView, spaceView);
    }
    // Turns the numeric ID into its full resource name for the message; only the first missing
    // view in lookup order is reported, e.g. if both save_view and space_view are absent the
    // message names save_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
