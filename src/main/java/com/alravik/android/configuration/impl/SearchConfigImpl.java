package com.alravik.android.configuration.impl;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.alravik.android.configuration.entities.SearchConfig;
import com.alravik.android.content.Transformable;
import com.alravik.android.exceptions.InvalidEntityException;

/**
 * The Class SearchConfigImpl for deserialization .
 */
public class SearchConfigImpl implements SearchConfig, Transformable {
    /**
     * The Constant serialVersionUID.
     */
    private static final long serialVersionUID = -3203712417938241829L;

    /** Search enabled. */
    private boolean searchEnabled;

    /** The num search results to display. */
    private int numSearchResultsToDisplay = 30;

    /** The name. */
    private String name;

    /** The ad interval. */
    private int adInterval;

    /* (non-Javadoc)
     * @see com.alravik.android.configuration.entities.SearchConfig#getName()
     */
    @Override
    public String getName() {
        // Replaces a null name with an empty string and stores it, so callers never receive null.
        if (name == null) {
            name = "";
        }
        return name;
    }

    /* (non-Javadoc)
     * @see com.alravik.android.configuration.entities.SearchConfig#getNumSearchResultsToDisplay()
     */
    @Override
    public int getNumSearchResultsToDisplay() {
        // 30 when the JSON has no "numSearchResultsToDisplay".
        return numSearchResultsToDisplay;
    }

    /* (non-Javadoc)
     * @see com.alravik.android.configuration.entities.SearchConfig#searchEnabled()
     */
    @Override
    public boolean searchEnabled() {
        // False when the JSON has no "searchEnabled".
        return searchEnabled;
    }

    /* (non-Javadoc)
     * @see com.alravik.android.configuration.entities.SearchConfig#getAdInterval()
     */
    @Override
    public int getAdInterval() {
        // 0 when the JSON has no "adInterval".
        return adInterval;
    }

    /**
     * Sets the name.
     *
     * @param name
     *            the new name
     */
    @JsonProperty("name")
    public void setName(String name) {
        this.name = name;
    }

    /**
     * Sets the num search results to display.
     *
     * @param numSearchResultsToDisplay
     *            the new num search results to display
     */
    @JsonProperty("numSearchResultsToDisplay")
    public void setNumSearchResultsToDisplay(int numSearchResultsToDisplay) {
        this.numSearchResultsToDisplay = numSearchResultsToDisplay;
    }

    /**
     * Sets the search enabled.
     *
     * @param searchEnabled
     *            the new search enabled
     */
    @JsonProperty("searchEnabled")
    public void setSearchEnabled(boolean searchEnabled) {
        this.searchEnabled = searchEnabled;
    }

    /**
     * Sets the ad interval.
     *
     * @param adInterval
     *            the new ad interval
     */
    @JsonProperty("adInterval")
    public void setAdInterval(int adInterval) {
        this.adInterval = adInterval;
    }

    /**
     * No validation is done here, so a search config is never rejected by transform().
     */
    @Override
    public void transform() throws InvalidEntityException {
        // nothing
    }

}
