/*
 * Gives typed access to the bar layout: four ImageView buttons, two TextViews for the timer and
 * the bar's own LinearLayout root. Both inflate overloads end in bind. bind checks each child,
 * takes the root itself for the settingsBar field and builds the holder only if every lookup
 * succeeds.
 */
package com.alravik.android.crosswords.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alravik.android.crosswords.R;

public final class SettingsBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView allPuzzles;

  @NonNull
  public final ImageView hints;

  @NonNull
  public final ImageView settings;

  /**
   * This refers to the same object as rootView, so settingsBar and getRoot() return one
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout settingsBar;

  @NonNull
  public final TextView showTimer;

  @NonNull
  public final ImageView startPause;

  @NonNull
  public final TextView timeElapsed;

  @NonNull
  public final ImageView timerIcon;

  private SettingsBarBinding(@NonNull LinearLayout rootView, @NonNull ImageView allPuzzles,
      @NonNull ImageView hints, @NonNull ImageView settings, @NonNull LinearLayout settingsBar,
      @NonNull TextView showTimer, @NonNull ImageView startPause, @NonNull TextView timeElapsed,
      @NonNull ImageView timerIcon) {
    this.rootView = rootView;
    this.allPuzzles = allPuzzles;
    this.hints = hints;
    this.settings = settings;
    this.settingsBar = settingsBar;
    this.showTimer = showTimer;
    this.startPause = startPause;
    this.timeElapsed = timeElapsed;
    this.timerIcon = timerIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent must be non-null whenever attachToParent is true, because addView is then called on
   * it after a detached inflate.
   */
  @NonNull
  public static SettingsBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.settings_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsBarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.all_puzzles;
      ImageView allPuzzles = ViewBindings.findChildViewById(rootView, id);
      if (allPuzzles == null) {
        break missingId;
      }

      id = R.id.hints;
      ImageView hints = ViewBindings.findChildViewById(rootView, id);
      if (hints == null) {
        break missingId;
      }

      id = R.id.settings;
      ImageView settings = ViewBindings.findChildViewById(rootView, id);
      if (settings == null) {
        break missingId;
      }

      // findChildViewById searches only beneath rootView and would never return the root, so the
      // root view carrying this id is taken directly. If the root is not a LinearLayout, this cast
      // throws ClassCastException before any later checks run.
      LinearLayout settingsBar = (LinearLayout) rootView;

      // The remaining checks run after the cast, so a missing show_timer is reported only when the
      // root is already known to be a LinearLayout.
      id = R.id.show_timer;
      TextView showTimer = ViewBindings.findChildViewById(rootView, id);
      if (showTimer == null) {
        break missingId;
      }

      id = R.id.start_pause;
      ImageView startPause = ViewBindings.findChildViewById(rootView, id);
      if (startPause == null) {
        break missingId;
      }

      id = R.id.time_elapsed;
      TextView timeElapsed = ViewBindings.findChildViewById(rootView, id);
      if (timeElapsed == null) {
        break missingId;
      }

      id = R.id.timer_icon;
      ImageView timerIcon = ViewBindings.findChildViewById(rootView, id);
      if (timerIcon == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as settingsBar, after a second cast
      // that the earlier one has already shown to succeed.
      return new SettingsBarBinding((LinearLayout) rootView, allPuzzles, hints, settings,
          settingsBar, showTimer, startPause, timeElapsed, timerIcon);
    }
    // id names the last failed lookup. settingsBar is never the reported view, because its
    // assignment performs no lookup and cannot break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
