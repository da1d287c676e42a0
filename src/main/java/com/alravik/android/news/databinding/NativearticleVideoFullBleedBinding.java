/*
 * Binds the full-bleed variant of the native article video block. inflate builds
 * R.layout.nativearticle_video_full_bleed and hands the root to bind, which looks up six required
 * children by ID and keeps them beside the RelativeLayout root. Compared with the plain video
 * binding, this one has a single thumbnail plus a showCaption LinearLayout, and no vertical
 * thumbnail. Binding either returns an object whose fields are all non-null or throws a
 * NullPointerException naming the first ID that was not found.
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

public final class NativearticleVideoFullBleedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final IconButton auxInfoContainer;

  @NonNull
  public final FlexGlideImageView imgVideoThumb;

  @NonNull
  public final LinearLayout showCaption;

  @NonNull
  public final AssetCaptionTextView videoDescription;

  @NonNull
  public final FrameLayout videoThumbLayout;

  @NonNull
  public final TextView videoTitle;

  /**
   * Reachable only through bind. The arguments are positional, so the call in bind must list the
   * views in this order.
   */
  private NativearticleVideoFullBleedBinding(@NonNull RelativeLayout rootView,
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
  public static NativearticleVideoFullBleedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without parent layout params, because no parent is given.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NativearticleVideoFullBleedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attachToRoot keeps the return value the inflated RelativeLayout rather
    // than parent. The optional attach happens afterwards, so bind always receives the layout
    // root.
    View root = inflater.inflate(R.layout.nativearticle_video_full_bleed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @SuppressWarnings("ResourceType")
  public static NativearticleVideoFullBleedBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first writes its ID into id, so a break leaves id naming the view that is
    // missing. For example, if showCaption is absent, the lookups for video_description and the
    // IDs after it never run.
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

      // This resource ID is camel case, unlike the snake-case IDs around it, and the lookup uses
      // it as it stands.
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

      // Casting here throws ClassCastException when the layout root is not a RelativeLayout.
      return new NativearticleVideoFullBleedBinding((RelativeLayout) rootView, auxInfoContainer,
          imgVideoThumb, showCaption, videoDescription, videoThumbLayout, videoTitle);
    }
    // The message carries the resource name of the ID left in id, which is the first view not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
