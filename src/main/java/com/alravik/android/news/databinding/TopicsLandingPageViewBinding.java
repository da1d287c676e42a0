/*
 * Binds the topics_landing_page_view layout, whose root is a MaxWidthLinearLayout. The root view
 * itself also serves as the landingPageBottomInfoLayout field. Besides that, bind requires one
 * child, a RelatedTagsView found by id. Both inflate overloads route through bind.
 */
package com.alravik.android.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alravik.android.news.R;
import com.alravik.android.news.features.base.view.MaxWidthLinearLayout;
import com.alravik.android.news.features.base.view.RelatedTagsView;

public final class TopicsLandingPageViewBinding implements ViewBinding {
  @NonNull
  private final MaxWidthLinearLayout rootView;

  /**
   * The same object as rootView, exposed under this name because bind assigns the root to it.
   */
  @NonNull
  public final MaxWidthLinearLayout landingPageBottomInfoLayout;

  @NonNull
  public final RelatedTagsView relatedTagsView;

  private TopicsLandingPageViewBinding(@NonNull MaxWidthLinearLayout rootView,
      @NonNull MaxWidthLinearLayout landingPageBottomInfoLayout,
      @NonNull RelatedTagsView relatedTagsView) {
    this.rootView = rootView;
    this.landingPageBottomInfoLayout = landingPageBottomInfoLayout;
    this.relatedTagsView = relatedTagsView;
  }

  @Override
  @NonNull
  public MaxWidthLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopicsLandingPageViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and has no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopicsLandingPageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout parameters only, and attaching is done explicitly, so a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.topics_landing_page_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopicsLandingPageViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // No lookup is done for this field: it is the root cast directly, so a root of another type
      // fails here with ClassCastException and never reaches the missing-view path.
      MaxWidthLinearLayout landingPageBottomInfoLayout = (MaxWidthLinearLayout) rootView;

      // The related-tags view is the only child that can be missing, so it is the only id the
      // exception below can name.
      id = R.id.related_tags_view;
      RelatedTagsView relatedTagsView = ViewBindings.findChildViewById(rootView, id);
      if (relatedTagsView == null) {
        break missingId;
      }

      return new TopicsLandingPageViewBinding((MaxWidthLinearLayout) rootView,
          landingPageBottomInfoLayout, relatedTagsView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
