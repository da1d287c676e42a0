/*
 * Binds snackbar_suggest, whose root is a SuggestionSnackbarView and which exposes no child views.
 * bind null-checks and casts the root, and everything else about the view is reached through
 * getRoot().
 */
package com.alravik.android.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alravik.android.news.R;
import com.alravik.android.news.features.front.feature_promotion.channel_suggest.ui.SuggestionSnackbarView;

public final class SnackbarSuggestBinding implements ViewBinding {
  @NonNull
  private final SuggestionSnackbarView rootView;

  private SnackbarSuggestBinding(@NonNull SuggestionSnackbarView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public SuggestionSnackbarView getRoot() {
    return rootView;
  }

  @NonNull
  public static SnackbarSuggestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SnackbarSuggestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent, but the view joins it only when attachToParent is true; that
    // case needs a non-null parent.
    View root = inflater.inflate(R.layout.snackbar_suggest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SnackbarSuggestBinding bind(@NonNull View rootView) {
    // The check is explicit because @NonNull is not enforced at run time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class throws ClassCastException here.
    return new SnackbarSuggestBinding((SuggestionSnackbarView) rootView);
  }
}
