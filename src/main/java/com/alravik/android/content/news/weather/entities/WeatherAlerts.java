package com.alravik.android.content.news.weather.entities;

import java.io.Serializable;
import java.util.List;

/**
 * Interface definition for a weather alert contains a list of warning types and the number of weather alerts active
 */
public interface WeatherAlerts extends Serializable {

    /**
     * In WeatherAlertImpl this equals the size of getWarningTypes.
     */
    int getNumActive();

    List<String> getWarningTypes();

    String getUrl();
}
