/*
 * Binds the article_bottom_timestamp layout, whose root is a single BylineTimestampTextView. bind
 * rejects null, casts the root, and stores it as both rootView and articleTimestamp.
 */
package com.alravik.android.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alravik.android.news.R;
import com.alravik.android.news.features.base.view.BylineTimestampTextView;

public final class ArticleBottomTimestampBinding implements ViewBinding {
  @NonNull
  private final BylineTimestampTextView rootView;

  @NonNull
  public final BylineTimestampTextView articleTimestamp;

  private ArticleBottomTimestampBinding(@NonNull BylineTimestampTextView rootView,
      @NonNull BylineTimestampTextView articleTimestamp) {
    this.rootView = rootView;
    this.articleTimestamp = articleTimestamp;
  }

  @Override
  @NonNull
  public BylineTimestampTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ArticleBottomTimestampBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArticleBottomTimestampBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens through addView when
    // requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.article_bottom_timestamp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArticleBottomTimestampBinding bind(@NonNull View rootView) {
    // An explicit check is needed because casting a null reference succeeds and would store null
    // in both fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the inflated root is another view type.
    BylineTimestampTextView articleTimestamp = (BylineTimestampTextView) rootView;

    return new ArticleBottomTimestampBinding((BylineTimestampTextView) rootView, articleTimestamp);
  }
}
