/*
 * Binds one page of a league's scores from the feed's JSON and exposes it through NativeScores.
 * Each field is filled by the setter of the same name, and nested objects are declared with their
 * concrete Impl classes so Jackson can build them, while the getters widen them to the entity
 * interfaces. Missing keys leave their fields null, and unknown keys are skipped.
 */
package com.alravik.android.content.news.nativescores.impl;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.alravik.android.content.news.nativescores.entities.NativeDate;
import com.alravik.android.content.news.nativescores.entities.NativeEventDates;
import com.alravik.android.content.news.nativescores.entities.NativeFilters;
import com.alravik.android.content.news.nativescores.entities.NativeScores;

import java.util.List;

/** One page of a league's scores, as the scores feed gives it. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class NativeScoresImpl implements NativeScores {
    private static final long serialVersionUID = 1L;

    /**
     * Read from the key sportsType; under Jackson's default settings the text must match Daily or
     * Weekly exactly.
     */
    private NativeScores.Type sportsType;
    private String display;
    /**
     * Each entry is a neighbouring day or week with the endpoint its page loads from; next holds
     * the entries on the other side.
     */
    private List<NativeDateImpl> previous;
    private List<NativeDateImpl> next;
    /**
     * Holds the default and current filter ids together with the list of filters.
     */
    private NativeFiltersImpl filters;
    /**
     * Groups the page's games by date, each group holding its own list of events.
     */
    private List<NativeEventDatesImpl> eventDates;

    @Override
    public NativeScores.Type getSportsType() {
        return sportsType;
    }

    public void setSportsType(NativeScores.Type sportsType) {
        this.sportsType = sportsType;
    }

    @Override
    public String getDisplay() {
        return display;
    }

    public void setDisplay(String display) {
        this.display = display;
    }

    @Override
    public List<? extends NativeDate> getPrevious() {
        return previous;
    }

    public void setPrevious(List<NativeDateImpl> previous) {
        this.previous = previous;
    }

    @Override
    public List<? extends NativeDate> getNext() {
        return next;
    }

    public void setNext(List<NativeDateImpl> next) {
        this.next = next;
    }

    @Override
    public NativeFilters getFilters() {
        return filters;
    }

    public void setFilters(NativeFiltersImpl filters) {
        this.filters = filters;
    }

    @Override
    public List<? extends NativeEventDates> getEventDates() {
        // Hands out the stored list itself, typed with a wildcard so callers cannot add entries
        // without a cast.
        return eventDates;
    }

    public void setEventDates(List<NativeEventDatesImpl> eventDates) {
        this.eventDates = eventDates;
    }
}
