/*
 * A place as the config gives it, read-only and serializable: city, state, country, zip code, time
 * zone, coordinates and a weather city id.
 */
package com.alravik.android.configuration.entities;

import java.io.Serializable;

public interface Location extends Serializable {
   public int getAccuweatherCityId();
   public String getCity();
   public String getCountry();
   public double getLatitude();
   public double getLongitude();
   public String getState();
   public String getStateLong();
   public String getTimezone();
   public String getZip();


}
