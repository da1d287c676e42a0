/*
 * Concrete text article; its three-argument constructor builds a promo article from a URL, a
 * headline and an id and runs transform() at once.
 */
package com.alravik.android.content.news.articles.impl;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.alravik.android.exceptions.InvalidEntityException;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Article is the base class for {@link com.alravik.android.content.news.articles.entities.Article} implementations
 *
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ArticleImpl extends TextContent {
    private static final long serialVersionUID = -2331540909310011427L;

    public ArticleImpl() {}

    /**
     * The headline fills headline, shortHeadline and title, and a null id keeps the inherited
     * value. The empty ClassificationImpl lets transform pass its classification check. An
     * InvalidEntityException is only printed, so construction still completes.
     */
    public ArticleImpl(String shortUrl, String headline, String id) {
        this.url = shortUrl;
        this.headline = headline;
        this.shortHeadline = headline;
        this.title = headline;
        if (id != null) {
            this.id = id;
        }
        this.isPromo = true;
        this.classification = new ClassificationImpl();
        this.bodyElements = new ArrayList<>(0);
        this.dateCreated = Calendar.getInstance();
        try {
            transform();
        } catch (InvalidEntityException e) {
            e.printStackTrace();
        }
    }

    /**
     * The serialized "type" comes from the content type's canonical name.
     */
    @JsonProperty("type")
    public String getType() {
        return getContentType().getCanonicalName();
    }
}
