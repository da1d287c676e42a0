/*
 * Binds the conference filters of a scores page. The JSON key default is a Java keyword, so it is
 * stored in defaultId and mapped by an explicit property name, while current and filters bind by
 * their plain setter names.
 */
package com.alravik.android.content.news.nativescores.impl;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.alravik.android.content.news.nativescores.entities.NativeFilter;
import com.alravik.android.content.news.nativescores.entities.NativeFilters;

import java.util.List;

/** The conference filters of a scores page. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class NativeFiltersImpl implements NativeFilters {
    private static final long serialVersionUID = 1L;

    /**
     * Filled from the JSON key default, not defaultId; getDefault also names the property default.
     */
    private String defaultId;
    private String current;
    private List<NativeFilterImpl> filters;

    @Override
    public String getDefault() {
        return defaultId;
    }

    /**
     * Without this annotation Jackson would still derive the name default from setDefault; the
     * annotation pins that mapping to the JSON key.
     */
    @JsonProperty("default")
    public void setDefault(String defaultId) {
        this.defaultId = defaultId;
    }

    @Override
    public String getCurrent() {
        return current;
    }

    public void setCurrent(String current) {
        this.current = current;
    }

    @Override
    public List<? extends NativeFilter> getFilters() {
        // Returns the stored NativeFilterImpl list through the wildcard type, so callers can read
        // it but not add to it without a cast.
        return filters;
    }

    public void setFilters(List<NativeFilterImpl> filters) {
        this.filters = filters;
    }
}
