/*
 * Holds one day of a weather forecast that Jackson builds from JSON. Annotated setters flatten the
 * nested Sun, Temperature, Day and Night objects into plain fields, and the private helper classes
 * carry the inner values. transform turns the raw ISO 8601 date into M/d/yyyy text and derives the
 * weekday name. getDayCode runs transform the first time the weekday is requested, so getDate
 * returns different text before and after that call.
 */
package com.alravik.android.content.news.weather.impl;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.alravik.android.content.Transformable;
import com.alravik.android.content.news.weather.entities.DailyForecast;
import com.alravik.android.exceptions.InvalidEntityException;
import com.alravik.android.utils.CalendarDateTimeUtility;
import com.alravik.android.utils.GeneralUtilities;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.Map;

/**
 * Extra JSON keys are skipped instead of failing the bind.
 */
@JsonIgnoreProperties(
    ignoreUnknown = true
)
class DailyForecastImpl implements DailyForecast, Transformable {
    private static final long serialVersionUID = -5834352906943002444L;
    /**
     * Holds the raw ISO 8601 text bound from JSON until transform succeeds, then the reformatted
     * M/d/yyyy text.
     */
    private String date;
    /**
     * Full weekday name, which stays null until transform succeeds.
     */
    private String dayCode;
    /**
     * Whole degrees, rounded from the JSON float by Value.
     */
    private int highTemperature;
    private int lowTemperature;
    private int dayIcon;
    private int nightIcon;
    private String sunrise;
    private String sunset;

    DailyForecastImpl() {
    }

    public String getDate() {
        return this.date;
    }

    /**
     * Runs transform on first use; if it throws, the trace is printed and null is returned, and
     * the next call tries again.
     */
    public String getDayCode() {
        if (this.dayCode == null) {
            try {
                this.transform();
            } catch (InvalidEntityException e) {
                e.printStackTrace();
            }
        }

        return this.dayCode;
    }

    public int getHighTemperature() {
        return this.highTemperature;
    }

    public int getLowTemperature() {
        return this.lowTemperature;
    }

    public int getDayIcon() {
        return this.dayIcon;
    }

    public int getNightIcon() {
        return this.nightIcon;
    }

    public String getSunrise() {
        return this.sunrise;
    }

    public String getSunset() {
        return this.sunset;
    }

    @JsonProperty("Sun")
    public void setSun(Map<String, String> sun) {
        // A null Sun object leaves both times null, and so does a missing Rise or Set key.
        this.sunrise = sun == null ? null : sun.get("Rise");
        this.sunset = sun == null ? null : sun.get("Set");
    }

    @JsonProperty("Date")
    public void setDate(String date) {
        this.date = date;
    }

    @JsonProperty("Temperature")
    public void setTemperature(DailyForecastImpl.Temperature temperature) {
        // Expects both Maximum and Minimum to be present, since each getter reads its Value
        // directly.
        this.highTemperature = temperature.getHighTemperature();
        this.lowTemperature = temperature.getLowTemperature();
    }

    /**
     * Sets both values directly, outside JSON binding.
     */
    public void setTemperatures(int highTemperature, int lowTemperature) {
        this.highTemperature = highTemperature;
        this.lowTemperature = lowTemperature;
    }

    @JsonProperty("Day")
    public void setDayIcon(DailyForecastImpl.DayOrNight icon) {
        // Only the Icon number of the Day object is kept.
        this.dayIcon = icon.getWeatherIcon();
    }

    @JsonProperty("Night")
    public void setNightIcon(DailyForecastImpl.DayOrNight icon) {
        this.nightIcon = icon.getWeatherIcon();
    }

    public void transform() throws InvalidEntityException {
        System.out.println("Transform Daily Forecast: " + this.date);
        // Null and empty dates are both rejected the same way before any parsing is tried.
        this.date = GeneralUtilities.nullToEmpty(this.date);
        if (this.date.isEmpty()) {
            throw new InvalidEntityException("Bad timestamp");
        } else {
            Calendar cal = CalendarDateTimeUtility.iso8601toCalendar(this.date);
            if (cal == null) {
                throw new InvalidEntityException("Bad timestamp");
            } else {
                // Locale.US fixes English names and Western digits, and using the parsed
                // calendar's own time zone keeps the day from shifting into the device zone; M and
                // d print without leading zeros.
                SimpleDateFormat sdfYMD = new SimpleDateFormat("M/d/yyyy", Locale.US);
                sdfYMD.setTimeZone(cal.getTimeZone());
                this.date = sdfYMD.format(cal.getTime());
                SimpleDateFormat sdfDoW = new SimpleDateFormat("EEEE", Locale.US);
                sdfDoW.setTimeZone(cal.getTimeZone());
                // EEEE yields the full weekday name, such as Monday.
                this.dayCode = sdfDoW.format(cal.getTime());
                this.dayCode = GeneralUtilities.nullToEmpty(this.dayCode);
            }
        }
    }

    @JsonIgnoreProperties(
        ignoreUnknown = true
    )
    private static class DayOrNight {
        /**
         * Icon number read from the Icon key of a Day or Night object.
         */
        private int weatherIcon;

        private DayOrNight() {
        }

        int getWeatherIcon() {
            return this.weatherIcon;
        }

        @JsonProperty("Icon")
        public void setWeatherIcon(int icon) {
            this.weatherIcon = icon;
        }
    }

    @JsonIgnoreProperties(
        ignoreUnknown = true
    )
    private static class Temperature {
        /**
         * Maximum and Minimum wrappers, each holding a Value object.
         */
        private DailyForecastImpl.Value highTemperature;
        private DailyForecastImpl.Value lowTemperature;

        private Temperature() {
        }

        int getHighTemperature() {
            return this.highTemperature.getValue();
        }

        int getLowTemperature() {
            return this.lowTemperature.getValue();
        }

        @JsonProperty("Maximum")
        public void setHighTemperature(DailyForecastImpl.Value highTemperature) {
            this.highTemperature = highTemperature;
        }

        @JsonProperty("Minimum")
        public void setLowTemperature(DailyForecastImpl.Value lowTemperature) {
            this.lowTemperature = lowTemperature;
        }
    }

    @JsonIgnoreProperties(
        ignoreUnknown = true
    )
    private static class Value {
        private float value;

        private Value() {
        }

        public int getValue() {
            // Math.round on a float rounds halves upward: 72.5 gives 73 and -3.5 gives -3.
            return Math.round(this.value);
        }

        @JsonProperty("Value")
        public void setValue(float value) {
            this.value = value;
        }
    }
}
