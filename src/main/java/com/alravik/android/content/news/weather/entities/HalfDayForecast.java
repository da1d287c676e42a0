package com.alravik.android.content.news.weather.entities;

import java.io.Serializable;

/**
 * Interface definition for the components of a half day weather forecast
 */
public interface HalfDayForecast extends Serializable {

    /**
     * HalfDayForecastImpl returns an empty string here, never null, once transform has run.
     */
    public String getDescription(); // such as "Partly Cloudy"
    public int getHighTemperature();
    public int getLowTemperature();

    /**
     * This is an index to an icon rather than the icon itself.
     */
    public int getWeatherIcon();

}
