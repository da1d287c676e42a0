/*
 * Wraps the LinearLayout root of front_two_col_4; that layout has no bound child views, so only
 * the root is kept. Both inflate methods end in bind, which can also wrap a view that is already
 * inflated.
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

public final class FrontTwoCol4Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private FrontTwoCol4Binding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrontTwoCol4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrontTwoCol4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so the inflater can build matching layout params. Attaching waits for
    // the flag below, and a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.front_two_col_4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrontTwoCol4Binding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FrontTwoCol4Binding((LinearLayout) rootView);
  }
}
