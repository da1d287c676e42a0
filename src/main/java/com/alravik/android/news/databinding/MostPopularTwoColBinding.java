/*
 * Wraps the LinearLayout root of the most_popular_two_col layout and hands it out through getRoot;
 * no child views are held. Both inflate overloads build the view tree and pass it to bind, the
 * only place an instance is created.
 */
package com.alravik.android.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alravik.android.news.R;

public final class MostPopularTwoColBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private MostPopularTwoColBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MostPopularTwoColBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MostPopularTwoColBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated without attaching, so the parent only supplies layout params
    // here. When attachToParent is true, parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.most_popular_two_col, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MostPopularTwoColBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the view passed in is not a LinearLayout.
    return new MostPopularTwoColBinding((LinearLayout) rootView);
  }
}
