/*
 * Binds one date's group of games: date keeps the string exactly as received, with no parsing
 * here, and events holds NativeEventImpl objects so that Jackson knows the concrete class to build
 * for each game.
 */
package com.alravik.android.content.news.nativescores.impl;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.alravik.android.content.news.nativescores.entities.NativeEvent;
import com.alravik.android.content.news.nativescores.entities.NativeEventDates;

import java.util.List;

/** The games of one date. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class NativeEventDatesImpl implements NativeEventDates {
    private static final long serialVersionUID = 1L;

    private String date;
    private List<NativeEventImpl> events;

    @Override
    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    @Override
    public List<? extends NativeEvent> getEvents() {
        // Returns the concrete list through the wildcard type, so callers read the games as
        // NativeEvent but cannot add to the list without a cast.
        return events;
    }

    public void setEvents(List<NativeEventImpl> events) {
        this.events = events;
    }
}
