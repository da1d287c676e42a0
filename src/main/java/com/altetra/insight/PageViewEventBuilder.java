package com.altetra.insight;

import android.webkit.URLUtil;

/**
 * This class implements a needed page-view parameters check.
 */
public final class PageViewEventBuilder extends EventBuilder<PageViewEventBuilder> {

    /**
     * Type "pgv" is what makes Tracker.trackEvent require a "loc" parameter.
     */
    public PageViewEventBuilder() {
        set("typ", "pgv");
    }

    /**
     * Setter for the "location" parameter. This parameter is required for a page-view.
     *
     * @param location A full url for the tracked page. Must be valid.
     * @return The current builder.
     */
    public PageViewEventBuilder setLocation(String location)
            throws IllegalArgumentException {
        // isValidUrl returns false for null or empty input, so those also throw here.
        if (!URLUtil.isValidUrl(location)) {
            throw new IllegalArgumentException("Location must be a valid url: " + location);
        }
        return set("loc", location);
    }
}
