package com.alravik.android.content.entities.appconfig;

import java.io.Serializable;

/**
 * Holds separate development and production app key and secret pairs.
 */
public interface UrbanAirshipConfiguration extends Serializable {
   public String getDevAppKey();
   public String getDevAppSecret();
   public String getProdAppKey();
   public String getProdAppSecret();
}
