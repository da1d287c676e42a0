/*
 * Holds an embed asset read from JSON: an outer "url" and a nested "oembed" object whose keys fill
 * InnerOembed. The width, height, provider, type, original type and HTML getters all read from the
 * inner object. transform rejects the asset when the url, the inner object or its HTML is null.
 * Once those checks pass, it sanitizes the url, turns a null provider or type into "", and falls
 * back to the type for a missing original type.
 */
package com.alravik.android.content.impl;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.alravik.android.content.Transformable;
import com.alravik.android.content.entities.Content;
import com.alravik.android.content.entities.Oembed;
import com.alravik.android.exceptions.InvalidEntityException;
import com.alravik.android.utils.GeneralUtilities;

@JsonIgnoreProperties(ignoreUnknown = true)
public class OembedImpl extends AssetV4Impl implements Oembed, Transformable
{
    private String url;
    private InnerOembed oembed;

    @Override
    public String getUrl()
    {
        return url;
    }

    @Override
    public Content.ContentType getContentType()
    {
        return Content.ContentType.OEMBED;
    }

    /**
     * These getters dereference oembed and throw NullPointerException before transform has
     * confirmed the inner object exists.
     */
    @Override
    public int getWidth()
    {
        return oembed.width;
    }

    @Override
    public int getHeight()
    {
        return oembed.height;
    }

    @Override
    public String getProvider()
    {
        return oembed.provider;
    }

    @Override
    public String getType()
    {
        return oembed.type;
    }

    @Override
    public String getOriginalType()
    {
        return oembed.originalType;
    }

    @Override
    public String getHtml()
    {
        return oembed.html;
    }

    @Override
    @JsonProperty(value = "url")
    public void setUrl(final String url)
    {
        this.url = url;
    }

    @JsonProperty(value = "oembed")
    public void setOembed(final InnerOembed oembed)
    {
        this.oembed = oembed;
    }

    @Override
    public void transform() throws InvalidEntityException
    {
        super.transform();

        // The checks run in this order, so the first missing piece decides the exception message.
        if (url == null)
        {
            throw new InvalidEntityException("no URL");
        }

        if (oembed == null)
        {
            throw new InvalidEntityException("no inner oembed object");
        }

        if (oembed.html == null)
        {
            throw new InvalidEntityException("no HTML");
        }

        // Sanitizing happens after the null check, and its result is not checked again.
        url = GeneralUtilities.sanitizeUrlString(url);
        oembed.provider = GeneralUtilities.nullToEmpty(oembed.provider);
        oembed.type = GeneralUtilities.nullToEmpty(oembed.type);
        // The type is normalized first, so the fallback uses the cleaned value: with no
        // original_type and type "video", originalType becomes "video"; with neither key present,
        // both become "".
        oembed.originalType =
                (oembed.originalType == null) ? oembed.type : GeneralUtilities.nullToEmpty(oembed.originalType);
    }

    /**
     * Mirrors the nested JSON object, using the snake_case keys provider_name and original_type.
     * The outer class reads these private fields directly, which Java allows for a nested class. A
     * missing width or height stays 0.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class InnerOembed
    {
        private int width;
        private int height;
        private String provider;
        private String type;
        private String originalType;
        private String html;

        @JsonProperty(value = "width")
        public void setWidth(final int width)
        {
            this.width = width;
        }

        @JsonProperty(value = "height")
        public void setHeight(final int height)
        {
            this.height = height;
        }

        @JsonProperty(value = "provider_name")
        public void setProvider(final String provider)
        {
            this.provider = provider;
        }

        @JsonProperty(value = "type")
        public void setType(final String type)
        {
            this.type = type;
        }

        @JsonProperty(value = "original_type")
        public void setOriginalType(final String originalType)
        {
            this.originalType = originalType;
        }

        @JsonProperty(value = "html")
        public void setHtml(final String html)
        {
            this.html = html;
        }
    }
}
