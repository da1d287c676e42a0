package com.alravik.android.content.news.weather.entities;

import java.io.Serializable;

/** The forecast for one hour, as shown: hour label, temperature and precipitation chance. */
public interface HourlyForecast extends Serializable {

    String getTime();

    int getIcon();

    String getTemperature();

    String getPrecipitation();
}
