package com.alravik.android.content.news.weather.entities;

import com.alravik.android.content.news.weather.impl.LocationQueryResult;

import java.io.Serializable;

/**
 * A weather location. Subclasses must define equals and toString themselves, because both are
 * declared abstract here.
 */
public abstract class Location implements Serializable {

   private static final long serialVersionUID = -8194204334939578103L;

   /** True for the location found for the device's own position (the last live location). */
   private boolean liveLocation;

   public boolean isLiveLocation() {
      return liveLocation;
   }

   public void setLiveLocation(boolean liveLocation) {
      this.liveLocation = liveLocation;
   }

   public abstract String getAccuWeatherLocationId();
   public abstract String getAdminArea();
   public abstract String getCity();
   public abstract String getCountry();
   public abstract String getFullName();
   public abstract String getPostalCode();

   /**
    * Both factories build a LocationQueryResult, from just a city, an
    * admin area, a country and an AccuWeather id.
    */
   public static Location createLocation(String city, String adminArea, String country, String accuWeatherLocationId) {
      return new LocationQueryResult(city, adminArea, country, accuWeatherLocationId);
   }

   /** As above, marking whether the location is the device's own (live) position. */
   public static Location createLocation(String city, String adminArea, String country, String accuWeatherLocationId,
                                         boolean isLiveLocation) {
      Location location = createLocation(city, adminArea, country, accuWeatherLocationId);
      location.setLiveLocation(isLiveLocation);
      return location;
   }

   @Override
   public abstract boolean equals(Object o);

   @Override
   public abstract String toString();
}
