/*
 * Unwraps the JSON "hour" array into a list of hourly entries. transform checks nothing, so an
 * absent or empty list passes here; Forecast.transform is where an empty hourly list is rejected.
 */
package com.alravik.android.content.news.weather.impl;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.alravik.android.content.Transformable;
import com.alravik.android.exceptions.InvalidEntityException;

import java.io.Serializable;
import java.util.List;

/**
 * Wrapper used to access single hour forecast
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class HourlyForecastWrapperImpl implements Transformable, Serializable {

    private List<HourlyForecastImpl> hourlyForecast;

    public List<HourlyForecastImpl> getHourlyForecast() {
        return hourlyForecast;
    }

    @JsonProperty("hour")
    public void setHourlyForecast(List<HourlyForecastImpl> hours) {
        this.hourlyForecast = hours;
    }

    @Override
    public void transform() throws InvalidEntityException {

    }
}
