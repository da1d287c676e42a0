package com.alravik.android.content.news.articles.impl;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.alravik.android.content.news.articles.entities.DayGalleryElement;

/**
 * One element of a day gallery document, as listed by DayGallery.getObjects.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DayGalleryElementImpl implements DayGalleryElement {
    private static final long serialVersionUID = 1L;

    @JsonProperty("id")
    private long id;
    @JsonProperty("title")
    private String title;
    @JsonProperty("url")
    private String url;
    @JsonProperty("date")
    private String date;

    public DayGalleryElementImpl() {
    }

    /** An element of a gallery known from elsewhere (an older front's day gallery module). */
    public DayGalleryElementImpl(long id, String title, String url, String date) {
        this.id = id;
        this.title = title;
        this.url = url;
        this.date = date;
    }

    @Override
    public long getId() {
        return id;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public String getDate() {
        return date;
    }
}
