/*
 * Binds the video block of a native article. inflate builds R.layout.nativearticle_video and
 * passes its root to bind, which finds six required child views by ID and stores them in final
 * fields beside the RelativeLayout root. A caller that already has an inflated view can call bind
 * directly, and getRoot then returns that same view. A missing ID stops binding with a
 * NullPointerException that names the ID, so a binding object exists only when every field is
 * non-null.
 */
package com.alravik.android.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alravik.android.common.ui.view.FlexGlideImageView;
import com.alravik.android.news.R;
import com.alravik.android.news.features.base.view.AssetCaptionTextView;
import com.alravik.android.news.features.base.view.IconButton;

public final class NativearticleVideoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final IconButton auxInfoContainer;

  @NonNull
  public final FlexGlideImageView imgVerticalVideoThumb;

  @NonNull
  public final FlexGlideImageView imgVideoThumb;

  @NonNull
  public final AssetCaptionTextView videoDescription;

  @NonNull
  public final FrameLayout videoThumbLayout;

  @NonNull
  public final TextView videoTitle;

  /**
   * Private, so instances come only from bind, which has already rejected every null view before
   * calling this.
   */
  private NativearticleVideoBinding(@NonNull RelativeLayout rootView,
      @NonNull IconButton auxInfoContainer, @NonNull FlexGlideImageView imgVerticalVideoThumb,
      @NonNull FlexGlideImageView imgVideoThumb, @NonNull AssetCaptionTextView videoDescription,
      @NonNull FrameLayout videoThumbLayout, @NonNull TextView videoTitle) {
    this.rootView = rootView;
    this.auxInfoContainer = auxInfoContainer;
    this.imgVerticalVideoThumb = imgVerticalVideoThumb;
    this.imgVideoThumb = imgVideoThumb;
    this.videoDescription = videoDescription;
    this.videoThumbLayout = videoThumbLayout;
    this.videoTitle = videoTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NativearticleVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a parent and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NativearticleVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used to resolve layout params, but attachToRoot is false so that inflate
    // returns the layout's own root rather than parent. Attaching is done by hand below, and bind
    // can then cast that root to RelativeLayout.
    View root = inflater.inflate(R.layout.nativearticle_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @SuppressWarnings("ResourceType")
  public static NativearticleVideoBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block sends any failed lookup to the error path below while id still holds the
    // ID that failed. Lookups run in field order, so if both img_video_thumb and video_title are
    // absent, the message names img_video_thumb.
    missingId: {
      id = R.id.aux_info_container;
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

      id = R.id.video_description;
      AssetCaptionTextView videoDescription = ViewBindings.findChildViewById(rootView, id);
      if (videoDescription == null) {
        break missingId;
      }

      id = R.id.video_thumb_layout;
      FrameLayout videoThumbLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoThumbLayout == null) {
        break missingId;
      }

      id = R.id.video_title;
      TextView videoTitle = ViewBindings.findChildViewById(rootView, id);
      if (videoTitle == null) {
        break missingId;
      }

      // This cast throws ClassCastException if rootView is not a RelativeLayout, even when all six
      // children were found.
      return new NativearticleVideoBinding((RelativeLayout) rootView, auxInfoContainer,
          imgVerticalVideoThumb, imgVideoThumb, videoDescription, videoThumbLayout, videoTitle);
    }
    // Turns the numeric ID of the first missing view into its full resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
