/*
 * Getter-only contract for weather values; extending Serializable lets implementations go through
 * Java serialization, so every field they hold must also be serializable.
 */
package com.alravik.android.content.news.weather.entities;

import java.io.Serializable;

/**
 * The current weather reading for one location.
 */
public interface CurrentConditions extends Serializable {
   public int getFeelsLike();
   /**
    * Humidity, wind direction and wind speed come back as text, while both temperatures and the
    * icon are plain ints.
    */
   public String getHumidity();
   public int getTemperature();
   public int getWeatherIcon();
   public String getWeatherText();
   public String getWindDirection();
   public String getWindSpeed();
}
