/*
 * Inflates or wraps the native_tablet_article_playlist layout and exposes its caption, image,
 * image container and count overlay as typed fields. Both inflate overloads end in bind, which
 * finds each child by ID in a fixed order and throws with the resource name of the first one it
 * cannot find. The object holds references into that one view hierarchy and creates no views of
 * its own.
 */
package com.alravik.android.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alravik.android.common.ui.view.FlexGlideImageView;
import com.alravik.android.news.R;
import com.alravik.android.news.features.base.view.AssetCaptionTextView;

public final class NativeTabletArticlePlaylistBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Nested binding for the overlay view, so callers reach the overlay's own children through this
   * field instead of looking them up again.
   */
  @NonNull
  public final VideoPlaylistCountOverlayViewBinding galleryPhotoOverlay;

  @NonNull
  public final AssetCaptionTextView videoPlaylistCaption;

  @NonNull
  public final FlexGlideImageView videoPlaylistImage;

  @NonNull
  public final RelativeLayout videoPlaylistImageLayout;

  private NativeTabletArticlePlaylistBinding(@NonNull RelativeLayout rootView,
      @NonNull VideoPlaylistCountOverlayViewBinding galleryPhotoOverlay,
      @NonNull AssetCaptionTextView videoPlaylistCaption,
      @NonNull FlexGlideImageView videoPlaylistImage,
      @NonNull RelativeLayout videoPlaylistImageLayout) {
    this.rootView = rootView;
    this.galleryPhotoOverlay = galleryPhotoOverlay;
    this.videoPlaylistCaption = videoPlaylistCaption;
    this.videoPlaylistImage = videoPlaylistImage;
    this.videoPlaylistImageLayout = videoPlaylistImageLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NativeTabletArticlePlaylistBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent, so the root gets no layout params from a container and
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NativeTabletArticlePlaylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so parent only supplies layout params. Attaching
    // happens explicitly below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.native_tablet_article_playlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NativeTabletArticlePlaylistBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing child view.
    int id;
    // If several children are absent, only the first in this order is reported: with both caption
    // and image missing, the exception names the video_playlist_caption ID.
    missingId: {
      id = R.id.gallery_photo_overlay;
      View galleryPhotoOverlay = ViewBindings.findChildViewById(rootView, id);
      if (galleryPhotoOverlay == null) {
        break missingId;
      }
      VideoPlaylistCountOverlayViewBinding binding_galleryPhotoOverlay = VideoPlaylistCountOverlayViewBinding.bind(galleryPhotoOverlay);

      id = R.id.video_playlist_caption;
      AssetCaptionTextView videoPlaylistCaption = ViewBindings.findChildViewById(rootView, id);
      if (videoPlaylistCaption == null) {
        break missingId;
      }

      id = R.id.video_playlist_image;
      FlexGlideImageView videoPlaylistImage = ViewBindings.findChildViewById(rootView, id);
      if (videoPlaylistImage == null) {
        break missingId;
      }

      id = R.id.video_playlist_image_layout;
      RelativeLayout videoPlaylistImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoPlaylistImageLayout == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new NativeTabletArticlePlaylistBinding((RelativeLayout) rootView,
          binding_galleryPhotoOverlay, videoPlaylistCaption, videoPlaylistImage,
          videoPlaylistImageLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
