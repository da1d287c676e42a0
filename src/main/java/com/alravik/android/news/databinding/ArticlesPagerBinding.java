package com.alravik.android.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alravik.android.news.R;
import com.alravik.android.news.features.base.ToggleableViewPager;
import com.alravik.android.news.features.base.view.AudioPlayerView;
import com.alravik.android.news.features.base.view.PaywallMeterMessageView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public final class ArticlesPagerBinding implements ViewBinding {
  /**
   * Holds the same object as snackBarFrame, since bind passes the cast root for both.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppBarLayout activityArticleAppBarLayout;

  @NonNull
  public final CollapsingToolbarLayout articlePagerCollapsingLayout;

  @NonNull
  public final ToggleableViewPager articlesViewPager;

  @NonNull
  public final AudioPlayerView audioPlayer;

  @NonNull
  public final FrameLayout pagerFrame;

  @NonNull
  public final PaywallMeterMessageView paywallMeterMessage;

  /**
   * A separate view from paywallMeterMessage with its own ID; bind needs both to be present.
   */
  @NonNull
  public final PaywallMeterMessageView paywallMeterMessageSticky;

  /**
   * Same object as the root, so views added to this frame are added directly to the root
   * FrameLayout.
   */
  @NonNull
  public final FrameLayout snackBarFrame;

  @NonNull
  public final Toolbar toolbar;

  private ArticlesPagerBinding(@NonNull FrameLayout rootView,
      @NonNull AppBarLayout activityArticleAppBarLayout,
      @NonNull CollapsingToolbarLayout articlePagerCollapsingLayout,
      @NonNull ToggleableViewPager articlesViewPager, @NonNull AudioPlayerView audioPlayer,
      @NonNull FrameLayout pagerFrame, @NonNull PaywallMeterMessageView paywallMeterMessage,
      @NonNull PaywallMeterMessageView paywallMeterMessageSticky,
      @NonNull FrameLayout snackBarFrame, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.activityArticleAppBarLayout = activityArticleAppBarLayout;
    this.articlePagerCollapsingLayout = articlePagerCollapsingLayout;
    this.articlesViewPager = articlesViewPager;
    this.audioPlayer = audioPlayer;
    this.pagerFrame = pagerFrame;
    this.paywallMeterMessage = paywallMeterMessage;
    this.paywallMeterMessageSticky = paywallMeterMessageSticky;
    this.snackBarFrame = snackBarFrame;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArticlesPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArticlesPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; the addView call below does the attaching and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.articles_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArticlesPagerBinding bind(@NonNull View rootView) {
    int id;
    // The eight lookups run in the written order, each first storing its ID in id; the first one
    // that fails breaks out with id naming it.
    missingId: {
      id = R.id.activity_article_app_bar_layout;
      AppBarLayout activityArticleAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (activityArticleAppBarLayout == null) {
        break missingId;
      }

      id = R.id.article_pager_collapsing_layout;
      CollapsingToolbarLayout articlePagerCollapsingLayout = ViewBindings.findChildViewById(rootView, id);
      if (articlePagerCollapsingLayout == null) {
        break missingId;
      }

      id = R.id.articles_view_pager;
      ToggleableViewPager articlesViewPager = ViewBindings.findChildViewById(rootView, id);
      if (articlesViewPager == null) {
        break missingId;
      }

      id = R.id.audio_player;
      AudioPlayerView audioPlayer = ViewBindings.findChildViewById(rootView, id);
      if (audioPlayer == null) {
        break missingId;
      }

      id = R.id.pager_frame;
      FrameLayout pagerFrame = ViewBindings.findChildViewById(rootView, id);
      if (pagerFrame == null) {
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

      // No lookup here: the root itself becomes snackBarFrame, and id still holds the sticky
      // message's ID. The cast throws ClassCastException if the root is not a FrameLayout, and it
      // runs only after the earlier lookups have succeeded.
      FrameLayout snackBarFrame = (FrameLayout) rootView;

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast again for the private rootView field, which gives the same object as
      // snackBarFrame.
      return new ArticlesPagerBinding((FrameLayout) rootView, activityArticleAppBarLayout,
          articlePagerCollapsingLayout, articlesViewPager, audioPlayer, pagerFrame,
          paywallMeterMessage, paywallMeterMessageSticky, snackBarFrame, toolbar);
    }
    // getResourceName gives a package:type/name string, so a missing toolbar produces a message
    // ending in id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
