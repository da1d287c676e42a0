/*
 * Represents one game in the scores feed, filled by Jackson from snake_case JSON keys and then
 * checked and normalized by transform. Most setters store their text as is; setEventStatus keeps
 * the raw status in statusString, setFilter splits a comma list, and setStartDateTime parses into
 * a Calendar. transform must run before getEventStatus is useful, because eventStatus is only
 * assigned there: it requires both teams, both status strings and the start time, and maps the raw
 * status onto Game.EventStatus, folding several paused states into MID_EVENT.
 */
package com.alravik.android.content.impl.sports;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.alravik.android.content.Transformable;
import com.alravik.android.content.entities.sports.Game;
import com.alravik.android.content.entities.sports.Team;
import com.alravik.android.exceptions.InvalidEntityException;
import com.alravik.android.utils.CalendarDateTimeUtility;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GameImpl implements Game, Transformable {

    private String boxScore;
    private String eventKey;
    /**
     * Null until transform maps statusString onto it.
     */
    private EventStatus eventStatus;
    private String gameStatus;
    private String gameTwo;
    private String lineup;
    private String period;
    private String preview;
    private Calendar startDateTime;
    private String startTime;
    private String summary;
    private String timeElapsed;
    private String timeRemaining;
    /**
     * Raw "event_status" text as received; no getter returns it directly.
     */
    private String statusString;
    private ArrayList<String> filter;
    /**
     * Teams arrive as lists; only the first element of each is exposed.
     */
    private List<TeamImpl> awayTeam;
    private List<TeamImpl> homeTeam;

    /**
     * Construct a default object
     */
    public GameImpl() {
        super();
    }

    @Override
    public Team getAwayTeam() {
        Team team;

        // The list must have been set before this call; an empty list yields null.
        if (awayTeam.size() > 0) {
            team = awayTeam.get(0);
        } else {
            team = null;
        }
        return team;
    }

    /**
     * @param awayTeam the awayTeam to set
     */
    public void setAwayTeam(List<TeamImpl> awayTeam) {
        this.awayTeam = awayTeam;
    }

    public String getBoxScore() {
        return boxScore;
    }

    /**
     * @param boxScore the boxScore to set
     */
    public void setBoxScore(String boxScore) {
        this.boxScore = boxScore;
    }

    public String getEventKey() {
        return eventKey;
    }

    /**
     * @param eventKey the eventKey to set
     */
    @JsonProperty("event_key")
    public void setEventKey(String eventKey) {
        this.eventKey = eventKey;
    }

    @Override
    public EventStatus getEventStatus() {
        return eventStatus;
    }

    /**
     * @param eventStatus the eventStatus to set
     */
    @JsonProperty("event_status")
    public void setEventStatus(String eventStatus) {
        // Stores the raw text only; getEventStatus does not change until transform runs.
        this.statusString = eventStatus;
    }

    @Override
    public ArrayList<String> getFilter() {
        return filter;
    }

    /**
     * @param filter the filter to set
     */
    public void setFilter(String filter) {
        ArrayList<String> newFilter = new ArrayList<String>();
        // Splits on commas and drops empty pieces; for example "a,,b," gives [a, b], while ",,"
        // gives no pieces and the field becomes null rather than an empty list. Spaces are not
        // trimmed, so "a, b" keeps " b".
        String[] filters = filter.split(",");
        for (int i = 0; i < filters.length; i++) {
            String string = filters[i];
            if (string.equals("")) {
                continue;
            }
            newFilter.add(string);
        }
        if (newFilter.size() == 0) {
            newFilter = null;
        }
        this.filter = newFilter;
    }

    public String getGameStatus() {
        return gameStatus;
    }

    /**
     * @param gameStatus the gameStatus to set
     */
    @JsonProperty("game_status")
    public void setGameStatus(String gameStatus) {
        this.gameStatus = gameStatus;
    }

    public String getGameTwo() {
        return gameTwo;
    }

    /**
     * @param gameTwo the gameTwo to set
     */
    @JsonProperty("game2")
    public void setGameTwo(String gameTwo) {
        this.gameTwo = gameTwo;
    }

    @Override
    public Team getHomeTeam() {
        Team team;
        if (homeTeam.size() > 0) {
            team = homeTeam.get(0);
        } else {
            team = null;
        }
        return team;
    }

    /**
     * @param homeTeam the homeTeam to set
     */
    public void setHomeTeam(List<TeamImpl> homeTeam) {
        this.homeTeam = homeTeam;
    }

    public String getLineup() {
        return lineup;
    }

    /**
     * @param lineup the lineup to set
     */
    public void setLineup(String lineup) {
        this.lineup = lineup;
    }

    public String getPeriod() {
        return period;
    }

    /**
     * @param period the period to set
     */
    public void setPeriod(String period) {
        this.period = period;
    }

    public String getPreview() {
        return preview;
    }

    /**
     * @param preview the preview to set
     */
    public void setPreview(String preview) {
        this.preview = preview;
    }

    @Override
    public Calendar getStartDateTime() {
        return startDateTime;
    }

    /**
     * @param startDateTime the startDateTime to set
     */
    @JsonProperty("start_date_time")
    public void setStartDateTime(String startDateTime) {
        // Parsed at set time by CalendarDateTimeUtility; transform later rejects the game if the
        // stored Calendar is null.
        this.startDateTime = CalendarDateTimeUtility.convertDatabaseFormatDateTimeToCalendar(startDateTime);
    }

    @Override
    public String getStartTime() {
        return startTime;
    }

    /**
     * @param startTime the startTime to set
     */
    @JsonProperty("start_time")
    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getSummary() {
        return summary;
    }

    /**
     * @param summary the summary to set
     */
    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getTimeElapsed() {
        return timeElapsed;
    }

    /**
     * @param timeElapsed the timeElapsed to set
     */
    @JsonProperty("time_elapsed")
    public void setTimeElapsed(String timeElapsed) {
        this.timeElapsed = timeElapsed;
    }

    public String getTimeRemaining() {
        return timeRemaining;
    }

    /**
     * @param timeRemaining the timeRemaining to set
     */
    @JsonProperty("time_remaining")
    public void setTimeRemaining(String timeRemaining) {
        this.timeRemaining = timeRemaining;
    }

    @Override
    public String getStatus() {
        // Returns the game_status text, not the event status.
        return this.getGameStatus();
    }

    /* (non-Javadoc)
     * @see com.alravik.android.content.Transformable#transform()
     */
    public void transform() throws InvalidEntityException {
        // Checks each list before its getter because getHomeTeam and getAwayTeam need a non-null
        // list; a present but empty list still fails since the getter then returns null.
        if (homeTeam == null || (getHomeTeam() == null) || awayTeam == null || (getAwayTeam() == null)) {
            throw new InvalidEntityException("missing team");
        }
        if (this.statusString == null) {
            throw new InvalidEntityException("null status");
        }
        if (this.gameStatus == null) {
            throw new InvalidEntityException("null game status");
        }
        // "." marks a postponed game; other statuses map onto EventStatus names
        String status = this.statusString;
        // A lone "." is read as postponed; any other value has hyphens turned into underscores and
        // is upper-cased with Locale.US so locale-specific case rules cannot change the letters,
        // e.g. "weather-delay" becomes "WEATHER_DELAY".
        if (status.equals(".")) {
            status = "POSTPONED";
        } else {
            status = status.replace("-", "_").toUpperCase(Locale.US);
        }
        try {
            // valueOf throws IllegalArgumentException for a name with no matching constant; that
            // is caught below, eventStatus is left as it was, and the null check after the try
            // turns a missing value into InvalidEntityException.
            this.eventStatus = Game.EventStatus.valueOf(status);
            // Must run before the switch, which replaces WEATHER_DELAY with MID_EVENT; a game
            // whose game_status is "PPD" and whose event status is weather delay gets its game
            // status text changed to "Weather Delay".
            if (this.getGameStatus().equals("PPD") && this.getEventStatus() == EventStatus.WEATHER_DELAY) {
                this.setGameStatus("Weather Delay");
            }

            // Weather delay, halted, intermission and postponed are all reported as MID_EVENT, so
            // a "." status also ends up as MID_EVENT.
            switch (this.eventStatus) {
            case WEATHER_DELAY:
            case HALTED:
            case INTERMISSION:
            case POSTPONED:
                this.eventStatus = Game.EventStatus.MID_EVENT;
                break;
            default:
                break;

            }
        } catch (IllegalArgumentException e) {
            // no-op
        }
        if (this.eventStatus == null) {
            throw new InvalidEntityException("null event status");
        }

        // Checked last, so a game with several problems reports the earliest failing check.
        if (this.startDateTime == null) {
            throw new InvalidEntityException("null startDateTime");
        }
    }

}
