/*
 * Half-day forecast bound from JSON. The two temperatures arrive as strings and are parsed to ints
 * in their setters, the description comes from the "txtLong" key, and the icon is an index.
 * transform only replaces a null description with an empty string, so after it getDescription does
 * not return null.
 */
package com.alravik.android.content.news.weather.impl;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.alravik.android.content.Transformable;
import com.alravik.android.content.news.weather.entities.HalfDayForecast;
import com.alravik.android.exceptions.InvalidEntityException;
import com.alravik.android.utils.GeneralUtilities;

/**
 * Provides the components of a half day weather forecast
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class HalfDayForecastImpl implements Transformable, HalfDayForecast {

    private String txtLong;
    private int highTemperature;
    private int lowTemperature;
    private int weatherIcon;

    @Override
    public String getDescription() {
        return txtLong;
    }

    @Override
    public int getHighTemperature() {
        return highTemperature;
    }

    @Override
    public int getLowTemperature() {
        return lowTemperature;
    }

    @Override
    public int getWeatherIcon() {
        return weatherIcon;
    }

    @JsonProperty("highTemperature")
    public void setHighTemperature(String highTemperatureString) {
        // Integer.parseInt accepts only an optional sign and digits: "72" gives 72 and "-3" gives
        // -3, while "72.5", "" or a null value throw NumberFormatException during binding.
        highTemperature = Integer.parseInt(highTemperatureString);
    }

    @JsonProperty("lowTemperature")
    public void setLowTemperature(String lowTemperatureString) {
        // Same parsing rule as the high temperature.
        lowTemperature = Integer.parseInt(lowTemperatureString);
    }

    @JsonProperty("txtLong")
    public void setTxtLong(String txtLong) {
        this.txtLong = txtLong;
    }

    @JsonProperty("weatherIcon")
    public void setWeatherIcon(int weatherIcon) {
        this.weatherIcon = weatherIcon;
    }

    @Override
    public void transform() throws InvalidEntityException {
        // the JSON value for txtLong should never be null, but in case it is then we would rather have an empty String
        // instead
        txtLong = GeneralUtilities.nullToEmpty(txtLong);
    }

    private static final long serialVersionUID = 8130342870267239798L;
}
