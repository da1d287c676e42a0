/*
 * Jackson target for LeagueFavorites: the leagues key fills the list through setLeagues, unknown
 * keys are ignored, and getLeagues returns the stored list itself, so every caller sees the same
 * list.
 */
package com.alravik.android.content.news.nativescores.impl;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.alravik.android.content.news.nativescores.entities.LeagueFavorites;

import java.util.List;

/** The leagues the scores module prefers. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class LeagueFavoritesImpl implements LeagueFavorites {
    private static final long serialVersionUID = 1L;

    private List<String> leagues;

    @Override
    public List<String> getLeagues() {
        return leagues;
    }

    public void setLeagues(List<String> leagues) {
        this.leagues = leagues;
    }
}
