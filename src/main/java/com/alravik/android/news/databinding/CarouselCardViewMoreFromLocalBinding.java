/*
 * Gives typed access to the carousel_card_view_more_from_local layout, a CardView root holding one
 * text view. inflate creates the layout, optionally attaches it to a parent, and defers to bind,
 * which checks that the text view exists and casts the root; a missing view ends in a
 * NullPointerException naming its resource ID.
 */
package com.alravik.android.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alravik.android.news.R;

public final class CarouselCardViewMoreFromLocalBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatTextView moreFromLocalTextView;

  private CarouselCardViewMoreFromLocalBinding(@NonNull CardView rootView,
      @NonNull AppCompatTextView moreFromLocalTextView) {
    this.rootView = rootView;
    this.moreFromLocalTextView = moreFromLocalTextView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CarouselCardViewMoreFromLocalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarouselCardViewMoreFromLocalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the view to parent afterwards, so bind always receives the
    // layout's own root rather than parent.
    View root = inflater.inflate(R.layout.carousel_card_view_more_from_local, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarouselCardViewMoreFromLocalBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, id can only hold more_from_local_text_view when the block is left
    // early.
    missingId: {
      id = R.id.more_from_local_text_view;
      AppCompatTextView moreFromLocalTextView = ViewBindings.findChildViewById(rootView, id);
      if (moreFromLocalTextView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a CardView.
      return new CarouselCardViewMoreFromLocalBinding((CardView) rootView,
          moreFromLocalTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
