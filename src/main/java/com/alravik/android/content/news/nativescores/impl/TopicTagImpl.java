/*
 * Binds a team's topic tag from JSON: its id and display name come from the keys of the same name,
 * each null when absent, and other keys are skipped.
 */
package com.alravik.android.content.news.nativescores.impl;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.alravik.android.content.news.nativescores.entities.TopicTag;

/** The topic tag of a team. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TopicTagImpl implements TopicTag {
    private static final long serialVersionUID = 1L;

    private String id;
    private String displayName;

    @Override
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }
}
