/*
 * Groups the games of one date in the scores feed: the game list comes from the JSON key "event"
 * and the date text from "start_date", kept as a plain string. transform rejects a date without
 * games.
 */
package com.alravik.android.content.impl.sports;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.alravik.android.content.Transformable;
import com.alravik.android.content.entities.sports.Game;
import com.alravik.android.content.entities.sports.GameDate;
import com.alravik.android.exceptions.InvalidEntityException;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GameDateImpl implements GameDate, Transformable {

    private List<GameImpl> matches;
    private String startDate;

    /**
     * Construct a default object
     */
    public GameDateImpl() {
        super();
    }

    @Override
    public List<? extends Game> getGames() {
        // Returns the stored list itself, or null when no "event" key was read.
        return matches;
    }

    /**
     * @param matches the matches to set
     */
    @JsonProperty("event")
    public void setGames(List<GameImpl> matches) {
        this.matches = matches;
    }

    public String getStartDate() {
        return startDate;
    }

    /**
     * @param startDate the startDate to set
     */
    @JsonProperty("start_date")
    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    /* (non-Javadoc)
     * @see com.alravik.android.content.Transformable#transform()
     */
    public void transform() throws InvalidEntityException {
        // A missing list and an empty list both throw, so every accepted date has at least one
        // game.
        if (matches == null || matches.isEmpty()) {
            throw new InvalidEntityException("no games");
        }
   }

}
