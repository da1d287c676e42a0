/*
 * Jackson binds the "day", "url" and "hourly" keys, and transform then validates them. The url
 * must come back non-null from GeneralUtilities.sanitizeUrlString, and the sanitized value
 * replaces the raw one. Both the daily list and the hourly list inside the wrapper must be
 * non-null and non-empty, or InvalidEntityException is thrown. WeatherFeed.setForecast reads the
 * three values through the getters and keeps them in place of this object.
 */
package com.alravik.android.content.news.weather.impl;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.alravik.android.content.Transformable;
import com.alravik.android.exceptions.InvalidEntityException;
import com.alravik.android.utils.GeneralUtilities;

import java.io.Serializable;
import java.util.List;

/**
 * Provides the basic weather forecast components
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Forecast implements Transformable, Serializable {

    private String url;
    private List<DailyForecastImpl> day;
    private HourlyForecastWrapperImpl hourlyForecastWrapper;

    @JsonProperty("day")
    public void setDay(List<DailyForecastImpl> day) {
        this.day = day;
    }

    @JsonProperty("url")
    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * The "hourly" object is a wrapper whose "hour" array holds the entries; getHourlyForecasts
     * unwraps it.
     */
    @JsonProperty("hourly")
    public void setHour(HourlyForecastWrapperImpl hourlyForecastWrapper) {
        this.hourlyForecastWrapper = hourlyForecastWrapper;
    }

    public String getUrl() {
        return url;
    }

    public List<DailyForecastImpl> getDay() {
        return day;
    }

    public List<HourlyForecastImpl> getHourlyForecasts() {
        return hourlyForecastWrapper.getHourlyForecast();
    }

    @Override
    public void transform() throws InvalidEntityException {
        // make sure we received a valid forecast url
        url = GeneralUtilities.sanitizeUrlString(url);
        if (url == null) {
            throw new InvalidEntityException("invalid url");
        }

        // make sure we received a non-empty forecast day list
        if (day == null || day.isEmpty()) {
            throw new InvalidEntityException("no dailyForecast list");
        }

        // make sure we received a non-empty hourly forecast hour list
        if (hourlyForecastWrapper == null || hourlyForecastWrapper.getHourlyForecast() == null || hourlyForecastWrapper.getHourlyForecast().isEmpty()) {
            throw new InvalidEntityException("no hourlyForecast list");
        }
    }

    private static final long serialVersionUID = 1314691101622327599L;
}
