/*
 * The weather of one location: current conditions, daily and hourly forecasts, radar images and
 * alerts. TempPreference pairs each temperature scale with its display letter.
 */
package com.alravik.android.content.news.weather.entities;

import java.io.Serializable;
import java.util.List;

public interface Weather extends Serializable {
   /**
    * The user's temperature scale; for example CELSIUS gives "C" from getUnit.
    */
   public enum TempPreference {
      FAHRENHEIT("F"), CELSIUS("C");

      private final String unit;

      TempPreference(String unit) {
         this.unit = unit;
      }

      /** The unit letter shown beside a temperature. */
      public String getUnit() {
         return unit;
      }
   }

   public CurrentConditions getCurrentConditions();

   public List<? extends DailyForecast> getDailyForecasts();

   public String getForecastUrl();

   public String getImagesUrl();

   public List<String> getRadarImages();

   public WeatherAlerts getWeatherAlerts();

   public List<? extends HourlyForecast> getHourlyForecast();
}
