/*
 * Inflates or wraps the native_tablet_article_video layout and exposes its thumbnail image and
 * frame, title, description and an icon button as typed fields. Both inflate overloads end in
 * bind, which finds each child by ID in a fixed order and throws with the resource name of the
 * first missing one. The object holds references into that one hierarchy and creates no views of
 * its own.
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

public final class NativeTabletArticleVideoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final IconButton auxInfoContainer;

  @NonNull
  public final FlexGlideImageView imgVideoThumb;

  @NonNull
  public final AssetCaptionTextView videoDescription;

  @NonNull
  public final FrameLayout videoThumbLayout;

  @NonNull
  public final TextView videoTitle;

  private NativeTabletArticleVideoBinding(@NonNull RelativeLayout rootView,
      @NonNull IconButton auxInfoContainer, @NonNull FlexGlideImageView imgVideoThumb,
      @NonNull AssetCaptionTextView videoDescription, @NonNull FrameLayout videoThumbLayout,
      @NonNull TextView videoTitle) {
    this.rootView = rootView;
    this.auxInfoContainer = auxInfoContainer;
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
  public static NativeTabletArticleVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent, so the root view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NativeTabletArticleVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never lets the inflater attach, so the parent only supplies layout params. parent must be
    // non-null when attachToParent is true, because addView is called on it directly.
    View root = inflater.inflate(R.layout.native_tablet_article_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NativeTabletArticleVideoBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing child view.
    int id;
    // Each lookup sets id before its check, so the shared code after the block always reports the
    // view that failed. With thumbnail and title both missing, the message names img_video_thumb
    // because it is checked first.
    missingId: {
      id = R.id.aux_info_container;
      IconButton auxInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (auxInfoContainer == null) {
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

      // Requires the layout root to be a RelativeLayout; any other root type throws
      // ClassCastException.
      return new NativeTabletArticleVideoBinding((RelativeLayout) rootView, auxInfoContainer,
          imgVideoThumb, videoDescription, videoThumbLayout, videoTitle);
    }
    // getResourceName turns the numeric ID into a readable package:type/name string for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
