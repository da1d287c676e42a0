/*
 * Binds the video_landing_page_view layout, a MaxWidthLinearLayout root, to an IconButton, two
 * FlexGlideImageView thumbnails and the FrameLayout that holds them. inflate builds the tree and
 * passes it to bind. bind looks up the four children by ID in a fixed order, and either builds the
 * binding or throws a NullPointerException naming the first missing ID. The fields are final and
 * are set only by the private constructor.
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

import com.alravik.android.common.ui.view.FlexGlideImageView;
import com.alravik.android.news.R;
import com.alravik.android.news.features.base.view.IconButton;
import com.alravik.android.news.features.base.view.MaxWidthLinearLayout;

public final class VideoLandingPageViewBinding implements ViewBinding {
  @NonNull
  private final MaxWidthLinearLayout rootView;

  @NonNull
  public final IconButton auxInfoContainer;

  @NonNull
  public final FlexGlideImageView imgVerticalVideoThumb;

  @NonNull
  public final FlexGlideImageView imgVideoThumb;

  /**
   * This is looked up by ID like the image views. Whether those images sit inside it does not
   * change how bind finds them, because each lookup searches the whole tree under the root.
   */
  @NonNull
  public final FrameLayout videoThumbLayout;

  private VideoLandingPageViewBinding(@NonNull MaxWidthLinearLayout rootView,
      @NonNull IconButton auxInfoContainer, @NonNull FlexGlideImageView imgVerticalVideoThumb,
      @NonNull FlexGlideImageView imgVideoThumb, @NonNull FrameLayout videoThumbLayout) {
    this.rootView = rootView;
    this.auxInfoContainer = auxInfoContainer;
    this.imgVerticalVideoThumb = imgVerticalVideoThumb;
    this.imgVideoThumb = imgVideoThumb;
    this.videoThumbLayout = videoThumbLayout;
  }

  @Override
  @NonNull
  public MaxWidthLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoLandingPageViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attaching, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoLandingPageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate never attaches here. addView below does it instead, so bind receives the
    // MaxWidthLinearLayout root and not the parent.
    View root = inflater.inflate(R.layout.video_landing_page_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoLandingPageViewBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be named in the exception.
    int id;
    // id is assigned before each lookup, so a break leaves it naming the failed view. For example,
    // if aux_info_container is found but img_vertical_video_thumb is not, the exception names
    // img_vertical_video_thumb, and the remaining two IDs are skipped.
    missingId: {
      id = R.id.aux_info_container;
      // The generic lookup casts to IconButton. A view with this ID of another class throws
      // ClassCastException at this assignment instead of yielding null.
      IconButton auxInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (auxInfoContainer == null) {
        break missingId;
      }

      id = R.id.img_vertical_video_thumb;
      FlexGlideImageView imgVerticalVideoThumb = ViewBindings.findChildViewById(rootView, id);
      if (imgVerticalVideoThumb == null) {
        break missingId;
      }

      id = R.id.img_video_thumb;
      FlexGlideImageView imgVideoThumb = ViewBindings.findChildViewById(rootView, id);
      if (imgVideoThumb == null) {
        break missingId;
      }

      id = R.id.video_thumb_layout;
      FrameLayout videoThumbLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoThumbLayout == null) {
        break missingId;
      }

      // The cast requires the layout root to be a MaxWidthLinearLayout. A plain LinearLayout root
      // would throw ClassCastException here.
      return new VideoLandingPageViewBinding((MaxWidthLinearLayout) rootView, auxInfoContainer,
          imgVerticalVideoThumb, imgVideoThumb, videoThumbLayout);
    }
    // Runs only after a break. getResourceName converts id into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
