/*
 * Top-level weather object bound from JSON. Current conditions, images and the watch/warning
 * advisory are stored as given. setForecast takes the Forecast object apart into the daily list,
 * the forecast url and the hourly list, and keeps those instead. transform then requires current
 * conditions, images and a daily list to be present. It also collects into radarImages the url of
 * every image in each radar set that is exactly 1024 by 1024. The advisory is not checked, so
 * getWeatherAlerts can return null.
 */
package com.alravik.android.content.news.weather.impl;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.alravik.android.content.Transformable;
import com.alravik.android.content.news.weather.entities.CurrentConditions;
import com.alravik.android.content.news.weather.entities.HourlyForecast;
import com.alravik.android.content.news.weather.entities.Weather;
import com.alravik.android.content.news.weather.entities.WeatherAlerts;
import com.alravik.android.exceptions.InvalidEntityException;

import java.util.ArrayList;
import java.util.List;

/**
 * Pojo Class used for Weather
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class WeatherFeed implements Transformable, Weather {

    // width and height of the large radar map images
    private static final int MAP_HEIGHT_WIDTH = 1024;

    private CurrentConditionsImpl currentConditions;

    private WeatherImages images;

    private List<DailyForecastImpl> forecast;

    private List<HourlyForecastImpl> hourlyForecast;


    private String forecastUrl;

    private WeatherAlertImpl watchWarningAdvisory;
    /**
     * Starts empty and transform only appends, so a second transform call would add the same urls
     * again.
     */
    private List<String> radarImages = new ArrayList<>();

    @Override
    public CurrentConditions getCurrentConditions() {
        return currentConditions;
    }

    @Override
    public List<String> getRadarImages() {
        return radarImages;
    }

    @Override
    public String getImagesUrl() {
        // Relies on images being non-null, which a successful transform ensures.
        return images.getUrl();
    }

    @Override
    public List<DailyForecastImpl> getDailyForecasts() {
        return forecast;
    }

    @Override
    public String getForecastUrl() {
        return forecastUrl;
    }

    @Override
    public WeatherAlerts getWeatherAlerts() {
        return watchWarningAdvisory;
    }

    @Override
    public List<? extends HourlyForecast> getHourlyForecast() {
        return hourlyForecast;
    }

    @JsonProperty("currentConditions")
    public void setCurrentConditions(CurrentConditionsImpl currentConditions) {
        this.currentConditions = currentConditions;
    }

    @JsonProperty("forecast")
    public void setForecast(Forecast forecast) {
        // A null "forecast" leaves all three fields null, and transform then fails on the null
        // daily list.
        if (forecast != null) {
            this.forecast = forecast.getDay();
            forecastUrl = forecast.getUrl();
            hourlyForecast = forecast.getHourlyForecasts();
        }
    }

    @JsonProperty("watchWarningAdvisory")
    public void setWatchWarningAdvisory(WeatherAlertImpl watchWarningAdvisory) {
        this.watchWarningAdvisory = watchWarningAdvisory;
    }

    @JsonProperty("images")
    public void setImages(WeatherImages images) {
        this.images = images;
    }

    @Override
    public void transform() throws InvalidEntityException {
        if (currentConditions == null) {
            throw new InvalidEntityException("null currentConditions");
        }

        if (images == null) {
            throw new InvalidEntityException("null images");
        }

        // This tests the daily list taken from the Forecast, not the Forecast object itself.
        if (forecast == null) {
            throw new InvalidEntityException("null forecast");
        }


            // collect the urls of the large animated radar map images
            List<WeatherImageSet> radarMaps = images.getRadar();
            // A missing radar list is read as empty, so no radar urls are collected and no error
            // is raised.
            for (WeatherImageSet radarSet : radarMaps != null ? radarMaps : new ArrayList<WeatherImageSet>()) {
                int width = radarSet.getWidth();
                int height = radarSet.getHeight();
                // Both sides must equal MAP_HEIGHT_WIDTH: a 1024x1024 set is taken, while 512x512
                // or 1024x768 sets are skipped.
                if (width == MAP_HEIGHT_WIDTH && height == MAP_HEIGHT_WIDTH) {
                    // this is a large weather image
                    List<WeatherImage> largeRadarImages = radarSet.getImage();
                    if (largeRadarImages != null) {
                        for (WeatherImage image : largeRadarImages) {
                            radarImages.add(image.getUrl());
                        }
                    }
                }
            }
        }

    private static final long serialVersionUID = -7260003439163774934L;
}
