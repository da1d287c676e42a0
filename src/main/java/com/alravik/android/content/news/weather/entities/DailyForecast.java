package com.alravik.android.content.news.weather.entities;

import java.io.Serializable;

/** The forecast for one day: its date, high and low, and the day and night icons. */
public interface DailyForecast extends Serializable {

   String getDate();

   String getDayCode();

   int getHighTemperature();

   int getLowTemperature();

   int getDayIcon();

   int getNightIcon();

   /** The sunrise time (ISO 8601), or null when the forecast has none. */
   String getSunrise();

   /** The sunset time (ISO 8601), or null when the forecast has none. */
   String getSunset();
}
