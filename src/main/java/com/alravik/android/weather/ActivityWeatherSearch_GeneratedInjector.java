package com.alravik.android.weather;

/**
 * Entry point through which the Hilt component injects the members of ActivityWeatherSearch.
 */
public interface ActivityWeatherSearch_GeneratedInjector {
  void injectActivityWeatherSearch(ActivityWeatherSearch activityWeatherSearch);
}
