/*
 * Holds one conference entry of the sports scores configuration, filled by Jackson from JSON with
 * unknown keys ignored. Identity rests on the conference id alone: equals and hashCode read only
 * that field, so two entries with the same id but different names are equal and count as one key
 * in hash-based sets or maps. transform performs no checks.
 */
package com.alravik.android.content.impl.sports;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.alravik.android.content.Transformable;
import com.alravik.android.content.entities.appconfig.SportsScoresConfiguration;
import com.alravik.android.exceptions.InvalidEntityException;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ConferenceImpl implements SportsScoresConfiguration.Conference, Transformable {

    private static final long serialVersionUID = 122488233473326102L;
    /**
     * Set only through setIdName, so under Jackson's default bean naming its JSON key is "idName";
     * LeagueImpl indexes conferences by this value.
     */
    private String conference;
    private String displayName;
    private String fullName;

    /**
     * Construct a default object
     */
    public ConferenceImpl() {
        super();
    }

    @Override
    public String getConference() {
        return conference;
    }

    @Override
    public String getDisplayName() {
        return displayName;
    }

    @Override
    public String getAltDisplayName() {
        // Returns displayName again; no separate alternate name is kept.
        return displayName;
    }

    /**
     * @param idName the idName to set
     */
    public void setIdName(String idName) {
        conference = idName;
    }

    /**
     * @param displayName the displayName to set
     */
    @JsonProperty("display")
    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    @Override
    public String getFullName() {
        return fullName;
    }

    /**
     * @param fullName the fullName to set
     */
    public void setFullName(String fullName) {
        this.fullName = fullName;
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
        // With a null id the result is 31 * 1 + 0 = 31.
        result = prime * result + ((conference == null) ? 0 : conference.hashCode());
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
        // Exact class match, so a subclass instance never equals a ConferenceImpl.
        if (getClass() != obj.getClass())
            return false;
        ConferenceImpl other = (ConferenceImpl) obj;
        // Two entries whose ids are both null are equal.
        if (conference == null) {
            if (other.conference != null)
                return false;
        } else if (!conference.equals(other.conference))
            return false;
        return true;
    }

}
