/*
 * Holds one ranked team entry of a coaches poll as Jackson fills it: each setter is bound to one
 * capitalized JSON key and stores that string, and unknown keys are skipped. Getters return the
 * stored values unchanged, and transform adds no step after deserialization.
 */
package com.alravik.android.content.news.coachespoll.impl;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.alravik.android.content.Transformable;
import com.alravik.android.content.news.coachespoll.entities.CoachesPollTeam;
import com.alravik.android.exceptions.InvalidEntityException;

/**
 * Rank, votes, points and record are all kept as the raw strings from the feed. Nothing is parsed
 * or range-checked, and absent keys stay null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CoachesPollTeamImpl implements CoachesPollTeam , Transformable {
    
    private static final long serialVersionUID = -7481289063649607737L;
    
    private String lastWeeksRank;
    
    private String numberOfFirstVotes;
    
    private String rank;
    
    private String schoolName;
    
    /**
     * Held as text, so sorting teams by this value compares characters rather than numbers: "9"
     * orders after "10".
     */
    private String votingPoints;
    
    private String winsLossesTies;

    public String getLastWeeksRank() {
        return lastWeeksRank;
    }

    /**
     * The JSON key differs in case from the Java property, so this annotation does the binding;
     * changing the key string changes which feed field is read.
     */
    @JsonProperty("LastWeeksRank")
    public void setLastWeeksRank(String lastWeeksRank) {
        this.lastWeeksRank = lastWeeksRank;
    }

    public String getNumberOfFirstVotes() {
        return numberOfFirstVotes;
    }

    @JsonProperty("NumberOfFirstVotes")
    public void setNumberOfFirstVotes(String numberOfFirstVotes) {
        this.numberOfFirstVotes = numberOfFirstVotes;
    }

    public String getRank() {
        return rank;
    }

    @JsonProperty("Rank")
    public void setRank(String rank) {
        this.rank = rank;
    }

    public String getSchoolName() {
        return schoolName;
    }

    @JsonProperty("SchoolName")
    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public String getVotingPoints() {
        return votingPoints;
    }

    @JsonProperty("VotingPoints")
    public void setVotingPoints(String votingPoints) {
        this.votingPoints = votingPoints;
    }

    public String getWinsLossesTies() {
        return winsLossesTies;
    }

    @JsonProperty("WinsLossesTies")
    public void setWinsLossesTies(String winsLossesTies) {
        this.winsLossesTies = winsLossesTies;
    }

    /**
     * No validation, so a team whose fields are all null is accepted.
     */
    public void transform() throws InvalidEntityException {
        
    }
}
