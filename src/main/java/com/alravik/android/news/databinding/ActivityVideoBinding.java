/*
 * Inflates activity_video and binds its player view, its toolbar and an included header, whose
 * views are wrapped in a nested OpinionHatBinding. bind resolves hat_layout, player_view and
 * toolbar in that order and throws with the first id it cannot find. It stores the RelativeLayout
 * root both as rootView and as videoOuterLayout.
 */
package com.alravik.android.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alravik.android.news.R;

public final class ActivityVideoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A binding rather than a View: the included layout's root is found by id and then handed to
   * OpinionHatBinding.bind.
   */
  @NonNull
  public final OpinionHatBinding hatLayout;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The root itself, so it is the same object getRoot() returns.
   */
  @NonNull
  public final RelativeLayout videoOuterLayout;

  private ActivityVideoBinding(@NonNull RelativeLayout rootView, @NonNull OpinionHatBinding hatLayout,
      @NonNull PlayerView playerView, @NonNull Toolbar toolbar,
      @NonNull RelativeLayout videoOuterLayout) {
    this.rootView = rootView;
    this.hatLayout = hatLayout;
    this.playerView = playerView;
    this.toolbar = toolbar;
    this.videoOuterLayout = videoOuterLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflated root, not parent, reaches bind; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.hat_layout;
      // Kept as a plain View because its children are resolved by the nested binding, not here.
      View hatLayout = ViewBindings.findChildViewById(rootView, id);
      if (hatLayout == null) {
        break missingId;
      }
      // Runs before player_view and toolbar are checked, so anything OpinionHatBinding.bind throws
      // surfaces ahead of a missing-id report for those two.
      OpinionHatBinding binding_hatLayout = OpinionHatBinding.bind(hatLayout);

      id = R.id.player_view;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Taken by cast, so it has no missing-id case; a root that is not a RelativeLayout throws
      // ClassCastException here.
      RelativeLayout videoOuterLayout = (RelativeLayout) rootView;

      return new ActivityVideoBinding((RelativeLayout) rootView, binding_hatLayout, playerView,
          toolbar, videoOuterLayout);
    }
    // id holds the failed lookup, so a missing player view produces "Missing required view with
    // ID: com.alravik.android.news:id/player_view".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
