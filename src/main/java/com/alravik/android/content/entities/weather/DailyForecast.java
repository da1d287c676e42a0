package com.alravik.android.content.entities.weather;

import java.io.Serializable;

/**
 * One day's forecast: day and night halves, sunrise and sunset strings, and a day code.
 */
public interface DailyForecast extends Serializable {
   public String getDayCode();
   public HalfDayForecast getDayTime();
   public HalfDayForecast getNightTime();
   public String getSunrise();
   public String getSunset();
}
