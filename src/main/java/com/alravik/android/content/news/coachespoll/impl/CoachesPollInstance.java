/*
 * Holds one coaches' poll as deserialised by Jackson from capitalised JSON keys. setPollDate
 * parses its date string into a Calendar as soon as it is set. transform must run after
 * deserialisation: it requires at least one TeamRanking and copies that first ranking's teams into
 * the field that getTeams returns, which stays null until then. Dropped-out and other-votes arrive
 * as arrays, but each getter exposes only the first element, or "" when there is none.
 */
package com.alravik.android.content.news.coachespoll.impl;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.alravik.android.content.Transformable;
import com.alravik.android.content.news.coachespoll.entities.CoachesPollTeam;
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
     * Starts as "" but setSport stores whatever it is given, null included.
     */
    private String Sport = "";
    private List<TeamRanking> teamRanking;
    private List<? extends CoachesPollTeam> teams;

    public Calendar getPollDate() {
        return this.pollDate;
    }

    @JsonProperty("PollDate")
    public void setPollDate(String pollDate) {
        this.pollDate = CalendarDateTimeUtility.convertDatabaseFormatDateTimeToCalendar(pollDate);
    }

    public String getDroppedOut() {
        // For example, ["A", "B"] returns "A", and both null and [] return "".
        return (this.droppedOut == null || this.droppedOut.length == 0) ? "" : this.droppedOut[0];
    }

    @JsonProperty("DroppedOut")
    public void setDroppedOut(String[] droppedOut) {
        // A null array, an empty array, or an array whose first element is null is ignored, and
        // the previous value is kept.
        if (droppedOut != null && droppedOut.length > 0 && droppedOut[0] != null) {
            this.droppedOut = droppedOut;
        }
    }

    public String getOtherVotes() {
        // setOtherVotes stores any array without checks, so this can return a null first element.
        return (this.otherVotes == null || this.otherVotes.length == 0) ? "" : this.otherVotes[0];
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

    @Override
    public void transform() throws InvalidEntityException {
        if (teamRanking == null || teamRanking.size() < 1) {
            throw new InvalidEntityException("no team rankings");
        }

        // Only the first ranking is used, and any later rankings are ignored; getTeams returns
        // this same list object.
        this.teams = teamRanking.get(0).getTeams();
    }

    /**
     * Holds the "Team" array of one ranking entry; its transform does nothing.
     */
    static class TeamRanking implements Transformable {
        private List<? extends CoachesPollTeam> teams;

        /**
         * The setter takes the concrete CoachesPollTeamImpl list type so Jackson knows which class
         * to build for each team.
         */
        @JsonProperty("Team")
        public void setTeams(List<CoachesPollTeamImpl> teams) {
            this.teams = teams;
        }

        public List<? extends CoachesPollTeam> getTeams() {
            return this.teams;
        }

        @Override
        public void transform() throws InvalidEntityException {

        }
    }
}
