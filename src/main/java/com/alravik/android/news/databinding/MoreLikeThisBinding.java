/*
 * Binds the more_like_this layout, a FrameLayout root holding nine required views: a CardView, a
 * gradient View, header and headline text, a FlexGlideImageView, an inner FrameLayout, and
 * timestamp, top-square and top-text TextViews. inflate inflates the layout unattached, optionally
 * adds the root to the given parent, and calls bind. bind looks up the nine views in that order
 * and returns the binding only when all are found. Otherwise it throws a NullPointerException
 * naming the first one missing.
 */
package com.alravik.android.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alravik.android.common.ui.view.FlexGlideImageView;
import com.alravik.android.news.R;

public final class MoreLikeThisBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView card;

  @NonNull
  public final View gradient;

  @NonNull
  public final TextView header;

  @NonNull
  public final TextView headline;

  @NonNull
  public final FlexGlideImageView image;

  /**
   * A nested FrameLayout found by id; it is distinct from rootView, which findChildViewById cannot
   * return.
   */
  @NonNull
  public final FrameLayout layout;

  @NonNull
  public final TextView timestamp;

  @NonNull
  public final TextView topSquare;

  @NonNull
  public final TextView topText;

  /**
   * Private; the arguments follow the lookup order in bind.
   */
  private MoreLikeThisBinding(@NonNull FrameLayout rootView, @NonNull CardView card,
      @NonNull View gradient, @NonNull TextView header, @NonNull TextView headline,
      @NonNull FlexGlideImageView image, @NonNull FrameLayout layout, @NonNull TextView timestamp,
      @NonNull TextView topSquare, @NonNull TextView topText) {
    this.rootView = rootView;
    this.card = card;
    this.gradient = gradient;
    this.header = header;
    this.headline = headline;
    this.image = image;
    this.layout = layout;
    this.timestamp = timestamp;
    this.topSquare = topSquare;
    this.topText = topText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MoreLikeThisBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoreLikeThisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater only so the root's layout params can be built for it;
    // it is not attached here.
    View root = inflater.inflate(R.layout.more_like_this, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoreLikeThisBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.card;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.gradient;
      // Typed as a plain View, so a view of any class with this id is accepted.
      View gradient = ViewBindings.findChildViewById(rootView, id);
      if (gradient == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.headline;
      TextView headline = ViewBindings.findChildViewById(rootView, id);
      if (headline == null) {
        break missingId;
      }

      id = R.id.image;
      // Must be a FlexGlideImageView or a subclass; another class with this id throws
      // ClassCastException on assignment instead of reaching the missing-view exception.
      FlexGlideImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.layout;
      FrameLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.timestamp;
      TextView timestamp = ViewBindings.findChildViewById(rootView, id);
      if (timestamp == null) {
        break missingId;
      }

      id = R.id.top_square;
      TextView topSquare = ViewBindings.findChildViewById(rootView, id);
      if (topSquare == null) {
        break missingId;
      }

      id = R.id.top_text;
      TextView topText = ViewBindings.findChildViewById(rootView, id);
      if (topText == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root.
      return new MoreLikeThisBinding((FrameLayout) rootView, card, gradient, header, headline,
          image, layout, timestamp, topSquare, topText);
    }
    // Example: with image missing, card through headline were found and id was set to R.id.image
    // just before the break. The message names image, and nothing after it is checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
