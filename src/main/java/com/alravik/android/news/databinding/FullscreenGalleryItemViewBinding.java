/*
 * Binds fullscreen_gallery_item_view, whose FrameLayout root must contain a GalleryImageViewTouch
 * with id fullscreen_gallery_image. bind finds it and returns the binding, or throws a
 * NullPointerException naming that id when it is absent. inflate creates the tree and then calls
 * bind.
 */
package com.alravik.android.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alravik.android.news.R;
import com.alravik.android.news.features.base.view.GalleryImageViewTouch;

public final class FullscreenGalleryItemViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Set by the constructor from the lookup in bind, so it is non-null on any binding that exists.
   */
  @NonNull
  public final GalleryImageViewTouch fullscreenGalleryImage;

  private FullscreenGalleryItemViewBinding(@NonNull FrameLayout rootView,
      @NonNull GalleryImageViewTouch fullscreenGalleryImage) {
    this.rootView = rootView;
    this.fullscreenGalleryImage = fullscreenGalleryImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FullscreenGalleryItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FullscreenGalleryItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching happens through addView when requested,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.fullscreen_gallery_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FullscreenGalleryItemViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fullscreen_gallery_image;
      GalleryImageViewTouch fullscreenGalleryImage = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenGalleryImage == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new FullscreenGalleryItemViewBinding((FrameLayout) rootView, fullscreenGalleryImage);
    }
    // There is only one lookup, so reaching here always means fullscreen_gallery_image was
    // missing. getResourceName supplies its name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
