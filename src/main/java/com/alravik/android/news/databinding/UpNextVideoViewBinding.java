/*
 * Binds the up_next_video_view layout to typed public fields for countdown text, a circular
 * progress bar inside a RelativeLayout, a video thumbnail with an overlay view, and several text
 * labels. inflate creates the tree and delegates to bind. bind looks up nine children by ID in a
 * fixed order and passes them to the private constructor, which stores them in final fields. If
 * any lookup returns null, no binding is built, and the thrown NullPointerException names the
 * first ID that failed.
 */
package com.alravik.android.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alravik.android.common.ui.view.CircularProgressBar;
import com.alravik.android.common.ui.view.FlexGlideImageView;
import com.alravik.android.news.R;

public final class UpNextVideoViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView countdownCounter;

  @NonNull
  public final TextView countdownLabel;

  /**
   * This is looked up by its own ID like the other children. It is not derived from progressBar or
   * the other nested views.
   */
  @NonNull
  public final RelativeLayout counterAndProgress;

  @NonNull
  public final CircularProgressBar progressBar;

  /**
   * This is typed only as View, so the binding exposes nothing beyond the base View API for the
   * overlay.
   */
  @NonNull
  public final View thumbnailOverlay;

  @NonNull
  public final TextView upNextRelatedText;

  @NonNull
  public final FlexGlideImageView videoThumbnail;

  @NonNull
  public final TextView videoTime;

  @NonNull
  public final TextView videoTitle;

  private UpNextVideoViewBinding(@NonNull LinearLayout rootView, @NonNull TextView countdownCounter,
      @NonNull TextView countdownLabel, @NonNull RelativeLayout counterAndProgress,
      @NonNull CircularProgressBar progressBar, @NonNull View thumbnailOverlay,
      @NonNull TextView upNextRelatedText, @NonNull FlexGlideImageView videoThumbnail,
      @NonNull TextView videoTime, @NonNull TextView videoTitle) {
    this.rootView = rootView;
    this.countdownCounter = countdownCounter;
    this.countdownLabel = countdownLabel;
    this.counterAndProgress = counterAndProgress;
    this.progressBar = progressBar;
    this.thumbnailOverlay = thumbnailOverlay;
    this.upNextRelatedText = upNextRelatedText;
    this.videoThumbnail = videoThumbnail;
    this.videoTime = videoTime;
    this.videoTitle = videoTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent and no attaching, so the returned LinearLayout has no layout params from a
   * container until one adds it.
   */
  @NonNull
  public static UpNextVideoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpNextVideoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. Adding is done below by addView, so bind receives the layout root
    // itself. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.up_next_video_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpNextVideoViewBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be named in the exception.
    int id;
    // Every lookup assigns id first, so when a break leaves the block, id is the ID of the view
    // that was missing. For example, if countdown_counter and countdown_label are present but
    // counter_and_progress is absent, the exception names counter_and_progress, and later IDs are
    // never checked.
    missingId: {
      id = R.id.countdown_counter;
      // findChildViewById searches each child subtree under rootView, so views nested inside inner
      // containers are found by the same call as direct children.
      TextView countdownCounter = ViewBindings.findChildViewById(rootView, id);
      if (countdownCounter == null) {
        break missingId;
      }

      id = R.id.countdown_label;
      TextView countdownLabel = ViewBindings.findChildViewById(rootView, id);
      if (countdownLabel == null) {
        break missingId;
      }

      id = R.id.counter_and_progress;
      RelativeLayout counterAndProgress = ViewBindings.findChildViewById(rootView, id);
      if (counterAndProgress == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      CircularProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.thumbnail_overlay;
      View thumbnailOverlay = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailOverlay == null) {
        break missingId;
      }

      id = R.id.up_next_related_text;
      TextView upNextRelatedText = ViewBindings.findChildViewById(rootView, id);
      if (upNextRelatedText == null) {
        break missingId;
      }

      id = R.id.video_thumbnail;
      FlexGlideImageView videoThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (videoThumbnail == null) {
        break missingId;
      }

      id = R.id.video_time;
      TextView videoTime = ViewBindings.findChildViewById(rootView, id);
      if (videoTime == null) {
        break missingId;
      }

      id = R.id.video_title;
      TextView videoTitle = ViewBindings.findChildViewById(rootView, id);
      if (videoTitle == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout. Any other root class throws
      // ClassCastException here, even after all nine lookups succeeded.
      return new UpNextVideoViewBinding((LinearLayout) rootView, countdownCounter, countdownLabel,
          counterAndProgress, progressBar, thumbnailOverlay, upNextRelatedText, videoThumbnail,
          videoTime, videoTitle);
    }
    // Runs only after a break. getResourceName resolves the int in id to a readable resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
