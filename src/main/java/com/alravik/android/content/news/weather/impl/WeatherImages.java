/*
 * Holds the list of radar image sets and the images url from JSON. transform sanitizes and checks
 * only the url. The radar list may stay null, which WeatherFeed.transform treats as empty.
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
 * WeatherImages connects the 'radar' image list with its corresponding url.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class WeatherImages implements Transformable, Serializable {

    /**
     * Each set carries a width, a height and its images; WeatherFeed keeps only the images of 1024
     * by 1024 sets.
     */
    private List<WeatherImageSet> radar;
    private String url;

    public List<WeatherImageSet> getRadar() {
        return radar;
    }

    @JsonProperty("radar")
    public void setRadar(List<WeatherImageSet> radar) {
        this.radar = radar;
    }

    public String getUrl() {
        return url;
    }

    @JsonProperty("url")
    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public void transform() throws InvalidEntityException {
        // make sure we received a valid weather image url
        url = GeneralUtilities.sanitizeUrlString(url);
        if (url == null) {
            throw new InvalidEntityException("invalid url");
        }
    }

    private static final long serialVersionUID = 2546086419371383691L;
}
