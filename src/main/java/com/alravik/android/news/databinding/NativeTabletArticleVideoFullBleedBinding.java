/*
 * Inflates or wraps the native_tablet_article_video_full_bleed layout and exposes its thumbnail
 * image and frame, title, description, an icon button and a caption container as typed fields.
 * Both inflate overloads end in bind, which resolves the six children by ID in a fixed order and
 * throws with the resource name of the first missing one. Apart from the caption container, the
 * child IDs match those of the tablet video layout, so the same ID constants serve both.
 */
package com.alravik.android.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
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

public final class NativeTabletArticleVideoFullBleedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final IconButton auxInfoContainer;

  @NonNull
  public final FlexGlideImageView imgVideoThumb;

  /**
   * Looked up by the camel-case ID showCaption, unlike the snake_case IDs of the other children.
   */
  @NonNull
  public final LinearLayout showCaption;

  @NonNull
  public final AssetCaptionTextView videoDescription;

  @NonNull
  public final FrameLayout videoThumbLayout;

  @NonNull
  public final TextView videoTitle;

  private NativeTabletArticleVideoFullBleedBinding(@NonNull RelativeLayout rootView,
      @NonNull IconButton auxInfoContainer, @NonNull FlexGlideImageView imgVideoThumb,
      @NonNull LinearLayout showCaption, @NonNull AssetCaptionTextView videoDescription,
      @NonNull FrameLayout videoThumbLayout, @NonNull TextView videoTitle) {
    this.rootView = rootView;
    this.auxInfoContainer = auxInfoContainer;
    this.imgVideoThumb = imgVideoThumb;
    this.showCaption = showCaption;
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
  public static NativeTabletArticleVideoFullBleedBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Convenience overload with no parent, leaving the root detached and without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NativeTabletArticleVideoFullBleedBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below rather than by the inflater, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.native_tablet_article_video_full_bleed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NativeTabletArticleVideoFullBleedBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing child view.
    int id;
    // Checks run in field order. If, say, showCaption and video_title are both missing, the
    // exception reports showCaption, because the block breaks at the first null.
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

      id = R.id.showCaption;
      LinearLayout showCaption = ViewBindings.findChildViewById(rootView, id);
      if (showCaption == null) {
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

      // The root must be a RelativeLayout; otherwise this cast throws ClassCastException even
      // after all six lookups have succeeded.
      return new NativeTabletArticleVideoFullBleedBinding((RelativeLayout) rootView,
          auxInfoContainer, imgVideoThumb, showCaption, videoDescription, videoThumbLayout,
          videoTitle);
    }
    // id still holds the ID of the failed lookup, so the message names exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
