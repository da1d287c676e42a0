/*
 * Shows an Amazon A9 banner inside a ViewGroup the caller supplies, and falls back to a WebView ad
 * when loading fails. getNewAd clears the container, destroys the previous AdLayout, then builds,
 * attaches and loads a new one. The inner listener reports back through shared fields: expand and
 * collapse events set isExpanded, which stops getNewAd and removeAd from replacing or destroying
 * the current ad. A load failure hands the container and WebView to FallbackAdRetriever, and a
 * successful load shows the container and hides the WebView. The constructor sets the SDK app key,
 * so it must run before any ad is requested.
 */
package com.alravik.android.ads;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.amazon.device.ads.AdError;
import com.amazon.device.ads.AdLayout;
import com.amazon.device.ads.AdListener;
import com.amazon.device.ads.AdProperties;
import com.amazon.device.ads.AdRegistration;
import com.amazon.device.ads.AdSize;
import com.amazon.device.ads.AdTargetingOptions;
import com.alravik.android.StaticConfig;

import java.lang.ref.WeakReference;

/**
 * A9AdRetriever Class
 * Use to create container view for A9 ad and retrieve and display ad.
 */
public class A9AdRetriever {
  /**
   * Held weakly so the retriever does not keep the Activity alive; every use calls get() and does
   * nothing when it returns null.
   */
  private WeakReference<Activity> activityRef;
  private String fallbackUrl;
  private String fallbackClickUrl;
  private WebView adFallback;
  private ViewGroup a9Container;
  private AdLayout adLayout;
  /**
   * Written only by the listener callbacks; while true, the expanded ad is left in place instead
   * of being destroyed or rebuilt.
   */
  private boolean isExpanded = false;

  public A9AdRetriever(Activity activity, ViewGroup a9Container, WebView adFallback, String fallbackUrl,
                       String fallbackClickUrl, String aAppKey) {

    this.activityRef = new WeakReference<>(activity);
    this.a9Container = a9Container;
    this.adFallback = adFallback;
    this.fallbackUrl = fallbackUrl;
    this.fallbackClickUrl = fallbackClickUrl;
    // These are static SDK calls, so each new retriever applies the test flags and app key again.
    AdRegistration.enableLogging(StaticConfig.ENABLE_TEST_SETTINGS);
    AdRegistration.enableTesting(StaticConfig.ENABLE_TEST_SETTINGS);
    AdRegistration.setAppKey(aAppKey);
  }

  public void getNewAd(AdSize aAdSize) {
    // remove old ads
    a9Container.removeAllViews();
    // Destroys the previous layout before the field is overwritten, so the old ad does not stay
    // alive once nothing refers to it.
    removeAd();
    Activity act = activityRef.get();
    if (act != null) {
      // An expanded ad is not replaced; the container is only made visible again.
      if (!isExpanded) {
        // create new ad and show it.
        adLayout = new AdLayout(act, aAdSize);
        adLayout.setListener(new A9AdListenerImpl());
        a9Container.addView(adLayout);
        a9Container.setVisibility(View.VISIBLE);
        // The listener is attached before loading starts, so this load's success or failure
        // callback reaches A9AdListenerImpl.
        adLayout.loadAd(new AdTargetingOptions());
      } else {
        a9Container.setVisibility(View.VISIBLE);
      }
    }
  }

  /**
   * Only hides the layout and leaves the container and the ad object as they are; the ad is
   * destroyed later by removeAd or getNewAd.
   */
  public void hideAd() {
    if (adLayout != null) {
      adLayout.setVisibility(View.GONE);
    }
  }

  public void removeAd() {
    if (!isExpanded) {
      a9Container.removeView(adLayout);
      // clean up memory by destroying ad.
      if (adLayout != null) {
        adLayout.destroy();
      }
    }
  }

  /**
   * A non-static inner class, so its callbacks can read and write the outer retriever's fields,
   * such as isExpanded and the fallback settings.
   */
  private class A9AdListenerImpl implements AdListener {

    @Override
    public void onAdCollapsed(AdLayout layout) {
      isExpanded = false;
    }

    @Override
    public void onAdExpanded(AdLayout layout) {
      isExpanded = true;
    }

    @Override
    public void onAdFailedToLoad(AdLayout aAdLayout, AdError aAdError) {
      Activity act = activityRef.get();
      // The fallback is used only when the Activity still exists and a fallback WebView was
      // supplied; otherwise the failure is ignored. The application context is passed instead of
      // the Activity.
      if (act != null && adFallback != null) {
        FallbackAdRetriever fallback = new FallbackAdRetriever(act.
                getApplicationContext(), a9Container,
                adFallback, fallbackUrl, fallbackClickUrl);
        fallback.retrieveFallbackAd();
        Log.d("AmazonA9", "A9 ad Failed to Load");
      }
    }

    @Override
    public void onAdLoaded(AdLayout layout, AdProperties properties) {
      // Without a fallback WebView nothing changes here, because getNewAd has already made the
      // container visible.
      if (adFallback != null) {
        a9Container.setVisibility(View.VISIBLE);
        adFallback.setVisibility(View.GONE);
        Log.d("AmazonA9", "A9 ad Loaded. Container width: "
                + a9Container.getWidth() + "; measuredWidth() "
                + a9Container.getMeasuredWidth());

      }
    }

  }
}
