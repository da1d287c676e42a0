/*
 * Inflates and binds the podcast player layout, exposing thirteen child views: playback buttons,
 * title and detail text, elapsed and remaining time labels, an image and a media3 DefaultTimeBar.
 * inflate always ends in bind, which looks up the children in a fixed order and throws
 * NullPointerException naming the first missing ID. Callers therefore never receive a partly
 * filled binding. The root must be a ConstraintLayout.
 */
package com.alravik.android.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.DefaultTimeBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alravik.android.news.R;

/**
 * Fields are final and non-null once bind returns; wiring listeners or player state to them is
 * left to the caller.
 */
public final class PodcastPlayerViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton audioSource;

  @NonNull
  public final ImageButton back15;

  @NonNull
  public final ImageButton close;

  @NonNull
  public final TextView detail;

  @NonNull
  public final ImageButton forward15;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageButton minimize;

  @NonNull
  public final ImageButton playPause;

  @NonNull
  public final ImageButton share;

  @NonNull
  public final TextView timeElapsed;

  @NonNull
  public final TextView timeRemaining;

  @NonNull
  public final DefaultTimeBar timebar;

  @NonNull
  public final TextView title;

  /**
   * Private, so instances come only through bind, after every view has been found.
   */
  private PodcastPlayerViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton audioSource, @NonNull ImageButton back15, @NonNull ImageButton close,
      @NonNull TextView detail, @NonNull ImageButton forward15, @NonNull ImageView image,
      @NonNull ImageButton minimize, @NonNull ImageButton playPause, @NonNull ImageButton share,
      @NonNull TextView timeElapsed, @NonNull TextView timeRemaining,
      @NonNull DefaultTimeBar timebar, @NonNull TextView title) {
    this.rootView = rootView;
    this.audioSource = audioSource;
    this.back15 = back15;
    this.close = close;
    this.detail = detail;
    this.forward15 = forward15;
    this.image = image;
    this.minimize = minimize;
    this.playPause = playPause;
    this.share = share;
    this.timeElapsed = timeElapsed;
    this.timeRemaining = timeRemaining;
    this.timebar = timebar;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PodcastPlayerViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached root, for when the caller adds the view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PodcastPlayerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView below keeps the returned root as the layout's own
    // view. Passing attachToParent as true needs a non-null parent.
    View root = inflater.inflate(R.layout.podcast_player_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PodcastPlayerViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID kept for the error message.
    int id;
    missingId: {
      // Lookups run in declaration order, so when several views are missing, only the first,
      // starting with audio_source, is reported.
      id = R.id.audio_source;
      ImageButton audioSource = ViewBindings.findChildViewById(rootView, id);
      if (audioSource == null) {
        break missingId;
      }

      id = R.id.back_15;
      ImageButton back15 = ViewBindings.findChildViewById(rootView, id);
      if (back15 == null) {
        break missingId;
      }

      id = R.id.close;
      ImageButton close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.detail;
      TextView detail = ViewBindings.findChildViewById(rootView, id);
      if (detail == null) {
        break missingId;
      }

      id = R.id.forward_15;
      ImageButton forward15 = ViewBindings.findChildViewById(rootView, id);
      if (forward15 == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.minimize;
      ImageButton minimize = ViewBindings.findChildViewById(rootView, id);
      if (minimize == null) {
        break missingId;
      }

      id = R.id.play_pause;
      ImageButton playPause = ViewBindings.findChildViewById(rootView, id);
      if (playPause == null) {
        break missingId;
      }

      id = R.id.share;
      ImageButton share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.time_elapsed;
      TextView timeElapsed = ViewBindings.findChildViewById(rootView, id);
      if (timeElapsed == null) {
        break missingId;
      }

      id = R.id.time_remaining;
      TextView timeRemaining = ViewBindings.findChildViewById(rootView, id);
      if (timeRemaining == null) {
        break missingId;
      }

      id = R.id.timebar;
      // The lookup's return type follows the variable, so a view with this ID that is not a
      // DefaultTimeBar fails with ClassCastException here rather than being reported as missing.
      DefaultTimeBar timebar = ViewBindings.findChildViewById(rootView, id);
      if (timebar == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast comes last, so an unexpected root class is noticed only after all thirteen
      // children were found.
      return new PodcastPlayerViewBinding((ConstraintLayout) rootView, audioSource, back15, close,
          detail, forward15, image, minimize, playPause, share, timeElapsed, timeRemaining,
          timebar, title);
    }
    // Converts the numeric ID kept in id into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
