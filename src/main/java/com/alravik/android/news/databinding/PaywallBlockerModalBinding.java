/*
 * Exposes fourteen views of the paywall blocker modal as public final fields: background and
 * divider views, a close image, header and blocker containers, three texts, three RippleButtons, a
 * PaywallView, a media3 PlayerView and its ConstraintLayout container. The constructor fills them
 * once from the views a subclass maps out of the inflated layout. There are no bindable variables,
 * so code holding the binding works with these fields directly. The static inflate and bind
 * overloads all reach ViewDataBinding.inflateInternal or ViewDataBinding.bind with the modal
 * layout id, and the short forms add DataBindingUtil.getDefaultComponent().
 */
package com.alravik.android.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alravik.android.news.R;

/**
 * Data-binding base for the paywall overlay that can unlock an article with a preroll ad.
 */
public abstract class PaywallBlockerModalBinding extends ViewDataBinding {
  /**
   * Typed as plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final android.view.View background;

  @NonNull
  public final android.widget.ImageView close;

  @NonNull
  public final android.view.View divider;

  @NonNull
  public final android.widget.LinearLayout header;

  @NonNull
  public final android.widget.TextView notReadyText;

  @NonNull
  public final android.widget.TextView notReadyTextTop;

  @NonNull
  public final android.widget.LinearLayout paywallBlocker;

  /**
   * A full PaywallView inside the modal. This binding only exposes it and sets none of its values.
   */
  @NonNull
  public final com.alravik.android.news.features.base.view.PaywallView paywallView;

  @NonNull
  public final com.alravik.android.news.features.onboarding.RippleButton paywallViewAd;

  @NonNull
  public final com.alravik.android.news.features.onboarding.RippleButton paywallViewAdTop;

  /**
   * Player surface for the ad video. This binding only exposes it, so attaching a player is up to
   * the code holding the binding.
   */
  @NonNull
  public final androidx.media3.ui.PlayerView playerView;

  @NonNull
  public final com.alravik.android.news.features.onboarding.RippleButton subscribeButton;

  @NonNull
  public final android.widget.TextView subscribeText;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout videoContainer;

  /**
   * Arguments are ordered alphabetically by field name. A subclass must pass the views in exactly
   * this order, because several share a type and a swap would not fail any cast.
   */
  protected PaywallBlockerModalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.view.View background,
      android.widget.ImageView close,
      android.view.View divider,
      android.widget.LinearLayout header,
      android.widget.TextView notReadyText,
      android.widget.TextView notReadyTextTop,
      android.widget.LinearLayout paywallBlocker,
      com.alravik.android.news.features.base.view.PaywallView paywallView,
      com.alravik.android.news.features.onboarding.RippleButton paywallViewAd,
      com.alravik.android.news.features.onboarding.RippleButton paywallViewAdTop,
      androidx.media3.ui.PlayerView playerView,
      com.alravik.android.news.features.onboarding.RippleButton subscribeButton,
      android.widget.TextView subscribeText,
      androidx.constraintlayout.widget.ConstraintLayout videoContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.background = background;
    this.close = close;
    this.divider = divider;
    this.header = header;
    this.notReadyText = notReadyText;
    this.notReadyTextTop = notReadyTextTop;
    this.paywallBlocker = paywallBlocker;
    this.paywallView = paywallView;
    this.paywallViewAd = paywallViewAd;
    this.paywallViewAdTop = paywallViewAdTop;
    this.playerView = playerView;
    this.subscribeButton = subscribeButton;
    this.subscribeText = subscribeText;
    this.videoContainer = videoContainer;
  }

  /**
   * With attachToRoot false, root only provides layout parameters and the caller adds the returned
   * root view.
   */
  @NonNull
  public static PaywallBlockerModalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PaywallBlockerModalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PaywallBlockerModalBinding>inflateInternal(inflater, R.layout.paywall_blocker_modal, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the result is never attached.
   */
  @NonNull
  public static PaywallBlockerModalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PaywallBlockerModalBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<PaywallBlockerModalBinding>inflateInternal(inflater, R.layout.paywall_blocker_modal, null, false, component);
  }

  /**
   * The layout id is fixed, so the view is expected to be the root of an inflated paywall blocker
   * layout.
   */
  public static PaywallBlockerModalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PaywallBlockerModalBinding bind(@NonNull View view, @Nullable Object component) {
    return (PaywallBlockerModalBinding)bind(component, view, R.layout.paywall_blocker_modal);
  }
}
