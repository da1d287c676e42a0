/*
 * Binds gallery_count_overlay_view: a LinearLayout root holding two required TextViews,
 * galleryImageCount and galleryPhotosLabel. bind finds them in that order and returns the binding
 * only when both exist, otherwise it throws a NullPointerException naming the first missing id.
 * inflate builds the tree and then calls bind.
 */
package com.alravik.android.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alravik.android.news.R;

public final class GalleryCountOverlayViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Both text fields are assigned from bind's lookups, so they are non-null on any constructed
   * binding.
   */
  @NonNull
  public final TextView galleryImageCount;

  @NonNull
  public final TextView galleryPhotosLabel;

  private GalleryCountOverlayViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView galleryImageCount, @NonNull TextView galleryPhotosLabel) {
    this.rootView = rootView;
    this.galleryImageCount = galleryImageCount;
    this.galleryPhotosLabel = galleryPhotosLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GalleryCountOverlayViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GalleryCountOverlayViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach. addView does so when attachToParent is true, and parent must
    // then be non-null.
    View root = inflater.inflate(R.layout.gallery_count_overlay_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GalleryCountOverlayViewBinding bind(@NonNull View rootView) {
    // id is updated before each lookup. If galleryImageCount is absent, the break leaves id as
    // R.id.galleryImageCount, and galleryPhotosLabel is never searched.
    int id;
    missingId: {
      id = R.id.galleryImageCount;
      TextView galleryImageCount = ViewBindings.findChildViewById(rootView, id);
      if (galleryImageCount == null) {
        break missingId;
      }

      id = R.id.galleryPhotosLabel;
      TextView galleryPhotosLabel = ViewBindings.findChildViewById(rootView, id);
      if (galleryPhotosLabel == null) {
        break missingId;
      }

      return new GalleryCountOverlayViewBinding((LinearLayout) rootView, galleryImageCount,
          galleryPhotosLabel);
    }
    // getResourceName converts the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
