/*
 * Wraps the exo_player_control_view layout, a RelativeLayout root holding ten required playback
 * controls of several widget types, including a media3 DefaultTimeBar. inflate builds the view
 * unattached and optionally adds it to parent. bind then resolves all ten children in one pass and
 * returns a binding only when every one exists. Callers reach the controls through the public
 * fields and the root through getRoot.
 */
package com.alravik.android.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.ui.DefaultTimeBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alravik.android.news.R;

public final class ExoPlayerControlViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton closedCaptions;

  /**
   * enlarge is typed as a plain ImageView while the other tappable controls are ImageButtons;
   * changing the layout's widget type requires changing this field too, or the lookup's cast
   * fails.
   */
  @NonNull
  public final ImageView enlarge;

  @NonNull
  public final TextView exoDuration;

  @NonNull
  public final TextView exoPosition;

  /**
   * The one field whose type comes from the media3 UI library rather than the platform widgets or
   * the app.
   */
  @NonNull
  public final DefaultTimeBar exoProgress;

  @NonNull
  public final ImageButton pause;

  @NonNull
  public final FrameLayout playButtonWrapper;

  @NonNull
  public final ImageButton share;

  @NonNull
  public final FrameLayout videoControlWrapper;

  @NonNull
  public final ImageButton volume;

  private ExoPlayerControlViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton closedCaptions, @NonNull ImageView enlarge,
      @NonNull TextView exoDuration, @NonNull TextView exoPosition,
      @NonNull DefaultTimeBar exoProgress, @NonNull ImageButton pause,
      @NonNull FrameLayout playButtonWrapper, @NonNull ImageButton share,
      @NonNull FrameLayout videoControlWrapper, @NonNull ImageButton volume) {
    this.rootView = rootView;
    this.closedCaptions = closedCaptions;
    this.enlarge = enlarge;
    this.exoDuration = exoDuration;
    this.exoPosition = exoPosition;
    this.exoProgress = exoProgress;
    this.pause = pause;
    this.playButtonWrapper = playButtonWrapper;
    this.share = share;
    this.videoControlWrapper = videoControlWrapper;
    this.volume = volume;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExoPlayerControlViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExoPlayerControlViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; attachment happens in the addView step, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.exo_player_control_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExoPlayerControlViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing required view and reports its resource name.
    int id;
    missingId: {
      // Lookups run in the constructor's argument order; e.g. if both exo_progress and share are
      // missing, the break happens at exo_progress, so only that name appears in the error and
      // share is never looked up.
      id = R.id.closed_captions;
      ImageButton closedCaptions = ViewBindings.findChildViewById(rootView, id);
      if (closedCaptions == null) {
        break missingId;
      }

      id = R.id.enlarge;
      ImageView enlarge = ViewBindings.findChildViewById(rootView, id);
      if (enlarge == null) {
        break missingId;
      }

      id = R.id.exo_duration;
      TextView exoDuration = ViewBindings.findChildViewById(rootView, id);
      if (exoDuration == null) {
        break missingId;
      }

      id = R.id.exo_position;
      TextView exoPosition = ViewBindings.findChildViewById(rootView, id);
      if (exoPosition == null) {
        break missingId;
      }

      id = R.id.exo_progress;
      DefaultTimeBar exoProgress = ViewBindings.findChildViewById(rootView, id);
      if (exoProgress == null) {
        break missingId;
      }

      id = R.id.pause;
      ImageButton pause = ViewBindings.findChildViewById(rootView, id);
      if (pause == null) {
        break missingId;
      }

      id = R.id.play_button_wrapper;
      FrameLayout playButtonWrapper = ViewBindings.findChildViewById(rootView, id);
      if (playButtonWrapper == null) {
        break missingId;
      }

      id = R.id.share;
      ImageButton share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.video_control_wrapper;
      FrameLayout videoControlWrapper = ViewBindings.findChildViewById(rootView, id);
      if (videoControlWrapper == null) {
        break missingId;
      }

      id = R.id.volume;
      ImageButton volume = ViewBindings.findChildViewById(rootView, id);
      if (volume == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all ten lookups succeed, so missing children
      // are reported before a wrong root type.
      return new ExoPlayerControlViewBinding((RelativeLayout) rootView, closedCaptions, enlarge,
          exoDuration, exoPosition, exoProgress, pause, playButtonWrapper, share,
          videoControlWrapper, volume);
    }
    // Reached only by a break. id still holds the value of the failing lookup, which
    // getResourceName turns into a package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
