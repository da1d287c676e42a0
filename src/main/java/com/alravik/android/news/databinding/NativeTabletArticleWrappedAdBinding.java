/*
 * Wraps the native_tablet_article_wrapped_ad layout, whose root LinearLayout is itself the ad
 * frame. bind therefore needs no child lookups and only checks for null and casts.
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

public final class NativeTabletArticleWrappedAdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Always the same object as the root, since bind passes the one cast view for both.
   */
  @NonNull
  public final LinearLayout adFrame;

  private NativeTabletArticleWrappedAdBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout adFrame) {
    this.rootView = rootView;
    this.adFrame = adFrame;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NativeTabletArticleWrappedAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NativeTabletArticleWrappedAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only. The explicit addView below needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.native_tablet_article_wrapped_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NativeTabletArticleWrappedAdBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout throws ClassCastException here.
    LinearLayout adFrame = (LinearLayout) rootView;

    return new NativeTabletArticleWrappedAdBinding((LinearLayout) rootView, adFrame);
  }
}
