/*
 * Collects typed references to the views of the activity_promo layout: a toolbar, a
 * DarkeningWebView inside a PromoViewContainer, an audio player and several paywall views. Both
 * inflate methods end in bind, which looks up each child by id in a fixed order and throws on the
 * first one missing, then calls the private constructor. The FrameLayout root is stored twice, as
 * the private rootView and as the public snackBarFrame.
 */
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

import com.alravik.android.common.ui.view.DarkeningWebView;
import com.alravik.android.news.R;
import com.alravik.android.news.features.base.PromoViewContainer;
import com.alravik.android.news.features.base.view.AudioPlayerView;
import com.alravik.android.news.features.base.view.PaywallBlockerModal;
import com.alravik.android.news.features.base.view.PaywallMeterMessageView;
import com.alravik.android.news.features.base.view.PaywallView;

public final class ActivityPromoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AudioPlayerView audioPlayer;

  @NonNull
  public final PaywallBlockerModal paywallBlockerModal;

  @NonNull
  public final PaywallMeterMessageView paywallMeterMessage;

  /**
   * A second PaywallMeterMessageView under its own id, separate from paywallMeterMessage.
   */
  @NonNull
  public final PaywallMeterMessageView paywallMeterMessageSticky;

  @NonNull
  public final PaywallView paywallOverlayView;

  @NonNull
  public final FrameLayout paywallWrapper;

  @NonNull
  public final DarkeningWebView promoWebview;

  @NonNull
  public final PromoViewContainer promoWebviewContainer;

  /**
   * Not a child view but the root itself, the same object that getRoot returns.
   */
  @NonNull
  public final FrameLayout snackBarFrame;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so instances come only from bind, after every looked-up view has passed its null
   * check.
   */
  private ActivityPromoBinding(@NonNull FrameLayout rootView, @NonNull AudioPlayerView audioPlayer,
      @NonNull PaywallBlockerModal paywallBlockerModal,
      @NonNull PaywallMeterMessageView paywallMeterMessage,
      @NonNull PaywallMeterMessageView paywallMeterMessageSticky,
      @NonNull PaywallView paywallOverlayView, @NonNull FrameLayout paywallWrapper,
      @NonNull DarkeningWebView promoWebview, @NonNull PromoViewContainer promoWebviewContainer,
      @NonNull FrameLayout snackBarFrame, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.audioPlayer = audioPlayer;
    this.paywallBlockerModal = paywallBlockerModal;
    this.paywallMeterMessage = paywallMeterMessage;
    this.paywallMeterMessageSticky = paywallMeterMessageSticky;
    this.paywallOverlayView = paywallOverlayView;
    this.paywallWrapper = paywallWrapper;
    this.promoWebview = promoWebview;
    this.promoWebviewContainer = promoWebviewContainer;
    this.snackBarFrame = snackBarFrame;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPromoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPromoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below, so the parent only supplies layout params; attachToParent
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_promo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups search only descendants, because ViewBindings.findChildViewById skips the view it is
   * given; that is why snackBarFrame comes from a cast rather than a lookup.
   */
  @NonNull
  public static ActivityPromoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // A failed lookup exits this block with id still holding the absent view's id and falls
    // through to the throw.
    missingId: {
      id = R.id.audio_player;
      AudioPlayerView audioPlayer = ViewBindings.findChildViewById(rootView, id);
      if (audioPlayer == null) {
        break missingId;
      }

      id = R.id.paywall_blocker_modal;
      PaywallBlockerModal paywallBlockerModal = ViewBindings.findChildViewById(rootView, id);
      if (paywallBlockerModal == null) {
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

      id = R.id.paywall_overlay_view;
      PaywallView paywallOverlayView = ViewBindings.findChildViewById(rootView, id);
      if (paywallOverlayView == null) {
        break missingId;
      }

      id = R.id.paywall_wrapper;
      FrameLayout paywallWrapper = ViewBindings.findChildViewById(rootView, id);
      if (paywallWrapper == null) {
        break missingId;
      }

      id = R.id.promo_webview;
      DarkeningWebView promoWebview = ViewBindings.findChildViewById(rootView, id);
      if (promoWebview == null) {
        break missingId;
      }

      id = R.id.promo_webview_container;
      PromoViewContainer promoWebviewContainer = ViewBindings.findChildViewById(rootView, id);
      if (promoWebviewContainer == null) {
        break missingId;
      }

      // This cast runs after eight lookups have passed, so with a root that is not a FrameLayout,
      // a missing earlier id is reported first, and the toolbar check is never reached because
      // ClassCastException is thrown.
      FrameLayout snackBarFrame = (FrameLayout) rootView;

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityPromoBinding((FrameLayout) rootView, audioPlayer, paywallBlockerModal,
          paywallMeterMessage, paywallMeterMessageSticky, paywallOverlayView, paywallWrapper,
          promoWebview, promoWebviewContainer, snackBarFrame, toolbar);
    }
    // For example, if paywall_wrapper is absent, the five lookups before it succeed, id is
    // R.id.paywall_wrapper at the break, and the message ends with a name of the form
    // package:id/paywall_wrapper.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
