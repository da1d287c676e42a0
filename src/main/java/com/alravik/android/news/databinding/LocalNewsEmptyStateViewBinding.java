/*
 * Binds the local_news_empty_state_view layout, a CardView root holding a RippleButton and two
 * AppCompatTextView children, into typed fields. inflate builds the tree detached, optionally
 * attaches it, then defers to bind. bind resolves the button, then the description, then the title
 * by id; the first absent one stops the search and is named in a NullPointerException, so no
 * binding is ever built with a missing field.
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
import com.alravik.android.news.features.onboarding.RippleButton;

public final class LocalNewsEmptyStateViewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final RippleButton choosePublicationsButton;

  @NonNull
  public final AppCompatTextView descriptionTextView;

  @NonNull
  public final AppCompatTextView titleTextView;

  private LocalNewsEmptyStateViewBinding(@NonNull CardView rootView,
      @NonNull RippleButton choosePublicationsButton,
      @NonNull AppCompatTextView descriptionTextView, @NonNull AppCompatTextView titleTextView) {
    this.rootView = rootView;
    this.choosePublicationsButton = choosePublicationsButton;
    this.descriptionTextView = descriptionTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LocalNewsEmptyStateViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LocalNewsEmptyStateViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the new tree detached while parent lends layout params; addView then needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.local_news_empty_state_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocalNewsEmptyStateViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Lookup order fixes which id is reported: if both the button and the title are absent, only
      // choose_publications_button is named, since the search stops at the first miss.
      id = R.id.choose_publications_button;
      RippleButton choosePublicationsButton = ViewBindings.findChildViewById(rootView, id);
      if (choosePublicationsButton == null) {
        break missingId;
      }

      id = R.id.description_text_view;
      AppCompatTextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      AppCompatTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The root is cast to CardView here, so a layout whose root is another type fails with
      // ClassCastException even after every child is found.
      return new LocalNewsEmptyStateViewBinding((CardView) rootView, choosePublicationsButton,
          descriptionTextView, titleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
