/*
 * Holds references to the views of the big_story_card_view layout under a LinearLayout root.
 * inflate creates the tree, can attach it to a parent, and passes the root to bind. bind finds
 * eight child views by id in declaration order. It either returns a binding holding all of them or
 * throws a NullPointerException naming the first id not found. Each lookup is cast to its field
 * type, such as ComposeView, CardView or FlexGlideImageView, so the layout must declare those
 * exact classes for those ids.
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

public final class BigStoryCardViewBinding implements ViewBinding {
  /**
   * The root is reached only through getRoot. Unlike itemsContainer, which is a separate
   * LinearLayout child, it is not a public field.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ComposeView assetLabelsView;

  @NonNull
  public final AppCompatTextView bigHeadlineTextView;

  @NonNull
  public final AppCompatTextView briefTextView;

  @NonNull
  public final CardView contentCardView;

  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final AppCompatTextView headlineTextView;

  @NonNull
  public final LinearLayout itemsContainer;

  @NonNull
  public final FlexGlideImageView posterImageView;

  /**
   * Private, so a binding exists only after bind has found all eight views. The constructor just
   * stores them.
   */
  private BigStoryCardViewBinding(@NonNull LinearLayout rootView,
      @NonNull ComposeView assetLabelsView, @NonNull AppCompatTextView bigHeadlineTextView,
      @NonNull AppCompatTextView briefTextView, @NonNull CardView contentCardView,
      @NonNull FrameLayout contentContainer, @NonNull AppCompatTextView headlineTextView,
      @NonNull LinearLayout itemsContainer, @NonNull FlexGlideImageView posterImageView) {
    this.rootView = rootView;
    this.assetLabelsView = assetLabelsView;
    this.bigHeadlineTextView = bigHeadlineTextView;
    this.briefTextView = briefTextView;
    this.contentCardView = contentCardView;
    this.contentContainer = contentContainer;
    this.headlineTextView = headlineTextView;
    this.itemsContainer = itemsContainer;
    this.posterImageView = posterImageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BigStoryCardViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BigStoryCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the parent only supplies layout params. With true it must be
    // non-null, because addView below is called on it directly.
    View root = inflater.inflate(R.layout.big_story_card_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so a missing id throws while the root is already
    // attached to parent.
    return bind(root);
  }

  @NonNull
  public static BigStoryCardViewBinding bind(@NonNull View rootView) {
    // Track the id being looked up so a missing view can be named in the error.
    int id;
    // Each lookup that returns null breaks out of the block with id still set to the failing id.
    // The return at the end of the block is the only way past the throw.
    missingId: {
      id = R.id.asset_labels_view;
      ComposeView assetLabelsView = ViewBindings.findChildViewById(rootView, id);
      if (assetLabelsView == null) {
        break missingId;
      }

      id = R.id.big_headline_text_view;
      // Lookups are sequential. If several ids are absent, only the first one in this order is
      // reported; for example, with both brief_text_view and items_container missing, the message
      // names brief_text_view.
      AppCompatTextView bigHeadlineTextView = ViewBindings.findChildViewById(rootView, id);
      if (bigHeadlineTextView == null) {
        break missingId;
      }

      id = R.id.brief_text_view;
      AppCompatTextView briefTextView = ViewBindings.findChildViewById(rootView, id);
      if (briefTextView == null) {
        break missingId;
      }

      id = R.id.content_card_view;
      CardView contentCardView = ViewBindings.findChildViewById(rootView, id);
      if (contentCardView == null) {
        break missingId;
      }

      id = R.id.content_container;
      FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.headline_text_view;
      AppCompatTextView headlineTextView = ViewBindings.findChildViewById(rootView, id);
      if (headlineTextView == null) {
        break missingId;
      }

      id = R.id.items_container;
      LinearLayout itemsContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemsContainer == null) {
        break missingId;
      }

      id = R.id.poster_image_view;
      FlexGlideImageView posterImageView = ViewBindings.findChildViewById(rootView, id);
      if (posterImageView == null) {
        break missingId;
      }

      // The cast of the root to LinearLayout happens only after every child is found. A root of
      // another class fails here even though every lookup passed.
      return new BigStoryCardViewBinding((LinearLayout) rootView, assetLabelsView,
          bigHeadlineTextView, briefTextView, contentCardView, contentContainer, headlineTextView,
          itemsContainer, posterImageView);
    }
    // Converts the int id to its qualified resource name so the exception names the missing view
    // rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
