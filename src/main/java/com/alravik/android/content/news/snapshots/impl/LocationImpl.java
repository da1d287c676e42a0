/*
 * Holds the answer results for one location, bound from the JSON keys answer, location_name and
 * location_type. The type string is mapped onto SnapShotLocationType without regard to case. An
 * unknown name leaves the type null, and transform() then rejects it, as it does a missing answer
 * list. Lookups and totals walk the answer list, so they depend on transform having confirmed that
 * the list is non-null.
 */
package com.alravik.android.content.news.snapshots.impl;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.alravik.android.content.Transformable;
import com.alravik.android.content.news.snapshots.entities.Answer;
import com.alravik.android.content.news.snapshots.entities.SnapShotLocation;
import com.alravik.android.content.news.snapshots.entities.SnapShotLocationType;
import com.alravik.android.exceptions.InvalidEntityException;

import java.util.List;
import java.util.Locale;

public class LocationImpl implements Transformable, SnapShotLocation {
    private static final long serialVersionUID = 6336166715801897029L;

    private List<AnswerImpl> answers;
    private String locationName;
    private SnapShotLocationType locationType;  // enum
 
    @Override
    public List<? extends Answer> getAnswers() {
        return answers;
    }

    @JsonProperty("answer")
    public void setAnswers(List<AnswerImpl> answers) {
        this.answers = answers;
    }

    @Override
    public String getLocationName() {
        return locationName;
    }

    @JsonProperty("location_name")
    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    @Override
    public SnapShotLocationType getLocationType() {
        return locationType;
    }

    @JsonProperty("location_type")
    public void setLocationType(String locationType) {
        try {
            // Upper-casing with Locale.US maps "city" to CITY whatever the device locale is;
            // "region" throws IllegalArgumentException.
            this.locationType = SnapShotLocationType.valueOf(locationType.toUpperCase(Locale.US));
        } catch (IllegalArgumentException iae) {
            // unknown type leaves locationType unset; transform() rejects it
        }
    }

    @Override
    public Answer getAnswerByValue(String strValue) {
        Answer retVal = null;
        // The scan has no early exit, so when several answers share the same text the last one is
        // returned; it returns null when none match.
        for (Answer answer : this.getAnswers()) {
            if (answer.getValue().equals(strValue))
                retVal = answer;
        }
        return retVal;
    }

    @Override
    public long getTotalAnswerCount() {
        // Sums the parsed count of every answer; for example, counts 3, 5 and 0 give 8.
        long retVal = 0L;
        for (Answer answer : this.getAnswers())
            retVal += answer.getAnswerCount();
        return retVal;
    }

    @Override
    public void transform() throws InvalidEntityException {
        if (answers == null)
            throw new InvalidEntityException("no answers");
        
        if (locationType == null)
            throw new InvalidEntityException("no location type");        
    }
}
