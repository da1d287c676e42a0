// Stand-in for the Amazon ads SDKs (APS and the older Amazon ads, com.amazon.device.ads): events of an older-style ad view.
package com.amazon.device.ads;

public interface AdListener {

    void onAdLoaded(AdLayout layout, AdProperties properties);

    void onAdFailedToLoad(AdLayout layout, AdError error);

    void onAdExpanded(AdLayout layout);

    void onAdCollapsed(AdLayout layout);
}
