/*
 * Declares the hook that fills a WeatherContentView's dependencies.
 */
package com.alravik.android.news.features.front.view;

public interface WeatherContentView_GeneratedInjector {
  void injectWeatherContentView(WeatherContentView weatherContentView);
}
