/*
 * Binds the video_length_overlay_view layout, a LinearLayout root holding a length label and a
 * play image, to typed fields. inflate builds the tree and passes it to bind. bind finds the
 * TextView and then the ImageView by ID, and either constructs the binding or throws naming the
 * first missing ID.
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

public final class VideoLengthOverlayViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView videoLengthLabel;

  @NonNull
  public final ImageView videoPlayImage;

  private VideoLengthOverlayViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView videoLengthLabel, @NonNull ImageView videoPlayImage) {
    this.rootView = rootView;
    this.videoLengthLabel = videoLengthLabel;
    this.videoPlayImage = videoPlayImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoLengthOverlayViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching. The caller must add the returned root to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoLengthOverlayViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params. Attaching happens through addView below, so bind
    // gets the overlay root, and a true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.video_length_overlay_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoLengthOverlayViewBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be named in the exception.
    int id;
    // The label is checked before the image. If both are missing, the error names
    // video_length_label.
    missingId: {
      id = R.id.video_length_label;
      TextView videoLengthLabel = ViewBindings.findChildViewById(rootView, id);
      if (videoLengthLabel == null) {
        break missingId;
      }

      id = R.id.video_play_image;
      ImageView videoPlayImage = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayImage == null) {
        break missingId;
      }

      // This cast requires a LinearLayout root, and throws ClassCastException for any other root
      // class.
      return new VideoLengthOverlayViewBinding((LinearLayout) rootView, videoLengthLabel,
          videoPlayImage);
    }
    // Reached only through a break, with id set to the ID of the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
