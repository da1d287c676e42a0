package com.alravik.android.weather;

/**
 * Entry point through which the Hilt component injects the members of ActivityWeather.
 */
public interface ActivityWeather_GeneratedInjector {
  void injectActivityWeather(ActivityWeather activityWeather);
}
