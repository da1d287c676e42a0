/*
 * Jackson binds any kind of alert entry into this one class, which implements all four detail
 * interfaces. Fields that a given kind's JSON lacks stay null, and the asset id stays -1. Several
 * JSON keys write the same field, so one class covers payloads that spell a value differently.
 * transform fills in an id only when it is missing and never rejects the entry.
 */
package com.alravik.android.bcst.content.impl;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.alravik.android.bcst.content.entities.BreakingNewsAlertDetails;
import com.alravik.android.bcst.content.entities.ClosingAlertDetails;
import com.alravik.android.bcst.content.entities.LiveVideoAlertDetails;
import com.alravik.android.bcst.content.entities.WeatherAlertDetails;
import com.alravik.android.content.Transformable;
import com.alravik.android.exceptions.InvalidEntityException;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AlertDetailsImpl implements BreakingNewsAlertDetails, LiveVideoAlertDetails,
        ClosingAlertDetails, WeatherAlertDetails, Transformable {
    @Override
    public String getHeadline() {
        return headline;
    }

    @Override
    public String getBulletin() {
        return bulletin;
    }

    @Override
    public String getCountyName() {
        // Backed by the "CountyName" key.
        return county;
    }

    @Override
    public String getStartTime() {
        return startTime;
    }

    @Override
    public String getEndTime() {
        return endTime;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getStatus() {
        return status;
    }

    @Override
    public String getCity() {
        return city;
    }

    @Override
    public String getState() {
        return state;
    }

    /**
     * Backed by the "brightcovevideoid" key.
     */
    @Override
    public String getBrightCoveId() {
        return brightcoveId;
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public long getBreakingNewsAssetId() {
        return breakingNewsAssetId;
    }

    @Override
    public String getId() {
        return id;
    }

    private String headline;
    private String bulletin;
    private String county;
    private String state;
    private String startTime;
    private String endTime;
    private String name;
    private String status;
    private String city;
    private String brightcoveId;
    private String description;
    /**
     * Stays -1 when "breakingNewsId" is absent or cannot be parsed as a long.
     */
    private long breakingNewsAssetId = -1;
    private String id;

    /**
     * "Headline", "headline" and "subject" all write this one field; if a payload carries more
     * than one of them, whichever is set last wins.
     */
    @JsonProperty("Headline")
    public void setHeadline(String headline) {
        this.headline = headline;
    }

    @JsonProperty("headline")
    public void setBreakingNewsHeadline(String breakingNewsHeadline) {
        setHeadline(breakingNewsHeadline);
    }

    @JsonProperty("subject")
    public void setLiveVideoHeadline(String headline) {
        setHeadline(headline);
    }

    @JsonProperty("Bulletin")
    public void setBulletin(String bulletin) {
        this.bulletin = bulletin;
    }

    @JsonProperty("CountyName")
    public void setCounty(String county) {
        this.county = county;
    }

    /**
     * Shares the field with the "State" key through setClosingState, so the later of the two keys
     * wins.
     */
    @JsonProperty("StateAbbr")
    public void setState(String state) {
        this.state = state;
    }

    @JsonProperty("State")
    public void setClosingState(String state) {
        setState(state);
    }

    @JsonProperty("StartTime")
    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    @JsonProperty("EndTime")
    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    @JsonProperty("Name1")
    public void setName(String name) {
        this.name = name;
    }

    @JsonProperty("Status1")
    public void setStatus(String status) {
        this.status = status;
    }

    @JsonProperty("City")
    public void setCity(String city) {
        this.city = city;
    }

    @JsonProperty("brightcovevideoid")
    public void setBrightcoveId(String brightcoveId) {
        this.brightcoveId = brightcoveId;
    }

    @JsonProperty("description")
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Long.valueOf turns "12345" into 12345. Null or non-numeric text throws
     * NumberFormatException, which is swallowed, so the field keeps its previous value (-1 unless
     * already set).
     */
    @JsonProperty("breakingNewsId")
    public void setBreakingNewsAssetId(String breakingNewsAssetId) {
        try {
            this.breakingNewsAssetId = Long.valueOf(breakingNewsAssetId);
        } catch (NumberFormatException ignore) {

        }
    }

    @JsonProperty("id")
    public void setId(String id){this.id = id;}

    /**
     * Replaces a null id with "", so getId returns non-null once this has run; other null fields
     * are left as they are.
     */
    @Override
    public void transform() throws InvalidEntityException {
        if (id == null)
            id = "";
    }
}
