/*
 * Holds a small article entry read from JSON, with an id, a headline, a description and a
 * processed thumbnail URL. transform adds no validation of its own. It turns a null headline into
 * "", normalizes the description with extraNullChecker, records whether a description exists in
 * hasDescription, and stores "" when none does. It also passes the thumbnail through
 * sanitizeUriString.
 */
package com.alravik.android.content.impl;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.alravik.android.content.Transformable;
import com.alravik.android.content.entities.MicroArticle;
import com.alravik.android.exceptions.InvalidEntityException;
import com.alravik.android.utils.GeneralUtilities;

@JsonIgnoreProperties(ignoreUnknown = true)
public class MicroArticleV4Impl implements MicroArticle, Transformable
{
    protected String description;
    protected String headline;
    protected long id;
    protected String thumbnailUrl;
    protected boolean hasDescription;

    @Override
    public String getDescription()
    {
        return description;
    }

    @Override
    public String getHeadline()
    {
        return headline;
    }

    @Override
    public long getId()
    {
        return id;
    }

    @Override
    public String getThumbnailUrl()
    {
        return thumbnailUrl;
    }

    @Override
    public boolean hasDescription()
    {
        return hasDescription;
    }

    @JsonProperty(value = "description")
    public void setDescription(final String description)
    {
        this.description = description;
    }

    @JsonProperty(value = "headline")
    public void setHeadline(final String headline)
    {
        this.headline = headline;
    }

    @JsonProperty(value = "id")
    public void setId(final long id)
    {
        this.id = id;
    }

    /**
     * The JSON key is "processedThumbnail", not the field name.
     */
    @JsonProperty(value = "processedThumbnail")
    public void setThumbnailUrl(final String thumbnailUrl)
    {
        this.thumbnailUrl = thumbnailUrl;
    }

    @Override
    public void transform() throws InvalidEntityException
    {
        headline = GeneralUtilities.nullToEmpty(headline);

        // hasDescription reflects the value after extraNullChecker, before the empty-string
        // fallback is applied.
        description = GeneralUtilities.extraNullChecker(description);
        hasDescription = (description != null);

        if (description == null)
        {
            description = "";
        }

        // The stored thumbnail is whatever sanitizeUriString returns, with no null check
        // afterwards.
        thumbnailUrl = GeneralUtilities.sanitizeUriString(thumbnailUrl);
    }
}
