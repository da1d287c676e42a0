package com.alravik.android.news.impl.appconfig;

/**
 * Provides configuration for the Urban Airship service we integrate with.
 */
public interface UrbanAirshipConfiguration {
    /**
     * Same members as the entities-package interface of this name, but a distinct type.
     */
    public String getProdAppKey();
    public String getProdAppSecret();
    public String getDevAppKey();
    public String getDevAppSecret();
}
