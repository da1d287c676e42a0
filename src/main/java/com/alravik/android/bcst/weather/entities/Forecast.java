/*
 * Read-only view of one forecast entry, hourly or daily. It holds location, timing, icons, high,
 * low and feels-like temperatures in both units, UV, humidity, precipitation, day and night
 * descriptions, and wind values.
 */
package com.alravik.android.bcst.weather.entities;

import java.io.Serializable;

public interface Forecast extends Serializable {

    AllergyInfo getAllergyInfo();

    String getCity();

    String getState();

    String getZip();

    String getDay();

    /**
     * Used by the weather feed to stamp current conditions with the first hourly slot's hour.
     */
    int getHourOfDay();

    String getIcon();

    String getDayIcon();

    String getNightIcon();

    int getTempHighC();

    int getTempHighF();

    int getTempLowC();

    int getTempLowF();

    int getFeelsLikeC();

    int getFeelsLikeF();

    int getUvIndex();

    String getHumidity();

    String getPrecip();

    String getShortDescDay();

    String getLongDescDay();

    String getShortDescNight();

    String getLongDescNight();

    String getWindDirection();

    String getWindSpeed();

    String getWindSpeedKm();
}
