/*
 * Plain Jackson bean for Team. Each JSON key fills the private field of the same name through its
 * setter, and unknown keys are ignored.
 */
package com.alravik.android.content.impl.sports;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.alravik.android.content.entities.sports.Team;

/**
 * One side of a game in the scores feed.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TeamImpl implements Team {

    private static final long serialVersionUID = 1L;
    private String conferenceId;
    private String logo;
    private String mascotName;
    private String name;
    /**
     * Integer rather than int, so a missing rank stays null instead of becoming 0.
     */
    private Integer rank;
    /**
     * Held as text, so a numeric JSON score is read in its string form.
     */
    private String score;
    private String shortName;
    /**
     * A missing winner key reads as false.
     */
    private boolean winner;

    @Override
    public String getConferenceId() {
        return conferenceId;
    }

    public void setConferenceId(String conferenceId) {
        this.conferenceId = conferenceId;
    }

    @Override
    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    @Override
    public String getMascotName() {
        return mascotName;
    }

    public void setMascotName(String mascotName) {
        this.mascotName = mascotName;
    }

    @Override
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public Integer getRank() {
        return rank;
    }

    public void setRank(Integer rank) {
        this.rank = rank;
    }

    @Override
    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    @Override
    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    @Override
    public boolean isWinner() {
        return winner;
    }

    public void setWinner(boolean winner) {
        this.winner = winner;
    }
}
