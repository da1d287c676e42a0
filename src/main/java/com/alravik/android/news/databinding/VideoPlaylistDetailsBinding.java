/*
 * Holds references to the nine required children of the video details panel, whose root is a
 * LinearLayout: title, length, playlist-name and description text views, a scroll view, two plain
 * views and two info LinearLayouts. Views come from inflating the details layout or from bind on
 * an existing view, which is how VideoPlaylistLayoutBinding reaches this panel through its
 * video_playlist_details child. bind walks the ids in a fixed order and stops at the first absent
 * one, so a returned binding has no null field.
 */
package com.alravik.android.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alravik.android.news.R;

public final class VideoPlaylistDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed only as View, so callers get no widget-specific methods without a cast.
   */
  @NonNull
  public final View descriptionArrowIcon;

  @NonNull
  public final TextView playlistName;

  @NonNull
  public final TextView videoDescription;

  @NonNull
  public final View videoDescriptionGradient;

  @NonNull
  public final ScrollView videoDescriptionScrollView;

  @NonNull
  public final LinearLayout videoInfo;

  @NonNull
  public final LinearLayout videoInfoDrawables;

  @NonNull
  public final TextView videoLength;

  @NonNull
  public final TextView videoTitle;

  private VideoPlaylistDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull View descriptionArrowIcon, @NonNull TextView playlistName,
      @NonNull TextView videoDescription, @NonNull View videoDescriptionGradient,
      @NonNull ScrollView videoDescriptionScrollView, @NonNull LinearLayout videoInfo,
      @NonNull LinearLayout videoInfoDrawables, @NonNull TextView videoLength,
      @NonNull TextView videoTitle) {
    this.rootView = rootView;
    this.descriptionArrowIcon = descriptionArrowIcon;
    this.playlistName = playlistName;
    this.videoDescription = videoDescription;
    this.videoDescriptionGradient = videoDescriptionGradient;
    this.videoDescriptionScrollView = videoDescriptionScrollView;
    this.videoInfo = videoInfo;
    this.videoInfoDrawables = videoInfoDrawables;
    this.videoLength = videoLength;
    this.videoTitle = videoTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoPlaylistDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoPlaylistDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches on its own; when asked, attachment happens through addView, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.video_playlist_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoPlaylistDetailsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each step assigns id before the lookup, so a break leaves id naming the view that was not
      // found.
      id = R.id.description_arrow_icon;
      View descriptionArrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (descriptionArrowIcon == null) {
        break missingId;
      }

      id = R.id.playlist_name;
      TextView playlistName = ViewBindings.findChildViewById(rootView, id);
      if (playlistName == null) {
        break missingId;
      }

      id = R.id.video_description;
      TextView videoDescription = ViewBindings.findChildViewById(rootView, id);
      if (videoDescription == null) {
        break missingId;
      }

      id = R.id.video_description_gradient;
      View videoDescriptionGradient = ViewBindings.findChildViewById(rootView, id);
      if (videoDescriptionGradient == null) {
        break missingId;
      }

      // Lookups check only presence and the declared type, and a view of another class under this
      // id throws ClassCastException at the assignment; how these nine views nest is not checked.
      id = R.id.video_description_scroll_view;
      ScrollView videoDescriptionScrollView = ViewBindings.findChildViewById(rootView, id);
      if (videoDescriptionScrollView == null) {
        break missingId;
      }

      id = R.id.video_info;
      LinearLayout videoInfo = ViewBindings.findChildViewById(rootView, id);
      if (videoInfo == null) {
        break missingId;
      }

      id = R.id.video_info_drawables;
      LinearLayout videoInfoDrawables = ViewBindings.findChildViewById(rootView, id);
      if (videoInfoDrawables == null) {
        break missingId;
      }

      id = R.id.video_length;
      TextView videoLength = ViewBindings.findChildViewById(rootView, id);
      if (videoLength == null) {
        break missingId;
      }

      id = R.id.video_title;
      TextView videoTitle = ViewBindings.findChildViewById(rootView, id);
      if (videoTitle == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; a root other than a LinearLayout throws
      // ClassCastException here.
      return new VideoPlaylistDetailsBinding((LinearLayout) rootView, descriptionArrowIcon,
          playlistName, videoDescription, videoDescriptionGradient, videoDescriptionScrollView,
          videoInfo, videoInfoDrawables, videoLength, videoTitle);
    }
    // For example, if video_info and video_title are both absent, id was last set to
    // R.id.video_info, so only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
