/*
 * One coaches poll read from JSON with capitalized property names: poll date, dropped-out and
 * other-votes text, sport, and a TeamRanking list. getTeams returns null until transform copies
 * the teams of the first ranking into teams. The array-valued fields are exposed as their first
 * element, or as an empty string.
 */
package com.alravik.android.content.impl;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.alravik.android.content.Transformable;
import com.alravik.android.content.news.coachespoll.entities.CoachesPollTeam;
import com.alravik.android.content.news.coachespoll.impl.CoachesPollTeamImpl;
import com.alravik.android.exceptions.InvalidEntityException;
import com.alravik.android.utils.CalendarDateTimeUtility;

import java.util.Calendar;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CoachesPollInstance implements Transformable {

    private Calendar pollDate;

    private String[] droppedOut;

    private String[] otherVotes;

    /**
     * Starts as "" so getSport returns an empty string when the JSON has no Sport; an explicit
     * null passed to setSport replaces it.
     */
    private String Sport = "";
    
    private List<TeamRanking> teamRanking;
    
    private List<? extends CoachesPollTeam> teams;

    public Calendar getPollDate() {
        return pollDate;
    }

    @JsonProperty("PollDate")
    public void setPollDate(String pollDate) {
        this.pollDate = CalendarDateTimeUtility.convertDatabaseFormatDateTimeToCalendar(pollDate);
    }

    public String getDroppedOut() {
        // Only the first entry is returned. For example, ["a", "b"] gives "a", and a null or empty
        // array gives "".
        if (droppedOut == null || droppedOut.length == 0) {
            return "";
        }
        return droppedOut[0];
    }

    @JsonProperty("DroppedOut")
    public void setDroppedOut(String[] droppedOut) {
        // Keeps the earlier value when the array is null, empty or starts with null, so a stored
        // array always has a non-null first entry.
        if (droppedOut != null && droppedOut.length > 0 && droppedOut[0] != null) {
            this.droppedOut = droppedOut;
        }
    }

    public String getOtherVotes() {
        if (otherVotes == null || otherVotes.length == 0) {
            return "";
        }
        return otherVotes[0];
    }

    @JsonProperty("OtherVotes")
    public void setOtherVotes(String[] otherVotes) {
        this.otherVotes = otherVotes;
    }

    public String getSport() {
        return Sport;
    }

    @JsonProperty("Sport")
    public void setSport(String sport) {
        this.Sport = sport;
    }

    public List<? extends CoachesPollTeam> getTeams() {
        return this.teams;
    }
    
    @JsonProperty("TeamRanking")
    public void setTeamRanking(List<TeamRanking> ranking) {
        this.teamRanking = ranking;
    }

    public void transform() throws InvalidEntityException {
        // At least one ranking is required; any rankings after the first are ignored.
        if (teamRanking == null || teamRanking.size() < 1) {
            throw new InvalidEntityException("no team rankings");
        }
        teams = teamRanking.get(0).getTeams();
    }

    /**
     * Wrapper for one TeamRanking entry: its "Team" array is bound to CoachesPollTeamImpl objects
     * and exposed through the CoachesPollTeam interface.
     */
    static class TeamRanking implements Transformable {

        private List<? extends CoachesPollTeam> teams;

        @JsonProperty("Team")
        public void setTeams(List<CoachesPollTeamImpl> teams) {
            this.teams = teams;
        }
        
        public List<? extends CoachesPollTeam> getTeams() {
            return teams;
        }

        public void transform() throws InvalidEntityException {

        }
    }
}
