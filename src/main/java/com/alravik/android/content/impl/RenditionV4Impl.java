/*
 * Describes one media rendition: a content URL, a bitrate and an audio-only flag read from JSON.
 * transform sanitizes the URL with sanitizeUriString and rejects the rendition when the result is
 * null.
 */
package com.alravik.android.content.impl;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.alravik.android.content.Transformable;
import com.alravik.android.content.entities.Rendition;
import com.alravik.android.exceptions.InvalidEntityException;
import com.alravik.android.utils.GeneralUtilities;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RenditionV4Impl implements Rendition, Transformable
{
    private String url;
    private boolean audioOnly;
    /**
     * A value of -1 means no "bitrate" key arrived, which keeps it separate from a real rate of 0.
     */
    private long encodingRate = -1L;

    @Override
    public String getUrl()
    {
        return url;
    }

    @Override
    public long getEncodingRate()
    {
        return encodingRate;
    }

    @Override
    public boolean isAudioOnly()
    {
        return audioOnly;
    }

    @JsonProperty(value = "contentUrl")
    public void setUrl(final String url)
    {
        this.url = url;
    }

    @JsonProperty(value = "bitrate")
    public void setEncodingRate(final long encodingRate)
    {
        this.encodingRate = encodingRate;
    }

    @JsonProperty(value = "audioOnly")
    public void setAudioOnly(final boolean audioOnly)
    {
        this.audioOnly = audioOnly;
    }

    @Override
    public void transform() throws InvalidEntityException
    {
        // Sanitizing comes before the check, so a URL that sanitizeUriString turns into null is
        // also rejected.
        url = GeneralUtilities.sanitizeUriString(url);

        // Null/invalid url is our only validation here
        if (url == null)
        {
            throw new InvalidEntityException("no valid url");
        }
    }
}
