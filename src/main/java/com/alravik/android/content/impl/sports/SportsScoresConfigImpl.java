/*
 * Root of the sports scores configuration, read from JSON: a cache time, a default league id and
 * the leagues. getLeagueByIdName finds a league by scanning the list, and transform performs no
 * checks.
 */
package com.alravik.android.content.impl.sports;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.alravik.android.content.Transformable;
import com.alravik.android.content.entities.appconfig.SportsScoresConfiguration;
import com.alravik.android.exceptions.InvalidEntityException;

import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SportsScoresConfigImpl implements SportsScoresConfiguration, Transformable {

    private static final long serialVersionUID = 149572926270192099L;
    /**
     * Minutes, per its JSON key "timeToCacheInMinutes"; 0 when the key is absent.
     */
    private int timeToCache;
    private String defaultLeagueIdName;
    private List<LeagueImpl> leagues;

    public SportsScoresConfigImpl() {
        super();
        // Starts empty so a lookup before JSON is read returns null.
        this.leagues = new ArrayList<LeagueImpl>();
    }

    @Override
    public int getTimeToCache() {
        return timeToCache;
    }

    /**
     * @param timeToCache the timeToCache to set
     */
    @JsonProperty("timeToCacheInMinutes")
    public void setTimeToCache(int timeToCache) {
        this.timeToCache = timeToCache;
    }

    @Override
    public List<? extends League> getLeagues() {
        return leagues;
    }

    @Override
    public League getLeagueByIdName(String name) {
        // Walks an array copy in list order and returns the first league with that id, or null;
        // each league needs a non-null id because equals is called on it.
        for (League league : leagues.toArray(new League[0])) {
            if (league.getIdName().equals(name)) {
                return league;
            }
        }
        return null;
    }

    /**
     * @param defaultLeagueIdName the defaultLeagueIdName to set
     */
    @JsonProperty("defaultLeague")
    public void setDefaultLeagueIdName(String defaultLeagueIdName) {
        // Not checked against the league list, so getLeagueByIdName on this id can return null.
        this.defaultLeagueIdName = defaultLeagueIdName;
    }

    @Override
    public String getDefaultLeagueIdName() {
        return defaultLeagueIdName;
    }

    /**
     * @param leagues the leagues to set
     */
    @JsonProperty("leagues")
    public void setLeague(List<LeagueImpl> leagues) {
        this.leagues = leagues;
    }

    @Override
    public void transform() throws InvalidEntityException {
    }
}
