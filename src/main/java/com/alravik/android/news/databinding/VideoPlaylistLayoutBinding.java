/*
 * Binds the full video playlist screen: a LinearLayout root holding a toolbar, a media3
 * PlayerView, loading and error views, separate portrait and landscape playlist containers, and
 * the nested details panel. Callers inflate the screen layout or bind an existing view. bind looks
 * up twelve children in a fixed order, binds the details child through
 * VideoPlaylistDetailsBinding, and throws naming the first required id it cannot find. A returned
 * binding therefore has every field non-null, including all nine views inside the details panel.
 */
package com.alravik.android.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alravik.android.common.ui.view.InlineErrorView;
import com.alravik.android.news.R;

public final class VideoPlaylistLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View descriptionShadow;

  @NonNull
  public final ProgressBar feedLoadingProgress;

  @NonNull
  public final FrameLayout loadScreen;

  @NonNull
  public final PlayerView playerView;

  /**
   * Both playlist containers are required, since bind checks both ids regardless of orientation.
   */
  @NonNull
  public final FrameLayout playlistContainerLandscape;

  @NonNull
  public final FrameLayout playlistContainerPortrait;

  @NonNull
  public final LinearLayout playlistWrapper;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RelativeLayout videoLayout;

  @NonNull
  public final RelativeLayout videoPlaylistContainer;

  /**
   * A binding, not a view; its fields give access to the details panel's title, length and
   * description views.
   */
  @NonNull
  public final VideoPlaylistDetailsBinding videoPlaylistDetails;

  @NonNull
  public final InlineErrorView viewGroupInlineError;

  /**
   * Private; bind is the only caller and has already confirmed every argument present.
   */
  private VideoPlaylistLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull View descriptionShadow, @NonNull ProgressBar feedLoadingProgress,
      @NonNull FrameLayout loadScreen, @NonNull PlayerView playerView,
      @NonNull FrameLayout playlistContainerLandscape,
      @NonNull FrameLayout playlistContainerPortrait, @NonNull LinearLayout playlistWrapper,
      @NonNull Toolbar toolbar, @NonNull RelativeLayout videoLayout,
      @NonNull RelativeLayout videoPlaylistContainer,
      @NonNull VideoPlaylistDetailsBinding videoPlaylistDetails,
      @NonNull InlineErrorView viewGroupInlineError) {
    this.rootView = rootView;
    this.descriptionShadow = descriptionShadow;
    this.feedLoadingProgress = feedLoadingProgress;
    this.loadScreen = loadScreen;
    this.playerView = playerView;
    this.playlistContainerLandscape = playlistContainerLandscape;
    this.playlistContainerPortrait = playlistContainerPortrait;
    this.playlistWrapper = playlistWrapper;
    this.toolbar = toolbar;
    this.videoLayout = videoLayout;
    this.videoPlaylistContainer = videoPlaylistContainer;
    this.videoPlaylistDetails = videoPlaylistDetails;
    this.viewGroupInlineError = viewGroupInlineError;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoPlaylistLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoPlaylistLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, supplies layout params only; attaching is done afterwards by addView, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.video_playlist_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoPlaylistLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in this order and each sets id first, so the exception names the earliest
      // missing view in this sequence.
      id = R.id.description_shadow;
      View descriptionShadow = ViewBindings.findChildViewById(rootView, id);
      if (descriptionShadow == null) {
        break missingId;
      }

      id = R.id.feed_loading_progress;
      ProgressBar feedLoadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (feedLoadingProgress == null) {
        break missingId;
      }

      id = R.id.load_screen;
      FrameLayout loadScreen = ViewBindings.findChildViewById(rootView, id);
      if (loadScreen == null) {
        break missingId;
      }

      id = R.id.player_view;
      // Typed as the media3 PlayerView; a view with this id of any other class throws
      // ClassCastException at this assignment.
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.playlist_container_landscape;
      FrameLayout playlistContainerLandscape = ViewBindings.findChildViewById(rootView, id);
      if (playlistContainerLandscape == null) {
        break missingId;
      }

      id = R.id.playlist_container_portrait;
      FrameLayout playlistContainerPortrait = ViewBindings.findChildViewById(rootView, id);
      if (playlistContainerPortrait == null) {
        break missingId;
      }

      id = R.id.playlist_wrapper;
      LinearLayout playlistWrapper = ViewBindings.findChildViewById(rootView, id);
      if (playlistWrapper == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.video_layout;
      RelativeLayout videoLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoLayout == null) {
        break missingId;
      }

      id = R.id.video_playlist_container;
      RelativeLayout videoPlaylistContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoPlaylistContainer == null) {
        break missingId;
      }

      id = R.id.video_playlist_details;
      // Found as a plain View and handed to the details binding, which needs it to be a
      // LinearLayout containing the nine details ids.
      View videoPlaylistDetails = ViewBindings.findChildViewById(rootView, id);
      if (videoPlaylistDetails == null) {
        break missingId;
      }
      // Runs before viewGroupInlineError is checked, so if the details panel lacks video_title,
      // the exception names video_title even when the inline error view is also absent.
      VideoPlaylistDetailsBinding binding_videoPlaylistDetails = VideoPlaylistDetailsBinding.bind(videoPlaylistDetails);

      id = R.id.viewGroupInlineError;
      InlineErrorView viewGroupInlineError = ViewBindings.findChildViewById(rootView, id);
      if (viewGroupInlineError == null) {
        break missingId;
      }

      // Reached only after all twelve lookups and the nested bind succeed; the root itself must be
      // a LinearLayout, or the cast throws.
      return new VideoPlaylistLayoutBinding((LinearLayout) rootView, descriptionShadow,
          feedLoadingProgress, loadScreen, playerView, playlistContainerLandscape,
          playlistContainerPortrait, playlistWrapper, toolbar, videoLayout, videoPlaylistContainer,
          binding_videoPlaylistDetails, viewGroupInlineError);
    }
    // getResourceName gives the full resource name of the first absent id, since each assignment
    // to id comes before its check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
