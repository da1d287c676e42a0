/*
 * One frame of an animated map, holding a frame number and its url, which arrives under the JSON
 * key "text". transform replaces the url with its sanitized form and rejects the image when that
 * comes back null.
 */
package com.alravik.android.content.news.weather.impl;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.alravik.android.content.Transformable;
import com.alravik.android.exceptions.InvalidEntityException;
import com.alravik.android.utils.GeneralUtilities;

import java.io.Serializable;

/**
 * WeatherImage contains details about a single weather image used in animation of maps*/
@JsonIgnoreProperties(ignoreUnknown = true)
public class WeatherImage implements Transformable, Serializable {

    /**
     * Bound from "number"; nothing in this class checks it or orders by it.
     */
    private int number;
    private String url;

    public int getNumber() {
        return number;
    }

    @JsonProperty("number")
    public void setNumber(int number) {
        this.number = number;
    }

    public String getUrl() {
        return url;
    }

    /**
     * The "text" key carries the image url, so this setter fills url.
     */
    @JsonProperty("text")
    public void setText(String url) {
        this.url = url;
    }

    @Override
    public void transform() throws InvalidEntityException {
        url = GeneralUtilities.sanitizeUrlString(url);
        if (url == null) {
            throw new InvalidEntityException("null/invalid url");
        }
    }

    private static final long serialVersionUID = -7991659865253799016L;
}
