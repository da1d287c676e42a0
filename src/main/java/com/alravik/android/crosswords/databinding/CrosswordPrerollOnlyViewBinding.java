/*
 * Gives typed access to the two children of the preroll layout, a media3 PlayerView and a
 * volume-control ImageView, under a FrameLayout root. Both inflate overloads end in bind, and a
 * root that is already inflated can go straight to bind. bind either returns a holder whose fields
 * never change or throws for the first view it cannot find.
 */
package com.alravik.android.crosswords.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alravik.android.crosswords.R;

public final class CrosswordPrerollOnlyViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final ImageView volumeControl;

  private CrosswordPrerollOnlyViewBinding(@NonNull FrameLayout rootView,
      @NonNull PlayerView playerView, @NonNull ImageView volumeControl) {
    this.rootView = rootView;
    this.playerView = playerView;
    this.volumeControl = volumeControl;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CrosswordPrerollOnlyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent must be non-null whenever attachToParent is true, because addView is then called on
   * it.
   */
  @NonNull
  public static CrosswordPrerollOnlyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view, while a non-null parent still
    // supplies layout params for the root. The view is then added at most once, by the explicit
    // addView below.
    View root = inflater.inflate(R.layout.crossword_preroll_only_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CrosswordPrerollOnlyViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.player_view;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.volume_control;
      ImageView volumeControl = ViewBindings.findChildViewById(rootView, id);
      if (volumeControl == null) {
        break missingId;
      }

      return new CrosswordPrerollOnlyViewBinding((FrameLayout) rootView, playerView,
          volumeControl);
    }
    // At this point id still holds the lookup that failed, so getResourceName turns it into a full
    // name of the form package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
