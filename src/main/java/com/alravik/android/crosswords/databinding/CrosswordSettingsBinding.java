/*
 * Gives typed access to the views in the settings dialog layout: a title TextView and four
 * SwitchCompat toggles under a LinearLayout root. Both inflate overloads end in bind, which checks
 * that all five views are present and then builds the holder. A missing view makes bind throw,
 * naming the first missing one.
 */
package com.alravik.android.crosswords.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alravik.android.crosswords.R;

public final class CrosswordSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final SwitchCompat jumpToNextSwitch;

  @NonNull
  public final SwitchCompat showMistakesSwitch;

  @NonNull
  public final SwitchCompat skipSquareSwitch;

  @NonNull
  public final SwitchCompat timerSwitch;

  private CrosswordSettingsBinding(@NonNull LinearLayout rootView, @NonNull TextView dialogTitle,
      @NonNull SwitchCompat jumpToNextSwitch, @NonNull SwitchCompat showMistakesSwitch,
      @NonNull SwitchCompat skipSquareSwitch, @NonNull SwitchCompat timerSwitch) {
    this.rootView = rootView;
    this.dialogTitle = dialogTitle;
    this.jumpToNextSwitch = jumpToNextSwitch;
    this.showMistakesSwitch = showMistakesSwitch;
    this.skipSquareSwitch = skipSquareSwitch;
    this.timerSwitch = timerSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CrosswordSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent must be non-null whenever attachToParent is true. Passing false to the inflater
   * lets the parent supply layout params, and the explicit addView adds the view once.
   */
  @NonNull
  public static CrosswordSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.crossword_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CrosswordSettingsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id before it runs, so a break always leaves id naming the view that was not
    // found. The checks run in the order title, jump, mistakes, skip, timer, and the first gap is
    // the one reported.
    missingId: {
      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.jump_to_next_switch;
      SwitchCompat jumpToNextSwitch = ViewBindings.findChildViewById(rootView, id);
      if (jumpToNextSwitch == null) {
        break missingId;
      }

      id = R.id.show_mistakes_switch;
      SwitchCompat showMistakesSwitch = ViewBindings.findChildViewById(rootView, id);
      if (showMistakesSwitch == null) {
        break missingId;
      }

      id = R.id.skip_square_switch;
      SwitchCompat skipSquareSwitch = ViewBindings.findChildViewById(rootView, id);
      if (skipSquareSwitch == null) {
        break missingId;
      }

      id = R.id.timer_switch;
      SwitchCompat timerSwitch = ViewBindings.findChildViewById(rootView, id);
      if (timerSwitch == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after all five
      // lookups have succeeded.
      return new CrosswordSettingsBinding((LinearLayout) rootView, dialogTitle, jumpToNextSwitch,
          showMistakesSwitch, skipSquareSwitch, timerSwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
