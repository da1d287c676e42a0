/*
 * Holds one league's scores: its list of dates, each carrying games, plus season and sub-season
 * details kept as raw strings. Only the in-season flag is converted, to a boolean.
 * MatchScheduleImpl builds this object from a JSON tree and ScoresFeed reads its dates and season
 * flag. transform only fills in a missing date list, so after it runs getGameDates returns an
 * empty list rather than null when the JSON had no "date" key.
 */
package com.alravik.android.content.impl.sports;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.alravik.android.content.Transformable;
import com.alravik.android.exceptions.InvalidEntityException;

import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ScoresLeagueImpl implements Transformable {

    private List<GameDateImpl> gameDates;
    /**
     * Stays false when the JSON has no "league_in_season" key.
     */
    private boolean leagueInSeason;
    /**
     * These fields are stored exactly as received; no dates or keys are parsed.
     */
    private String leagueKey;
    private String leagueLogo;
    private String scoresPageSort;
    /**
     * Read from the JSON key spelled "seasoon_key", as given in setSeasonKey's annotation; a feed
     * sending any other spelling leaves it null.
     */
    private String SeasonKey;
    private String subSeasonEndDate;
    private String subSeasonKey;
    private String subSeasonStartDate;
    private String subSeasonType;

    /**
     * Construct a default object
     */
    public ScoresLeagueImpl() {
        super();
    }

    /**
     * Returns the stored list itself; null if no "date" key was read and transform has not run.
     */
    public List<? extends GameDateImpl> getGameDates() {
        return gameDates;
    }

    /**
     * @param gameDates the gameDates to set
     */
    @JsonProperty("date")
    public void setGameDates(List<GameDateImpl> gameDates) {
        this.gameDates = gameDates;
    }

    public boolean getLeagueInSeason() {
        return leagueInSeason;
    }

    /**
     * @param leagueInSeason the leagueInSeason to set
     */
    @JsonProperty("league_in_season")
    public void setLeagueInSeason(String leagueInSeason) {
        // Only a case-insensitive "yes" gives true: "Yes" and "YES" give true, while "no", "true"
        // or "1" give false. The value must not be null, since equalsIgnoreCase is called on it.
        this.leagueInSeason = leagueInSeason.equalsIgnoreCase("yes");
    }

    public String getLeagueKey() {
        return leagueKey;
    }

    /**
     * @param leagueKey the leagueKey to set
     */
    @JsonProperty("league_key")
    public void setLeagueKey(String leagueKey) {
        this.leagueKey = leagueKey;
    }

    public String getLeagueLogo() {
        return leagueLogo;
    }

    /**
     * @param leagueLogo the leagueLogo to set
     */
    @JsonProperty("league_logo")
    public void setLeagueLogo(String leagueLogo) {
        this.leagueLogo = leagueLogo;
    }

    public String getScoresPageSort() {
        return scoresPageSort;
    }

    /**
     * @param scoresPageSort the scoresPageSort to set
     */
    @JsonProperty("scores_page_sort")
    public void setScoresPageSort(String scoresPageSort) {
        this.scoresPageSort = scoresPageSort;
    }

    public String getSeasonKey() {
        return SeasonKey;
    }

    /**
     * @param seasonKey the seasonKey to set
     */
    @JsonProperty("seasoon_key")
    public void setSeasonKey(String seasonKey) {
        SeasonKey = seasonKey;
    }

    public String getSubSeasonEndDate() {
        return subSeasonEndDate;
    }

    /**
     * @param subSeasonEndDate the subSeasonEndDate to set
     */
    @JsonProperty("sub_season_end_date")
    public void setSubSeasonEndDate(String subSeasonEndDate) {
        this.subSeasonEndDate = subSeasonEndDate;
    }

    public String getSubSeasonKey() {
        return subSeasonKey;
    }

    /**
     * @param subSeasonKey the subSeasonKey to set
     */
    @JsonProperty("sub_season_key")
    public void setSubSeasonKey(String subSeasonKey) {
        this.subSeasonKey = subSeasonKey;
    }

    public String getSubSeasonStartDate() {
        return subSeasonStartDate;
    }

    /**
     * @param subSeasonStartDate the subSeasonStartDate to set
     */
    @JsonProperty("sub_season_start_date")
    public void setSubSeasonStartDate(String subSeasonStartDate) {
        this.subSeasonStartDate = subSeasonStartDate;
    }

    public String getSubSeasonType() {
        return subSeasonType;
    }

    /**
     * @param subSeasonType the subSeasonType to set
     */
    @JsonProperty("sub_season_type")
    public void setSubSeasonType(String subSeasonType) {
        this.subSeasonType = subSeasonType;
    }

    /* (non-Javadoc)
     * @see com.alravik.android.content.Transformable#transform()
     */
    public void transform() throws InvalidEntityException {
        if (gameDates == null) {
            // Fills only a missing list; an empty or filled list is kept as is, and no
            // GameDateImpl is checked here.
            gameDates = new ArrayList<GameDateImpl>();
        }
    }
}
