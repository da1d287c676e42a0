/*
 * Binds a neighbouring day or week of a scores page from JSON: displayText labels it, and endpoint
 * holds where that page is loaded from. Each stays null when its key is absent, and unknown keys
 * are ignored.
 */
package com.alravik.android.content.news.nativescores.impl;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.alravik.android.content.news.nativescores.entities.NativeDate;

/** A neighbouring day or week of a scores page. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class NativeDateImpl implements NativeDate {
    private static final long serialVersionUID = 1L;

    private String displayText;
    private String endpoint;

    @Override
    public String getDisplayText() {
        return displayText;
    }

    public void setDisplayText(String displayText) {
        this.displayText = displayText;
    }

    @Override
    public String getEndpoint() {
        return endpoint;
    }

    public void setEndpoint(String endpoint) {
        this.endpoint = endpoint;
    }
}
