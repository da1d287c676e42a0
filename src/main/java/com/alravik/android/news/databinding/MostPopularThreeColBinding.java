/*
 * Wraps the most_popular_three_col layout, whose LinearLayout root has no child views bound by id.
 * inflate and bind only produce a binding that exposes that root.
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

public final class MostPopularThreeColBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private MostPopularThreeColBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MostPopularThreeColBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MostPopularThreeColBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.most_popular_three_col, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MostPopularThreeColBinding bind(@NonNull View rootView) {
    // With no child lookups, this null check is the only validation. A null rootView throws here
    // with the message rootView, since casting null alone would not fail.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout throws ClassCastException.
    return new MostPopularThreeColBinding((LinearLayout) rootView);
  }
}
