package com.alravik.android.weather.views;

/**
 * Entry point through which the Hilt component injects the members of WeatherRadarView.
 */
public interface WeatherRadarView_GeneratedInjector {
  void injectWeatherRadarView(WeatherRadarView weatherRadarView);
}
