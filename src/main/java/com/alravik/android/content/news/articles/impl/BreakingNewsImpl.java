/*
 * Holds one breaking-news alert bound from JSON. Several keys feed the same field: "title" and
 * "headline" set title, "description" and "brief" set description, and "associatedUrl" and
 * "associatedAssetUrl" set associatedUrl. For each pair, the key bound last wins. Date setters
 * parse strings into Calendar objects, and transform() then fills a missing modification date from
 * the creation date.
 */
package com.alravik.android.content.news.articles.impl;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.alravik.android.content.Transformable;
import com.alravik.android.content.news.articles.entities.BreakingNewsArticle;
import com.alravik.android.exceptions.InvalidEntityException;
import com.alravik.android.utils.CalendarDateTimeUtility;
import com.alravik.android.utils.GeneralUtilities;

import java.util.Calendar;

@JsonIgnoreProperties(ignoreUnknown = true)
public class BreakingNewsImpl implements BreakingNewsArticle, Transformable {
    /**
     * Starts as "" and setId ignores null, so getId never returns null.
     */
    private String id = "";
    private Calendar expirationDate;
    private String description;
    private String title;
    private Calendar dateModified;
    private Calendar dateCreated;
    private String associatedAssetId;
    private String associatedUrl;
    /**
     * Defaults to true; it changes only when the "isBreakingNews" key is bound.
     */
    private boolean isBreakingNews = true;
    private long breakingNewsId;

    public String getId() {
        return id;
    }

    @JsonProperty("id")
    public void setId(String id) {
        if (id != null) {
            this.id = id;
        }
    }

    public String getTitle() {
        return title;
    }

    @JsonProperty("title")
    public void setTitle(String title) {
        this.title = title;
    }

    @JsonProperty("headline")
    public void setHeadline(String headline) {
        this.title = headline;
    }

    public String getDescription() {
        return description;
    }

    @JsonProperty("description")
    public void setDescription(String description) {
        this.description = description;
    }

    @JsonProperty("brief")
    public void setBrief(String brief) {
        this.description = brief;
    }

    public Calendar getDateModified() {
        return dateModified;
    }

    /**
     * After parsing, the same calendar object is passed to a second conversion call; only that
     * call's effect on this object is kept.
     */
    @JsonProperty("dateModified")
    public void setDateModified(String dateModified) {
        this.dateModified = CalendarDateTimeUtility.convertDatabaseFormatDateTimeToCalendar(dateModified);
        CalendarDateTimeUtility.convertCalendarToArticlesAPIDataFormat(this.dateModified);
    }

    public Calendar getDateCreated() {
        return dateCreated;
    }

    @JsonProperty("dateCreated")
    public void setDateCreated(String dateCreated) {
        this.dateCreated = CalendarDateTimeUtility.convertDatabaseFormatDateTimeToCalendar(dateCreated);
    }

    public Calendar getExpirationDate() {
        return expirationDate;
    }

    @JsonProperty("expirationDate")
    public void setExpirationDate(String expirationDate) {
        this.expirationDate = CalendarDateTimeUtility.convertDatabaseFormatDateTimeToCalendar(expirationDate);
    }

    @JsonProperty("associatedAssetId")
    public void setAssociatedAssetId(String assetAssetId) {
        // An empty string is stored as null, so callers need to test only for null.
        this.associatedAssetId = GeneralUtilities.emptyToNull(assetAssetId);
    }

    public String getAssociatedAssetId() {
        return associatedAssetId;
    }

    @Override
    public boolean isBreakingNews() {
        return isBreakingNews;
    }

    @JsonProperty("associatedAssetUrl")
    public void setAssociatedAssetUrl(String associatedAssetUrl) {
        this.associatedUrl = associatedAssetUrl;
    }

    @Override
    public String getAssociatedUrl() {
        return associatedUrl;
    }

    @JsonProperty("associatedUrl")
    public void setAssociatedUrl(String associatedAssetUrl) {
        this.associatedUrl = associatedAssetUrl;
    }

    @JsonProperty("isBreakingNews")
    public void setIsBreakingNews(boolean isBreakingNews) {
        this.isBreakingNews = isBreakingNews;
    }

    @Override
    public long getBreakingNewsId() {
        return breakingNewsId;
    }

    @JsonProperty("breakingNewsId")
    public void setBreakingNewsId(long breakingNewsId) {
        this.breakingNewsId = breakingNewsId;
    }

    /**
     * If dateCreated is also null, dateModified stays null. Otherwise both fields refer to the
     * same Calendar object, so changing one changes the other.
     */
    @Override
    public void transform() throws InvalidEntityException {
        // if we didn't add a date modified, add a date created as a stand-in
        if (this.dateModified == null) {
            this.dateModified = this.dateCreated;
        }
    }

}
