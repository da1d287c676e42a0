package com.alravik.android.news.entities.appconfig;

/**
 * Provides configuration for the Urban Airship service we integrate with.
 */
public interface UrbanAirshipConfiguration {
    /**
     * Production and development credentials come as separate key and secret pairs.
     */
    String getProdAppKey();
    String getProdAppSecret();
    String getDevAppKey();
    String getDevAppSecret();
}
