package com.alravik.android.content.entities.weather;

import com.alravik.android.content.news.weather.entities.CurrentConditions;

import java.io.Serializable;
import java.util.List;

/**
 * Groups a location's current conditions, daily forecasts, forecast and image URLs, the list of
 * radar images and the active alerts.
 */
public interface Weather extends Serializable {
   public CurrentConditions getCurrentConditions();
   public List<? extends DailyForecast> getDailyForecasts();
   public String getForecastUrl();
   public String getImagesUrl();
   public List<String> getRadarImages();
   public WeatherAlerts getWeatherAlerts();
}
