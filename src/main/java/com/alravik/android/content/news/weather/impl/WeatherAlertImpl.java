/*
 * Turns the "warningType" array into a list of warning texts and counts active alerts as the size
 * of that list. It also keeps the alert map url, which transform sanitizes and requires to be
 * non-null.
 */
package com.alravik.android.content.news.weather.impl;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.alravik.android.content.Transformable;
import com.alravik.android.content.news.weather.entities.WeatherAlerts;
import com.alravik.android.exceptions.InvalidEntityException;
import com.alravik.android.utils.GeneralUtilities;

import java.util.ArrayList;
import java.util.List;

/**
 * WeatherAlert contains a list of weather warnings that are in effect, and the URL for the weather advisory map.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class WeatherAlertImpl implements Transformable, WeatherAlerts {

    /**
     * Starts empty, so a response without "warningType" yields zero active alerts rather than a
     * null list.
     */
    private List<String> warningTypes = new ArrayList<>();
    private String url;

    @Override
    public int getNumActive() {
        return warningTypes.size();
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public List<String> getWarningTypes() {
        return warningTypes;
    }

    @JsonProperty("warningType")
    public void setWarningTypes(WarningType[] warnings) {
        if (warnings == null) {
            return;
        }
        // Texts are appended to the existing list, so each call adds to earlier ones. Entries
        // whose "Text" is null are skipped, so [{"Text":"Flood"},{}] gives ["Flood"] and
        // getNumActive returns 1.
        for (WarningType warning : warnings) {
            if (warning.getText() != null) {
                warningTypes.add(warning.getText());
            }
        }
    }


    @JsonProperty("url")
    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public void transform() throws InvalidEntityException {
        // make sure we received a valid weather alert url
        url = GeneralUtilities.sanitizeUrlString(url);
        if (url == null) {
            throw new InvalidEntityException("invalid url");
        }
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class WarningType {

        public String getText() {
            return text;
        }

        /**
         * The JSON key is the capitalised "Text", unlike the other keys in this file.
         */
        @JsonProperty("Text")
        public void setText(String text) {
            this.text = text;
        }

        private String text;
    }

    private static final long serialVersionUID = 7274986106883493834L;
}
