/*
 * Coaches poll result read from JSON: a "CoachesPoll" array plus a "PubDateTime" string. transform
 * selects the first poll in the array, and the date, dropped-out, other-votes, sport and team
 * getters all delegate to it. Those getters therefore need transform to have succeeded first,
 * while getPubDateTime does not depend on it.
 */
package com.alravik.android.content.news.coachespoll.impl;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.alravik.android.content.Transformable;
import com.alravik.android.content.news.coachespoll.entities.CoachesPoll;
import com.alravik.android.content.news.coachespoll.entities.CoachesPollTeam;
import com.alravik.android.exceptions.InvalidEntityException;
import com.alravik.android.utils.CalendarDateTimeUtility;

import java.util.Calendar;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CoachesPollImpl implements CoachesPoll , Transformable {
    
    private static final long serialVersionUID = 3705571710531096493L;
    
    private CoachesPollInstance poll;
    
    private List<CoachesPollInstance> polls;
    
    private Calendar pubDateTime;

    @JsonProperty("CoachesPoll")
    public void setPoll(List<CoachesPollInstance> polls) {
        this.polls = polls;
    }
    
    public Calendar getPollDate() {
        return this.poll.getPollDate();
    }

    public Calendar getPubDateTime() {
        return pubDateTime;
    }
    
    @JsonProperty("PubDateTime")
    public void setPubDateTime(String pubDateTime) {
        this.pubDateTime = CalendarDateTimeUtility.convertDatabaseFormatDateTimeToCalendar(pubDateTime);
    }
    
    public String getDroppedOut() {
        return poll.getDroppedOut();
    }

    public String getOtherVotes() {
        return poll.getOtherVotes();
    }

    public String getSport() {
        return poll.getSport();
    }

    public List<? extends CoachesPollTeam> getTeams() {
        return poll.getTeams();
    }
    
    public void transform() throws InvalidEntityException {
        // A null or empty list is rejected; when several polls are present, for example two, only
        // the first one is exposed.
        if (polls == null || polls.isEmpty()) {
            throw new InvalidEntityException("no polls");
        }
        poll  = polls.get(0);
    }
}
