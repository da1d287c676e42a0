/*
 * Wraps one schedule entry of the scores feed and keeps only the first league listed under its
 * "league" key. setLeague receives the raw JSON tree and converts the first array element into a
 * ScoresLeagueImpl with the shared mapper from Parser; later elements are ignored. transform then
 * rejects a schedule for which no league was produced.
 */
package com.alravik.android.content.impl.sports;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.alravik.android.content.Parser;
import com.alravik.android.content.Transformable;
import com.alravik.android.exceptions.InvalidEntityException;

import java.io.IOException;

@JsonIgnoreProperties(ignoreUnknown = true)
public class MatchScheduleImpl implements Transformable {

    private ScoresLeagueImpl firstLeagueMatches;

    /**
     * Construct a default object
     */
    public MatchScheduleImpl() {
        super();
    }

    /**
     * Returns null if we couldn't find the matches.
     */
    public ScoresLeagueImpl getLeagueScores() {
        return firstLeagueMatches;
    }

    /**
     * @param league the league to set
     */
    @JsonProperty("league")
    public void setLeague(JsonNode league) {
        // A non-array value or an empty array leaves firstLeagueMatches null.
        if (league.isArray() && league.size() > 0) {
            JsonNode firstLeague = league.get(0);
            ObjectMapper mapper = Parser.getObjectMapper();

            // JsonParseException and JsonMappingException extend IOException, so they must be
            // caught first; any of the three leaves the field null for transform to reject.
            try {
                firstLeagueMatches = mapper.treeToValue(firstLeague, ScoresLeagueImpl.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            } catch (JsonMappingException e) {
                e.printStackTrace();
            } catch (IOException e) {
                //We had an issue reading firstLeague, so firstLeagueMatches will remain null.
            }

        }
    }

    /* (non-Javadoc)
     * @see com.alravik.android.content.Transformable#transform()
     */
    public void transform() throws InvalidEntityException {
        if (firstLeagueMatches == null) {
            throw new InvalidEntityException("no ScoresLeagues");
        }
   }

}
