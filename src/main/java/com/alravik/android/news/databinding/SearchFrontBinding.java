/*
 * Gives typed access to the views of the search_front layout so callers never look children up by
 * id themselves. Callers either inflate the layout through one of the inflate methods or hand an
 * already-inflated view to bind. Both paths end in bind, which finds each required child under the
 * root and passes them all to the private constructor. If any child is absent, bind throws a
 * NullPointerException naming that id, so a returned binding never holds a null field. The root
 * must be a LinearLayout, and it backs both getRoot and searchFront.
 */
package com.alravik.android.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.alravik.android.news.R;
import com.alravik.android.news.features.search.CustomSearchView;
import com.alravik.android.news.features.search.SearchErrorView;
import com.google.android.material.tabs.TabLayout;

public final class SearchFrontBinding implements ViewBinding {
  /**
   * Returned by getRoot, and it is the same object as searchFront because bind passes the one cast
   * root for both.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button clear;

  @NonNull
  public final SearchErrorView failureView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recentSearches;

  @NonNull
  public final TextView recentSearchesHeader;

  @NonNull
  public final LinearLayout recentSearchesLayout;

  @NonNull
  public final ViewPager2 resultsViewpager;

  @NonNull
  public final TabLayout resultsViewpagerTabs;

  /**
   * Taken from the root itself rather than from a child lookup, so it can never be the view that
   * bind reports as missing.
   */
  @NonNull
  public final LinearLayout searchFront;

  @NonNull
  public final FrameLayout searchResultsLayout;

  @NonNull
  public final CustomSearchView searchToolbar;

  @NonNull
  public final FrameLayout singleResultsView;

  @NonNull
  public final LinearLayout tabbedResultsView;

  /**
   * Private, so instances come only from bind, which has already rejected a null for every
   * argument before calling here.
   */
  private SearchFrontBinding(@NonNull LinearLayout rootView, @NonNull Button clear,
      @NonNull SearchErrorView failureView, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recentSearches, @NonNull TextView recentSearchesHeader,
      @NonNull LinearLayout recentSearchesLayout, @NonNull ViewPager2 resultsViewpager,
      @NonNull TabLayout resultsViewpagerTabs, @NonNull LinearLayout searchFront,
      @NonNull FrameLayout searchResultsLayout, @NonNull CustomSearchView searchToolbar,
      @NonNull FrameLayout singleResultsView, @NonNull LinearLayout tabbedResultsView) {
    this.rootView = rootView;
    this.clear = clear;
    this.failureView = failureView;
    this.progressBar = progressBar;
    this.recentSearches = recentSearches;
    this.recentSearchesHeader = recentSearchesHeader;
    this.recentSearchesLayout = recentSearchesLayout;
    this.resultsViewpager = resultsViewpager;
    this.resultsViewpagerTabs = resultsViewpagerTabs;
    this.searchFront = searchFront;
    this.searchResultsLayout = searchResultsLayout;
    this.searchToolbar = searchToolbar;
    this.singleResultsView = singleResultsView;
    this.tabbedResultsView = tabbedResultsView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchFrontBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchFrontBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the returned View is the layout
    // root and not the parent, while the parent still supplies layout params. The attach is then
    // done explicitly below.
    View root = inflater.inflate(R.layout.search_front, parent, false);
    // The parent is nullable, but passing null together with attachToParent true fails here with a
    // NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchFrontBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // Labelled block. Each break skips the return and falls through to the throw, with id still
    // holding the lookup that failed.
    missingId: {
      // id is set before every lookup so the error path reports the right one. For example, if
      // progress_bar returns null, id holds R.id.progress_bar and the message ends in
      // id/progress_bar.
      id = R.id.clear;
      Button clear = ViewBindings.findChildViewById(rootView, id);
      if (clear == null) {
        break missingId;
      }

      id = R.id.failure_view;
      SearchErrorView failureView = ViewBindings.findChildViewById(rootView, id);
      if (failureView == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recent_searches;
      RecyclerView recentSearches = ViewBindings.findChildViewById(rootView, id);
      if (recentSearches == null) {
        break missingId;
      }

      id = R.id.recent_searches_header;
      TextView recentSearchesHeader = ViewBindings.findChildViewById(rootView, id);
      if (recentSearchesHeader == null) {
        break missingId;
      }

      id = R.id.recent_searches_layout;
      LinearLayout recentSearchesLayout = ViewBindings.findChildViewById(rootView, id);
      if (recentSearchesLayout == null) {
        break missingId;
      }

      id = R.id.results_viewpager;
      ViewPager2 resultsViewpager = ViewBindings.findChildViewById(rootView, id);
      if (resultsViewpager == null) {
        break missingId;
      }

      id = R.id.results_viewpager_tabs;
      TabLayout resultsViewpagerTabs = ViewBindings.findChildViewById(rootView, id);
      if (resultsViewpagerTabs == null) {
        break missingId;
      }

      // A plain cast, not a lookup. A root that is not a LinearLayout throws ClassCastException
      // here, after the first eight lookups have succeeded, instead of the missing-view error.
      LinearLayout searchFront = (LinearLayout) rootView;

      id = R.id.search_results_layout;
      FrameLayout searchResultsLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchResultsLayout == null) {
        break missingId;
      }

      id = R.id.search_toolbar;
      CustomSearchView searchToolbar = ViewBindings.findChildViewById(rootView, id);
      if (searchToolbar == null) {
        break missingId;
      }

      id = R.id.single_results_view;
      FrameLayout singleResultsView = ViewBindings.findChildViewById(rootView, id);
      if (singleResultsView == null) {
        break missingId;
      }

      id = R.id.tabbed_results_view;
      LinearLayout tabbedResultsView = ViewBindings.findChildViewById(rootView, id);
      if (tabbedResultsView == null) {
        break missingId;
      }

      // rootView is cast again for the private root field, so rootView and searchFront refer to
      // the same view.
      return new SearchFrontBinding((LinearLayout) rootView, clear, failureView, progressBar,
          recentSearches, recentSearchesHeader, recentSearchesLayout, resultsViewpager,
          resultsViewpagerTabs, searchFront, searchResultsLayout, searchToolbar, singleResultsView,
          tabbedResultsView);
    }
    // Converts the numeric id into its full resource name, which is readable in the exception
    // message. Only the first missing view is ever reported, even if later ones are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
