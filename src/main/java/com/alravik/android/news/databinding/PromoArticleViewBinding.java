/*
 * Gives typed access to the promo_article_view layout, a LinearLayout holding a promo web view,
 * its container, and paywall views (wrapper, overlay, meter message). inflate creates the tree and
 * passes it to bind, which resolves five children in a fixed order before building the instance.
 * The first child not found stops the lookups and turns into a NullPointerException naming its
 * resource id. Fields are final and set once in the private constructor, so an instance always
 * holds every view.
 */
package com.alravik.android.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alravik.android.common.ui.view.DarkeningWebView;
import com.alravik.android.news.R;
import com.alravik.android.news.features.base.PromoViewContainer;
import com.alravik.android.news.features.base.view.PaywallMeterMessageView;
import com.alravik.android.news.features.base.view.PaywallView;

public final class PromoArticleViewBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PaywallMeterMessageView paywallMeterMessage;

  @NonNull
  public final PaywallView paywallOverlayView;

  @NonNull
  public final FrameLayout paywallWrapper;

  @NonNull
  public final DarkeningWebView promoWebview;

  @NonNull
  public final PromoViewContainer promoWebviewContainer;

  private PromoArticleViewBinding(@NonNull LinearLayout rootView,
      @NonNull PaywallMeterMessageView paywallMeterMessage,
      @NonNull PaywallView paywallOverlayView, @NonNull FrameLayout paywallWrapper,
      @NonNull DarkeningWebView promoWebview,
      @NonNull PromoViewContainer promoWebviewContainer) {
    this.rootView = rootView;
    this.paywallMeterMessage = paywallMeterMessage;
    this.paywallOverlayView = paywallOverlayView;
    this.paywallWrapper = paywallWrapper;
    this.promoWebview = promoWebview;
    this.promoWebviewContainer = promoWebviewContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PromoArticleViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromoArticleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the parent, if given, only shapes layout params, and addView
    // below attaches when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.promo_article_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromoArticleViewBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // Order matters for error reporting: with both the meter message and the web view missing,
    // only paywall_meter_message is named, because the first break ends the block.
    missingId: {
      id = R.id.paywall_meter_message;
      // Each lookup assigns id before searching, so the value left in id at a break is exactly the
      // missing one.
      PaywallMeterMessageView paywallMeterMessage = ViewBindings.findChildViewById(rootView, id);
      if (paywallMeterMessage == null) {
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

      // The root cast happens only after all five lookups succeed, so a non-LinearLayout root
      // gives ClassCastException here rather than the missing-view error.
      return new PromoArticleViewBinding((LinearLayout) rootView, paywallMeterMessage,
          paywallOverlayView, paywallWrapper, promoWebview, promoWebviewContainer);
    }
    // Resolves the int id held at the break into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
