/*
 * Inflates the activity_standalone_news layout and keeps its views in final fields, so callers
 * reach each one without repeated lookups. Both inflate overloads end in bind, which looks up ten
 * child ids in a fixed order and builds the instance only when every one is found. The eleventh
 * public view, snackBarFrame, is the root FrameLayout itself, so it and getRoot() return the same
 * object. A missing id makes bind throw, and a root that is not a FrameLayout makes its casts
 * throw.
 */
package com.alravik.android.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alravik.android.news.R;
import com.alravik.android.news.features.article.view.ArticleView;
import com.alravik.android.news.features.base.asset_landing.AssetLandingPage;
import com.alravik.android.news.features.base.view.AudioPlayerView;
import com.alravik.android.news.features.base.view.PaywallMeterMessageView;
import com.google.android.material.appbar.AppBarLayout;

public final class ActivityStandaloneNewsBinding implements ViewBinding {
  /**
   * Returned by getRoot(); bind passes the same cast root for this field and for snackBarFrame.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppBarLayout activityAppBarLayout;

  @NonNull
  public final ArticleView articleView;

  @NonNull
  public final AudioPlayerView audioPlayer;

  @NonNull
  public final AssetLandingPage breakingNewsAssetContainer;

  @NonNull
  public final ProgressBar breakingNewsProgressBar;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final PaywallMeterMessageView paywallMeterMessage;

  @NonNull
  public final PaywallMeterMessageView paywallMeterMessageSticky;

  @NonNull
  public final FrameLayout progressBarLayout;

  /**
   * Not a child view: bind stores the root view here, so this equals getRoot().
   */
  @NonNull
  public final FrameLayout snackBarFrame;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private so instances come only from bind, which calls it after every lookup has produced a
   * non-null view.
   */
  private ActivityStandaloneNewsBinding(@NonNull FrameLayout rootView,
      @NonNull AppBarLayout activityAppBarLayout, @NonNull ArticleView articleView,
      @NonNull AudioPlayerView audioPlayer, @NonNull AssetLandingPage breakingNewsAssetContainer,
      @NonNull ProgressBar breakingNewsProgressBar, @NonNull FrameLayout contentFrame,
      @NonNull PaywallMeterMessageView paywallMeterMessage,
      @NonNull PaywallMeterMessageView paywallMeterMessageSticky,
      @NonNull FrameLayout progressBarLayout, @NonNull FrameLayout snackBarFrame,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.activityAppBarLayout = activityAppBarLayout;
    this.articleView = articleView;
    this.audioPlayer = audioPlayer;
    this.breakingNewsAssetContainer = breakingNewsAssetContainer;
    this.breakingNewsProgressBar = breakingNewsProgressBar;
    this.contentFrame = contentFrame;
    this.paywallMeterMessage = paywallMeterMessage;
    this.paywallMeterMessageSticky = paywallMeterMessageSticky;
    this.progressBarLayout = progressBarLayout;
    this.snackBarFrame = snackBarFrame;
    this.toolbar = toolbar;
  }

  /**
   * Narrows the ViewBinding return type to FrameLayout, matching the cast bind performs on the
   * root.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the root's layout_ attributes produce no LayoutParams and nothing is
   * attached; the caller decides where the returned root goes.
   */
  @NonNull
  public static ActivityStandaloneNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStandaloneNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: with true, LayoutInflater would return the parent instead
    // of the inflated root, and bind would search the wrong view. A non-null parent still supplies
    // LayoutParams for the root.
    View root = inflater.inflate(R.layout.activity_standalone_news, parent, false);
    // Attaching by hand after inflation keeps the returned root correct; parent must be non-null
    // whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view already inflated from this layout, not only one from inflate; rootView must
   * be a FrameLayout or the casts near the end throw ClassCastException.
   */
  @NonNull
  public static ActivityStandaloneNewsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // The labeled block lets a failed lookup jump past the return straight to the throw, with id
    // still holding the resource being searched for. Because lookups run in field order, if both
    // article_view and toolbar are absent, article_view is the one reported.
    missingId: {
      id = R.id.activity_app_bar_layout;
      // findChildViewById searches beneath rootView and returns null when nothing carries the id;
      // its generic result is cast to the declared type, so a view of the wrong class under the id
      // throws ClassCastException instead of taking the null path.
      AppBarLayout activityAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (activityAppBarLayout == null) {
        break missingId;
      }

      id = R.id.article_view;
      ArticleView articleView = ViewBindings.findChildViewById(rootView, id);
      if (articleView == null) {
        break missingId;
      }

      id = R.id.audio_player;
      AudioPlayerView audioPlayer = ViewBindings.findChildViewById(rootView, id);
      if (audioPlayer == null) {
        break missingId;
      }

      id = R.id.breaking_news_asset_container;
      AssetLandingPage breakingNewsAssetContainer = ViewBindings.findChildViewById(rootView, id);
      if (breakingNewsAssetContainer == null) {
        break missingId;
      }

      id = R.id.breaking_news_progress_bar;
      ProgressBar breakingNewsProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (breakingNewsProgressBar == null) {
        break missingId;
      }

      id = R.id.content_frame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.paywall_meter_message;
      PaywallMeterMessageView paywallMeterMessage = ViewBindings.findChildViewById(rootView, id);
      if (paywallMeterMessage == null) {
        break missingId;
      }

      id = R.id.paywall_meter_message_sticky;
      PaywallMeterMessageView paywallMeterMessageSticky = ViewBindings.findChildViewById(rootView, id);
      if (paywallMeterMessageSticky == null) {
        break missingId;
      }

      id = R.id.progress_bar_layout;
      FrameLayout progressBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressBarLayout == null) {
        break missingId;
      }

      // The root serves as the snack bar frame, so it is cast rather than looked up and has no
      // missing-id case; id still holds progress_bar_layout at this point.
      FrameLayout snackBarFrame = (FrameLayout) rootView;

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityStandaloneNewsBinding((FrameLayout) rootView, activityAppBarLayout,
          articleView, audioPlayer, breakingNewsAssetContainer, breakingNewsProgressBar,
          contentFrame, paywallMeterMessage, paywallMeterMessageSticky, progressBarLayout,
          snackBarFrame, toolbar);
    }
    // getResourceName gives the package:type/entry form, so a missing toolbar produces the message
    // "Missing required view with ID: com.alravik.android.news:id/toolbar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
