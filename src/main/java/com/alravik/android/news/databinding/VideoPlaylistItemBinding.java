/*
 * Binds one playlist row, whose root is a FrameLayout, to its now-playing label, inner
 * RelativeLayout, length and title labels and thumbnail. Rows are made by inflating the item
 * layout, optionally against a parent for layout params, or by binding an existing row view. bind
 * checks the five ids in order and throws on the first absent one, so no returned binding has a
 * null field.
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

public final class VideoPlaylistItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView nowPlaying;

  @NonNull
  public final RelativeLayout playlistItem;

  @NonNull
  public final TextView videoLength;

  @NonNull
  public final FlexGlideImageView videoThumbnail;

  @NonNull
  public final TextView videoTitle;

  /**
   * Reachable only through bind, which passes views it has already confirmed present.
   */
  private VideoPlaylistItemBinding(@NonNull FrameLayout rootView, @NonNull TextView nowPlaying,
      @NonNull RelativeLayout playlistItem, @NonNull TextView videoLength,
      @NonNull FlexGlideImageView videoThumbnail, @NonNull TextView videoTitle) {
    this.rootView = rootView;
    this.nowPlaying = nowPlaying;
    this.playlistItem = playlistItem;
    this.videoLength = videoLength;
    this.videoThumbnail = videoThumbnail;
    this.videoTitle = videoTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoPlaylistItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoPlaylistItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the row take layout params from the parent without being
    // added; when attachToParent is true, addView does the adding and parent must be non-null.
    View root = inflater.inflate(R.layout.video_playlist_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoPlaylistItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.now_playing;
      TextView nowPlaying = ViewBindings.findChildViewById(rootView, id);
      if (nowPlaying == null) {
        break missingId;
      }

      id = R.id.playlist_item;
      RelativeLayout playlistItem = ViewBindings.findChildViewById(rootView, id);
      if (playlistItem == null) {
        break missingId;
      }

      // VideoPlaylistDetailsBinding also looks up this id, but each binding searches only under
      // its own root, so the two do not clash.
      id = R.id.video_length;
      TextView videoLength = ViewBindings.findChildViewById(rootView, id);
      if (videoLength == null) {
        break missingId;
      }

      id = R.id.video_thumbnail;
      FlexGlideImageView videoThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (videoThumbnail == null) {
        break missingId;
      }

      id = R.id.video_title;
      TextView videoTitle = ViewBindings.findChildViewById(rootView, id);
      if (videoTitle == null) {
        break missingId;
      }

      // Reached after all five views are found; a root that is not a FrameLayout throws
      // ClassCastException here.
      return new VideoPlaylistItemBinding((FrameLayout) rootView, nowPlaying, playlistItem,
          videoLength, videoThumbnail, videoTitle);
    }
    // If the thumbnail is missing, id was last set to R.id.video_thumbnail and the title is never
    // checked, so the message names the thumbnail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
