/*
 * Wraps the LinearLayout root of fullscreen_gallery_view_pager_advertisement_inner with no child
 * references. inflate builds the tree, and bind adopts it after a null check and a cast.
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

public final class FullscreenGalleryViewPagerAdvertisementInnerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private FullscreenGalleryViewPagerAdvertisementInnerBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FullscreenGalleryViewPagerAdvertisementInnerBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root is detached and its layout_
    // attributes have no parent to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FullscreenGalleryViewPagerAdvertisementInnerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fullscreen_gallery_view_pager_advertisement_inner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FullscreenGalleryViewPagerAdvertisementInnerBinding bind(@NonNull View rootView) {
    // A null root throws NullPointerException with message rootView. A root that is not a
    // LinearLayout throws ClassCastException on the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FullscreenGalleryViewPagerAdvertisementInnerBinding((LinearLayout) rootView);
  }
}
