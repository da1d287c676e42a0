package com.alravik.android.weather;

/**
 * Entry point through which the Hilt component injects the members of ActivityWeatherLocations.
 */
public interface ActivityWeatherLocations_GeneratedInjector {
  void injectActivityWeatherLocations(ActivityWeatherLocations activityWeatherLocations);
}
