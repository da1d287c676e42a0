package com.alravik.android.content.news.weather.entities;

import java.io.Serializable;
import java.util.List;

/**
 * Current conditions, daily forecasts, radar images and alerts for one location.
 */
public interface Weather extends Serializable {
   public enum TempPreference {
      FAHRENHEIT, CELSIUS
   }

   public CurrentConditions getCurrentConditions();

   public List<? extends DailyForecast> getDailyForecasts();

   public String getForecastUrl();

   public String getImagesUrl();

   public List<String> getRadarImages();

   public WeatherAlerts getWeatherAlerts();

   public List<? extends HourlyForecast> getHourlyForecast();
}
