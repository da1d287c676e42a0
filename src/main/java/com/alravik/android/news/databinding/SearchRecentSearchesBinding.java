/*
 * Wraps the search_recent_searches layout, whose root is itself a single TextView, so bind
 * performs no child lookups and only casts the view it is given. recentSearchesItem and getRoot
 * both return that same TextView.
 */
package com.alravik.android.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alravik.android.news.R;

public final class SearchRecentSearchesBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView recentSearchesItem;

  private SearchRecentSearchesBinding(@NonNull TextView rootView,
      @NonNull TextView recentSearchesItem) {
    this.rootView = rootView;
    this.recentSearchesItem = recentSearchesItem;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchRecentSearchesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchRecentSearchesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.search_recent_searches, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchRecentSearchesBinding bind(@NonNull View rootView) {
    // Needed because nothing else here would dereference rootView: casting null succeeds, so
    // without this check a null root would reach the constructor. Instead it fails immediately
    // with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here.
    TextView recentSearchesItem = (TextView) rootView;

    return new SearchRecentSearchesBinding((TextView) rootView, recentSearchesItem);
  }
}
