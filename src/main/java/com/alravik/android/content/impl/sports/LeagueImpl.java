/*
 * Describes one league in the sports scores configuration: its id (JSON "league"), display name,
 * voiceover hint, time range and list of conferences. getConferenceByIdName answers lookups from a
 * HashMap that it builds from the conference list on first use and keeps afterwards. Equality and
 * hashing use only the league id, and transform performs no checks.
 */
package com.alravik.android.content.impl.sports;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.alravik.android.content.Transformable;
import com.alravik.android.content.entities.appconfig.SportsScoresConfiguration;
import com.alravik.android.exceptions.InvalidEntityException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@JsonIgnoreProperties(ignoreUnknown = true)
public class LeagueImpl implements SportsScoresConfiguration.League, Transformable {

    private static final long serialVersionUID = -7434185803034935070L;

    private String idName;
    private String displayName;
    private String voiceOverHint;
    private SportsScoresConfiguration.TimeRange timeRange;
    /**
     * Lookup cache keyed by each conference's getConference value; null until the first call to
     * getConferenceByIdName.
     */
    private Map<String, SportsScoresConfiguration.Conference> nameToConferenceMap;
    private List<ConferenceImpl> conferences;

    /**
     * Construct a default object
     */
    public LeagueImpl() {
        super();
        // Starts with an empty list so lookups before any JSON is read return null instead of
        // failing.
        conferences = new ArrayList<ConferenceImpl>();
    }

    @Override
    public String getIdName() {
        return idName;
    }

    @Override
    public String getDisplayName() {
        return displayName;
    }

    @Override
    public String getAltDisplayName() {
        // Same value as getDisplayName.
        return displayName;
    }

    @Override
    public String getVoiceOverHint() {
        return voiceOverHint;

    }

    @Override
    public List<? extends SportsScoresConfiguration.Conference> getConferences() {
        return conferences;
    }

    @Override
    public SportsScoresConfiguration.TimeRange getTimeRange() {
        return this.timeRange;
    }

    @Override
    public SportsScoresConfiguration.Conference getConferenceByIdName(String name) {
        // lazily build the lookup map on first use
        if (nameToConferenceMap == null) {
            // Built once from the list as it stands; a later setConferences call does not rebuild
            // it, so lookups keep seeing the old entries.
            nameToConferenceMap = new HashMap<String, SportsScoresConfiguration.Conference>();
            for (SportsScoresConfiguration.Conference conf : conferences) {
                // Duplicate ids keep only the last conference in list order, since put replaces
                // earlier entries.
                nameToConferenceMap.put(conf.getConference(), conf);
            }
        }
        // An unknown name returns null.
        return nameToConferenceMap.get(name);
    }

    /**
     * @param idName the idName to set
     */
    @JsonProperty("league")
    public void setIdName(String idName) {
        this.idName = idName;
    }

    /**
     * @param displayName the displayName to set
     */
    @JsonProperty("display")
    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    /**
     * @param voiceOverHint the voiceOverHint to set
     */
    @JsonProperty("voiceoverHint")
    public void setVoiceOverHint(String voiceOverHint) {
        this.voiceOverHint = voiceOverHint;
    }

    /**
     * @param timeRange the timeRange to set
     */
    public void setTimeRange(SportsScoresConfiguration.TimeRange timeRange) {
        // Set under the default JSON key "timeRange".
        this.timeRange = timeRange;
    }

    /**
     * @param conferences the conferences to set
     */
    public void setConferences(ArrayList<ConferenceImpl> conferences) {
        // The JSON key is "conferences" by Jackson's default naming.
        this.conferences = conferences;
    }

    /* (non-Javadoc)
     * @see com.alravik.android.content.Transformable#transform()
     */
    public void transform() throws InvalidEntityException {

    }

    /* (non-Javadoc)
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Only idName is hashed, matching equals; a null id gives 31.
        result = prime * result + ((idName == null) ? 0 : idName.hashCode());
        return result;
    }

    /* (non-Javadoc)
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // Exact class match, so subclasses never compare equal; two leagues with null ids are
        // equal.
        if (getClass() != obj.getClass())
            return false;
        LeagueImpl other = (LeagueImpl) obj;
        if (idName == null) {
            if (other.idName != null)
                return false;
        } else if (!idName.equals(other.idName))
            return false;
        return true;
    }
}
