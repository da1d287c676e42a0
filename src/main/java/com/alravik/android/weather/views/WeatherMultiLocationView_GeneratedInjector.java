package com.alravik.android.weather.views;

/**
 * Entry point through which the Hilt component injects the members of WeatherMultiLocationView.
 */
public interface WeatherMultiLocationView_GeneratedInjector {
  void injectWeatherMultiLocationView(WeatherMultiLocationView weatherMultiLocationView);
}
