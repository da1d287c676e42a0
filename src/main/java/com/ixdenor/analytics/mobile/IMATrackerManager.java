/*
 * Declares one callback that takes a new IMA AdsManager and a View.
 */
package com.ixdenor.analytics.mobile;

import android.view.View;

import com.google.ads.interactivemedia.v3.api.AdsManager;

public abstract interface IMATrackerManager
{
  public abstract void onNewAdsManager(AdsManager paramAdsManager, View paramView);
}
