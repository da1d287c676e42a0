/*
 * Gives typed access to the search_results_headline layout: a LinearLayout root with a headline
 * TextView and a spacer view. bind finds headline first, then upper_spacing_view, and stops at the
 * first one that is absent. It throws a NullPointerException naming that id, so a returned binding
 * holds both children. Both inflate methods reach bind after inflating the layout.
 */
package com.alravik.android.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alravik.android.news.R;

public final class SearchResultsHeadlineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView headline;

  /**
   * Typed as plain View, so the lookup accepts any widget carrying this id without a narrower
   * cast.
   */
  @NonNull
  public final View upperSpacingView;

  private SearchResultsHeadlineBinding(@NonNull LinearLayout rootView,
      @NonNull TextView headline, @NonNull View upperSpacingView) {
    this.rootView = rootView;
    this.headline = headline;
    this.upperSpacingView = upperSpacingView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchResultsHeadlineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchResultsHeadlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned View is the layout root; any attach to the parent
    // happens explicitly below.
    View root = inflater.inflate(R.layout.search_results_headline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchResultsHeadlineBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      // The lookups run in order. For example, if both children are absent, only headline is
      // reported, because the first break leaves id holding R.id.headline.
      id = R.id.headline;
      TextView headline = ViewBindings.findChildViewById(rootView, id);
      if (headline == null) {
        break missingId;
      }

      id = R.id.upper_spacing_view;
      View upperSpacingView = ViewBindings.findChildViewById(rootView, id);
      if (upperSpacingView == null) {
        break missingId;
      }

      // The root cast comes last, so a non-LinearLayout root throws ClassCastException only after
      // both children were found.
      return new SearchResultsHeadlineBinding((LinearLayout) rootView, headline, upperSpacingView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
