/*
 * Binds the big_story_content_card_view layout under a ConstraintLayout root, exposing five child
 * views found by id. inflate builds the tree and can attach it to a parent before handing the root
 * to bind. bind checks each id in a fixed order and throws a NullPointerException naming the first
 * one missing. Otherwise it builds an immutable holder of view references.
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

public final class BigStoryContentCardViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ComposeView assetLabelsView;

  @NonNull
  public final AppCompatTextView headlineTextView;

  @NonNull
  public final FrameLayout posterImageContainer;

  /**
   * A Space draws nothing, but it is still a required id. Removing it from the layout makes bind
   * throw even though nothing visible changes.
   */
  @NonNull
  public final Space posterImageContainerSpace;

  @NonNull
  public final FlexGlideImageView posterImageView;

  /**
   * Private, so callers can obtain an instance only through bind or inflate, after all five
   * lookups have succeeded.
   */
  private BigStoryContentCardViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComposeView assetLabelsView, @NonNull AppCompatTextView headlineTextView,
      @NonNull FrameLayout posterImageContainer, @NonNull Space posterImageContainerSpace,
      @NonNull FlexGlideImageView posterImageView) {
    this.rootView = rootView;
    this.assetLabelsView = assetLabelsView;
    this.headlineTextView = headlineTextView;
    this.posterImageContainer = posterImageContainer;
    this.posterImageContainerSpace = posterImageContainerSpace;
    this.posterImageView = posterImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BigStoryContentCardViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BigStoryContentCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. Attaching, if requested, happens through
    // addView, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.big_story_content_card_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BigStoryContentCardViewBinding bind(@NonNull View rootView) {
    // Track the id being looked up so a missing view can be named in the error.
    int id;
    // The id variable always holds the most recent lookup, so breaking out of this block carries
    // the missing id to the error below.
    missingId: {
      id = R.id.asset_labels_view;
      // The lookup is assigned to ComposeView through an unchecked generic cast. A view with this
      // id but of another class throws ClassCastException instead of reaching the missing-id path.
      ComposeView assetLabelsView = ViewBindings.findChildViewById(rootView, id);
      if (assetLabelsView == null) {
        break missingId;
      }

      id = R.id.headline_text_view;
      AppCompatTextView headlineTextView = ViewBindings.findChildViewById(rootView, id);
      if (headlineTextView == null) {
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

      // The root is cast to ConstraintLayout only after all child lookups pass. A root of another
      // class fails here with ClassCastException.
      return new BigStoryContentCardViewBinding((ConstraintLayout) rootView, assetLabelsView,
          headlineTextView, posterImageContainer, posterImageContainerSpace, posterImageView);
    }
    // Reached only when a lookup returned null. Turns the int id into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
