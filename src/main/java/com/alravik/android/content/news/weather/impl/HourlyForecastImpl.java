/*
 * Binds one hour of forecast from JSON and then rewrites its time for display. After Jackson fills
 * the fields, transform rejects an hour that lacks a time or a temperature and turns an ISO
 * date-time into a short hour label. The temperature and precipitation strings pass through
 * unchanged, and icon is an int that reads 0 when its key is missing.
 */
package com.alravik.android.content.news.weather.impl;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.alravik.android.content.Transformable;
import com.alravik.android.content.news.weather.entities.HourlyForecast;
import com.alravik.android.exceptions.InvalidEntityException;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/** {"time": ISO date-time, "temperature", "precipitation", "icon"}; transform turns time into "1 PM". */
@JsonIgnoreProperties(ignoreUnknown = true)
public class HourlyForecastImpl implements HourlyForecast, Transformable {
    private static final long serialVersionUID = 1L;

    private String time;
    private String temperature;
    private String precipitation;
    private int icon;

    @Override public String getTime() { return time; }
    @JsonProperty("time") public void setTime(String time) { this.time = time; }
    @Override public String getTemperature() { return temperature; }
    @JsonProperty("temperature") public void setTemperature(String v) { temperature = v; }
    @Override public String getPrecipitation() { return precipitation; }
    @JsonProperty("precipitation") public void setPrecipitation(String v) { precipitation = v; }
    @Override public int getIcon() { return icon; }
    @JsonProperty("icon") public void setIcon(int icon) { this.icon = icon; }

    /**
     * Checks the required fields, then reformats the time in place; the getters return the
     * converted label only after this has run.
     */
    @Override
    public void transform() throws InvalidEntityException {
        // Precipitation and icon are not checked, so an hour may still lack them.
        if (time == null || temperature == null) {
            throw new InvalidEntityException("hour without time or temperature");
        }
        // Converts only when a 'T' appears after the first character; a time already in label form
        // such as "1 PM" has none and is left as is, so calling transform again changes nothing.
        if (time.indexOf('T') > 0) {
            try {
                // The formatter uses the JVM's default time zone, not the offset in the input: a
                // value ending in T13:00:00+00:00 becomes "1 PM" only where the default zone is
                // UTC and shifts elsewhere. Locale.US keeps AM and PM in English.
                time = new SimpleDateFormat("h a", Locale.US).format(
                        new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.US).parse(time));
            } catch (ParseException e) {
                // Wraps the parse failure and keeps the unparsed time in the message.
                throw new InvalidEntityException("bad hour " + time, e);
            }
        }
    }
}
