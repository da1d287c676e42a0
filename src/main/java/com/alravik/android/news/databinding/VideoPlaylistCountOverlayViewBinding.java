/*
 * Binds the count overlay, a LinearLayout root holding a label TextView and a play ImageView,
 * either by inflating its layout or by binding an existing view. bind checks both ids in order and
 * throws on the first one missing, so a returned binding always has both fields set.
 */
package com.alravik.android.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alravik.android.news.R;

public final class VideoPlaylistCountOverlayViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView videoPlaylistLabel;

  @NonNull
  public final ImageView videoPlaylistPlayImage;

  private VideoPlaylistCountOverlayViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView videoPlaylistLabel, @NonNull ImageView videoPlaylistPlayImage) {
    this.rootView = rootView;
    this.videoPlaylistLabel = videoPlaylistLabel;
    this.videoPlaylistPlayImage = videoPlaylistPlayImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoPlaylistCountOverlayViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoPlaylistCountOverlayViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only; the view joins it below when attachToParent is true,
    // which then needs a non-null parent.
    View root = inflater.inflate(R.layout.video_playlist_count_overlay_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoPlaylistCountOverlayViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Checked first, so if both children are missing the message names the label id.
      id = R.id.videoPlaylistLabel;
      TextView videoPlaylistLabel = ViewBindings.findChildViewById(rootView, id);
      if (videoPlaylistLabel == null) {
        break missingId;
      }

      id = R.id.videoPlaylistPlayImage;
      ImageView videoPlaylistPlayImage = ViewBindings.findChildViewById(rootView, id);
      if (videoPlaylistPlayImage == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout, and this also applies to the gallery_photo_overlay
      // view passed in from the card's bind.
      return new VideoPlaylistCountOverlayViewBinding((LinearLayout) rootView, videoPlaylistLabel,
          videoPlaylistPlayImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
