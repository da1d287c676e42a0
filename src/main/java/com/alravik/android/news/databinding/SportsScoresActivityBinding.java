/*
 * Binds sports_scores_activity, a LinearLayout root with a toolbar, a NativeScoresView, progress
 * views and an included layout. bind looks up seven ids in order. For logo_text_include it finds
 * the included root and wraps it in its own ScoresLogoLayoutBinding, so the include's children are
 * reached through logoTextInclude's fields. The first absent id ends the search with a
 * NullPointerException naming it; otherwise the result keeps every view as a public final field
 * next to the root.
 */
package com.alravik.android.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alravik.android.news.R;
import com.alravik.android.news.features.sports_scores.NativeScoresView;

public final class SportsScoresActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar loadingProgressBar;

  /**
   * Holds a nested binding rather than a view; its root is the view found under logo_text_include.
   */
  @NonNull
  public final ScoresLogoLayoutBinding logoTextInclude;

  @NonNull
  public final NativeScoresView nativeScoresView;

  @NonNull
  public final FrameLayout progressBarLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarLeagues;

  @NonNull
  public final ImageView toolbarLogo;

  private SportsScoresActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar loadingProgressBar, @NonNull ScoresLogoLayoutBinding logoTextInclude,
      @NonNull NativeScoresView nativeScoresView, @NonNull FrameLayout progressBarLayout,
      @NonNull Toolbar toolbar, @NonNull TextView toolbarLeagues, @NonNull ImageView toolbarLogo) {
    this.rootView = rootView;
    this.loadingProgressBar = loadingProgressBar;
    this.logoTextInclude = logoTextInclude;
    this.nativeScoresView = nativeScoresView;
    this.progressBarLayout = progressBarLayout;
    this.toolbar = toolbar;
    this.toolbarLeagues = toolbarLeagues;
    this.toolbarLogo = toolbarLogo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SportsScoresActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SportsScoresActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params only. Attachment follows when attachToParent is true, and
    // then a null parent throws at addView.
    View root = inflater.inflate(R.layout.sports_scores_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SportsScoresActivityBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.loadingProgressBar;
      ProgressBar loadingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgressBar == null) {
        break missingId;
      }

      id = R.id.logo_text_include;
      // Looked up as a plain View because the include is wrapped by another binding class rather
      // than stored directly.
      View logoTextInclude = ViewBindings.findChildViewById(rootView, id);
      if (logoTextInclude == null) {
        break missingId;
      }
      // This runs before native_scores_view and the later ids are looked up, so anything
      // ScoresLogoLayoutBinding.bind throws for the include surfaces ahead of missing views
      // further down.
      ScoresLogoLayoutBinding binding_logoTextInclude = ScoresLogoLayoutBinding.bind(logoTextInclude);

      id = R.id.native_scores_view;
      NativeScoresView nativeScoresView = ViewBindings.findChildViewById(rootView, id);
      if (nativeScoresView == null) {
        break missingId;
      }

      id = R.id.progress_bar_layout;
      FrameLayout progressBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressBarLayout == null) {
        break missingId;
      }

      // Toolbar here is the AndroidX appcompat class, so a platform android.widget.Toolbar with
      // this id would throw ClassCastException.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_leagues;
      TextView toolbarLeagues = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLeagues == null) {
        break missingId;
      }

      id = R.id.toolbar_logo;
      ImageView toolbarLogo = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLogo == null) {
        break missingId;
      }

      // The root cast is the last step, so any missing id is reported before a root that is not a
      // LinearLayout fails.
      return new SportsScoresActivityBinding((LinearLayout) rootView, loadingProgressBar,
          binding_logoTextInclude, nativeScoresView, progressBarLayout, toolbar, toolbarLeagues,
          toolbarLogo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
