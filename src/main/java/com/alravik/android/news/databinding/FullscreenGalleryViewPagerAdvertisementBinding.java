/*
 * Binds fullscreen_gallery_view_pager_advertisement, whose RelativeLayout root is itself exposed
 * as adContainer. bind performs no child lookup, so it fails only on a null root or on a root of
 * another type. Both inflate overloads end in bind.
 */
package com.alravik.android.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alravik.android.news.R;

public final class FullscreenGalleryViewPagerAdvertisementBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Refers to the same object as rootView, so views added to it go directly under the root.
   */
  @NonNull
  public final RelativeLayout adContainer;

  private FullscreenGalleryViewPagerAdvertisementBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout adContainer) {
    this.rootView = rootView;
    this.adContainer = adContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FullscreenGalleryViewPagerAdvertisementBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FullscreenGalleryViewPagerAdvertisementBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching. addView below attaches when asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.fullscreen_gallery_view_pager_advertisement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FullscreenGalleryViewPagerAdvertisementBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is reused as adContainer, and no separate view is searched for. A
    // non-RelativeLayout root throws ClassCastException here.
    RelativeLayout adContainer = (RelativeLayout) rootView;

    return new FullscreenGalleryViewPagerAdvertisementBinding((RelativeLayout) rootView,
        adContainer);
  }
}
