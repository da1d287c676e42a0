/*
 * Binds one conference filter from JSON: id names the filter, display holds its short text and
 * displayName its full name. Each field comes from the key of the same name and stays null when
 * that key is missing.
 */
package com.alravik.android.content.news.nativescores.impl;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.alravik.android.content.news.nativescores.entities.NativeFilter;

/** One conference filter. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class NativeFilterImpl implements NativeFilter {
    private static final long serialVersionUID = 1L;

    /**
     * The value that the default and current ids of a NativeFiltersImpl refer to.
     */
    private String id;
    private String display;
    private String displayName;

    @Override
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public String getDisplay() {
        return display;
    }

    public void setDisplay(String display) {
        this.display = display;
    }

    @Override
    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }
}
