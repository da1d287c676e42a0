/*
 * Holds one question and its location results; transform() checks the list and replaces it with a
 * trimmed one. It requires an OVERALL entry and keeps at most OVERALL, STATE and CITY, in that
 * order, dropping every other type. After transform, getLocations returns a list of either one or
 * three entries.
 */
package com.alravik.android.content.news.snapshots.impl;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.alravik.android.content.Transformable;
import com.alravik.android.content.news.snapshots.entities.SnapShotLocationType;
import com.alravik.android.content.news.snapshots.entities.SnapShotQuestion;
import com.alravik.android.exceptions.InvalidEntityException;

import java.util.ArrayList;
import java.util.List;

public class QuestionImpl implements Transformable, SnapShotQuestion {
    private static final long serialVersionUID = -2850038443441823949L;

    private List<LocationImpl> locations;
    private String questionId;
    private String questionText;
 
    @Override
    public List<LocationImpl> getLocations() {
        return locations;
    }

    @JsonProperty("location")
    public void setLocations(List<LocationImpl> locations) {
        this.locations = locations;
    }
    
    @Override
    public String getQuestionId() {
        return questionId;
    }
    
    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public String getQuestionText() {
        return questionText;
    }
    
    public void setQuestionText(String questionText) {
        this.questionText = questionText;
    }

    @Override
    public void transform() throws InvalidEntityException {
        if (locations == null)
            throw new InvalidEntityException("no location results");

        LocationImpl overall = null;
        LocationImpl state = null;
        LocationImpl city = null;
        
        // For each type the last match wins, but the loop stops as soon as all three have been
        // found, so any duplicates after that point are not seen.
        for (LocationImpl l : locations) {
            if (l.getLocationType() == SnapShotLocationType.OVERALL)
                overall = l;
            else if (l.getLocationType() == SnapShotLocationType.STATE)
                state = l;
            else if (l.getLocationType() == SnapShotLocationType.CITY)
                city = l;
            if (overall != null && state != null && city != null)
                break;
        }
        
        if (overall == null)
            throw new InvalidEntityException("incomplete location results");
        
        // keep overall first; state and city only when both are present
        List<LocationImpl> updatedLocations = new ArrayList<LocationImpl>();
        updatedLocations.add(overall);
        // Example: [OVERALL, COUNTRY, STATE] yields [OVERALL] because no CITY was found, and
        // [CITY, OVERALL, STATE] yields [OVERALL, STATE, CITY].
        if (state != null && city != null) {
            updatedLocations.add(state);
            updatedLocations.add(city);
        }

        // Replaces the field, so a second transform sees only the trimmed list.
        locations = updatedLocations;
    }
}
