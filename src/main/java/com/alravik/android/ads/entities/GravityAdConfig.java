package com.alravik.android.ads.entities;

import java.io.Serializable;

/**
 * The Gravity section of the ad configuration: whether Gravity creatives are on, where their
 * config is loaded from, and how many may be downloaded, and how large over a cellular network.
 */
public interface GravityAdConfig extends Serializable {

    boolean isEnabled();

    String getConfigUrl();

    int getMaxDownloads();

    boolean allowCellularMasterSwitch();

    int allowCellularMaxSizeKb();
}
