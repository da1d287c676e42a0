/*
 * Gives typed access to the caught_up_menu_item layout: a FrameLayout root with a check image, a
 * counter text and a CircularProgressBar. inflate creates the root, attaching it to a parent only
 * on request, and bind resolves the three views by ID, throwing a NullPointerException named after
 * the first one it cannot find.
 */
package com.alravik.android.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alravik.android.common.ui.view.CircularProgressBar;
import com.alravik.android.news.R;

public final class CaughtUpMenuItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView caughtUpCheck;

  @NonNull
  public final TextView counter;

  @NonNull
  public final CircularProgressBar progressBar;

  /**
   * Private, reached only through bind once all three lookups have succeeded.
   */
  private CaughtUpMenuItemBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView caughtUpCheck, @NonNull TextView counter,
      @NonNull CircularProgressBar progressBar) {
    this.rootView = rootView;
    this.caughtUpCheck = caughtUpCheck;
    this.counter = counter;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CaughtUpMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CaughtUpMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies LayoutParams here; attaching happens separately so
    // bind gets this layout's own root.
    View root = inflater.inflate(R.layout.caught_up_menu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CaughtUpMenuItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run caught_up_check, counter, progress_bar in that order; if both counter and
    // progress_bar are missing, the message names counter.
    missingId: {
      id = R.id.caught_up_check;
      ImageView caughtUpCheck = ViewBindings.findChildViewById(rootView, id);
      if (caughtUpCheck == null) {
        break missingId;
      }

      id = R.id.counter;
      TextView counter = ViewBindings.findChildViewById(rootView, id);
      if (counter == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      CircularProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails here with ClassCastException.
      return new CaughtUpMenuItemBinding((FrameLayout) rootView, caughtUpCheck, counter,
          progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
