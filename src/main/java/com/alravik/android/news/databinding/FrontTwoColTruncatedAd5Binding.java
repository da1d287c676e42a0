/*
 * Wraps the LinearLayout root of the front_two_col_truncated_ad_5 layout, which exposes no child
 * views. The binding only inflates or adopts that root and hands it back through getRoot.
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

public final class FrontTwoColTruncatedAd5Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private FrontTwoColTruncatedAd5Binding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrontTwoColTruncatedAd5Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrontTwoColTruncatedAd5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that the root's layout_ attributes are resolved against it.
    // Attaching is left false here and done by addView below, which needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.front_two_col_truncated_ad_5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrontTwoColTruncatedAd5Binding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FrontTwoColTruncatedAd5Binding((LinearLayout) rootView);
  }
}
