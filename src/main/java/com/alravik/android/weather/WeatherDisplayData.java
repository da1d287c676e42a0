/*
 * Holds how one weather condition is shown: resource ids for its short description, icon and
 * background, plus a video URI kept as a string. Setters fill it, and fields never set keep their
 * defaults, 0 for the ids and null for the URI.
 */
package com.alravik.android.weather;

/** How one weather condition code is shown: description, icon, video and background. */
public class WeatherDisplayData {
    private int shortWeatherDescriptionResId;
    private int iconResId;
    /**
     * Stored as given; nothing parses or checks the string when it is set.
     */
    private String currentConditionsVideoURI;
    private int backgroundResId;

    public void setShortWeatherDescriptionResId(int shortWeatherDescriptionResId) {
        this.shortWeatherDescriptionResId = shortWeatherDescriptionResId;
    }

    public int getIconResId() {
        return iconResId;
    }

    public void setIconResId(int iconResId) {
        this.iconResId = iconResId;
    }

    public void setCurrentConditionsVideoURI(String currentConditionsVideoURI) {
        this.currentConditionsVideoURI = currentConditionsVideoURI;
    }

    public int getBackgroundResId() {
        return backgroundResId;
    }

    public void setBackgroundResId(int backgroundResId) {
        this.backgroundResId = backgroundResId;
    }
}
