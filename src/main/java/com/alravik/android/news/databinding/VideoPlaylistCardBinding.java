/*
 * Wraps a video playlist card whose root is a RelativeLayout, holding typed references to its
 * caption, image, image layout and a nested count overlay binding. Both inflate routes end in
 * bind, which looks up each required child by id and throws on the first one absent. The overlay
 * child is bound through VideoPlaylistCountOverlayViewBinding, so its own label and play image
 * must also be present.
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

public final class VideoPlaylistCardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A nested binding rather than a raw view, built from the gallery_photo_overlay child, so
   * callers reach the overlay's label and play image through it.
   */
  @NonNull
  public final VideoPlaylistCountOverlayViewBinding galleryPhotoOverlay;

  @NonNull
  public final AssetCaptionTextView videoPlaylistCaption;

  @NonNull
  public final FlexGlideImageView videoPlaylistImage;

  @NonNull
  public final RelativeLayout videoPlaylistImageLayout;

  /**
   * Private, so bind is the only caller, and it passes only views it has already found.
   */
  private VideoPlaylistCardBinding(@NonNull RelativeLayout rootView,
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
  public static VideoPlaylistCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoPlaylistCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the parent still supplies layout params, then adds the
    // view itself below; a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.video_playlist_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoPlaylistCardBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.gallery_photo_overlay;
      View galleryPhotoOverlay = ViewBindings.findChildViewById(rootView, id);
      if (galleryPhotoOverlay == null) {
        break missingId;
      }
      // Runs before the card's remaining ids are checked, so an overlay lacking videoPlaylistLabel
      // throws naming that id even if the caption is also gone.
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

      // The root itself must be a RelativeLayout, or this cast throws ClassCastException.
      return new VideoPlaylistCardBinding((RelativeLayout) rootView, binding_galleryPhotoOverlay,
          videoPlaylistCaption, videoPlaylistImage, videoPlaylistImageLayout);
    }
    // id still holds the last value assigned before the break, which is the first id not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
