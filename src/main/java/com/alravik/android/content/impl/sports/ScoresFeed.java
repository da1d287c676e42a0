/*
 * Top-level scores response: it reads the "schedules" list and, in transform, takes the league
 * from the first schedule, then serves that league's game dates and in-season flag through the
 * Scores interface. transform must run before getGameDates or getLeagueInSeason, since league is
 * only assigned there.
 */
package com.alravik.android.content.impl.sports;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.alravik.android.content.Transformable;
import com.alravik.android.content.entities.sports.GameDate;
import com.alravik.android.content.entities.sports.Scores;
import com.alravik.android.exceptions.InvalidEntityException;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ScoresFeed implements Scores, Transformable {

    private List<MatchScheduleImpl> schedules;
    /**
     * Null until transform succeeds.
     */
    private ScoresLeagueImpl league;

    /**
     * Construct a default object
     *
     */
    public ScoresFeed() {
        super();
    }

    /**
     * @return the first schedule, or null if there is none
     */
    public MatchScheduleImpl getMatchSchedules() {
        // Requires schedules to be set; an empty list gives null.
        if (schedules.size() > 0) {
            return schedules.get(0);
        }
        return null;
    }

    /**
     * @param schedules the schedules to set
     */
    @JsonProperty("schedules")
    public void setMatchSchedules(List<MatchScheduleImpl> schedules) {
        this.schedules = schedules;
    }

    @Override
    public List<? extends GameDate> getGameDates() {
        return league.getGameDates();
    }

    @Override
    public boolean getLeagueInSeason() {
        return league.getLeagueInSeason();
    }

    /* (non-Javadoc)
     * @see com.alravik.android.content.Transformable#transform()
     */
    public void transform() throws InvalidEntityException {
        if (schedules == null || schedules.isEmpty()) {
            throw new InvalidEntityException("no schedules");
        }
        // Only the first schedule supplies the league; any later ones are not read.
        this.league = schedules.get(0).getLeagueScores();
        // Same message as above, raised when that schedule had no league.
        if (league == null) {
            throw new InvalidEntityException("no schedules");
        }
    }

}
