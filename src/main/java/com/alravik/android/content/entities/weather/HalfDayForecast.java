package com.alravik.android.content.entities.weather;

import java.io.Serializable;

/**
 * Half a day's description, high and low temperatures, and icon number.
 */
public interface HalfDayForecast extends Serializable {
   public String getDescription();
   public int getHighTemperature();
   public int getLowTemperature();
   public int getWeatherIcon();
}
