/*
 * Binds one game of the scores feed from JSON and exposes it through NativeEvent. The event key,
 * status, display texts and both teams each come from the key of the same name; an absent key
 * leaves its field null, and unknown keys are skipped. The teams are declared as NativeTeamImpl so
 * Jackson can build them, while the getters hand them out as the NativeTeam interface.
 */
package com.alravik.android.content.news.nativescores.impl;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.alravik.android.content.news.nativescores.entities.EventStatus;
import com.alravik.android.content.news.nativescores.entities.NativeEvent;
import com.alravik.android.content.news.nativescores.entities.NativeTeam;

/** One game of the scores feed. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class NativeEventImpl implements NativeEvent {
    private static final long serialVersionUID = 1L;

    private String eventKey;
    /**
     * Under Jackson's default settings the JSON text must match a constant name exactly, case
     * included: PreGame, MidEvent or PostGame.
     */
    private EventStatus eventStatus;
    /**
     * Free text for display; nothing in this class derives it from eventStatus or keeps the two in
     * step.
     */
    private String gameStatus;
    private String link;
    private String odds;
    private String ribbon;
    /**
     * Declared with the concrete class because Jackson cannot build an interface without extra
     * type information; getAwayTeam widens it to NativeTeam.
     */
    private NativeTeamImpl awayTeam;
    private NativeTeamImpl homeTeam;

    @Override
    public String getEventKey() {
        return eventKey;
    }

    public void setEventKey(String eventKey) {
        this.eventKey = eventKey;
    }

    @Override
    public EventStatus getEventStatus() {
        return eventStatus;
    }

    public void setEventStatus(EventStatus eventStatus) {
        this.eventStatus = eventStatus;
    }

    @Override
    public String getGameStatus() {
        return gameStatus;
    }

    public void setGameStatus(String gameStatus) {
        this.gameStatus = gameStatus;
    }

    @Override
    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    @Override
    public String getOdds() {
        return odds;
    }

    public void setOdds(String odds) {
        this.odds = odds;
    }

    @Override
    public String getRibbon() {
        return ribbon;
    }

    public void setRibbon(String ribbon) {
        this.ribbon = ribbon;
    }

    @Override
    public NativeTeam getAwayTeam() {
        return awayTeam;
    }

    public void setAwayTeam(NativeTeamImpl awayTeam) {
        this.awayTeam = awayTeam;
    }

    @Override
    public NativeTeam getHomeTeam() {
        return homeTeam;
    }

    public void setHomeTeam(NativeTeamImpl homeTeam) {
        this.homeTeam = homeTeam;
    }
}
