/*
 * Binds the carousel_card_view_all_view layout, whose root is a CardView containing one required
 * UnderlineTagTextView child. inflate builds the tree and can attach it to a parent, then passes
 * the root to bind. bind looks up the child by id and throws a NullPointerException naming
 * view_all_text_view if it is missing. Otherwise it returns a binding holding the root and the
 * text view.
 */
package com.alravik.android.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alravik.android.common.ui.view.UnderlineTagTextView;
import com.alravik.android.news.R;

public final class CarouselCardViewAllViewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * The only child exposed. Its class must match in the layout, because the lookup result is cast
   * to UnderlineTagTextView when it is assigned.
   */
  @NonNull
  public final UnderlineTagTextView viewAllTextView;

  private CarouselCardViewAllViewBinding(@NonNull CardView rootView,
      @NonNull UnderlineTagTextView viewAllTextView) {
    this.rootView = rootView;
    this.viewAllTextView = viewAllTextView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CarouselCardViewAllViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarouselCardViewAllViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false nothing is attached. The parent, if given, is used only to build
    // the root's layout params.
    View root = inflater.inflate(R.layout.carousel_card_view_all_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarouselCardViewAllViewBinding bind(@NonNull View rootView) {
    // Track the id being looked up so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.view_all_text_view;
      // A null result breaks out of the block. A view of another class with this id throws
      // ClassCastException here instead.
      UnderlineTagTextView viewAllTextView = ViewBindings.findChildViewById(rootView, id);
      if (viewAllTextView == null) {
        break missingId;
      }

      // The root is cast to CardView only after the child lookup succeeds, so a root of another
      // class fails at this point.
      return new CarouselCardViewAllViewBinding((CardView) rootView, viewAllTextView);
    }
    // Reached only when the lookup returned null. The int id is turned into its resource name for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
