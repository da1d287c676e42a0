/*
 * Stands in for an asset whose JSON type has no specific class. It keeps the raw "type" string so
 * the value can be read back, and transform always throws with that string as the message. As a
 * result, such an asset never passes validation.
 */
package com.alravik.android.content.impl;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.alravik.android.content.Transformable;
import com.alravik.android.content.entities.Content;
import com.alravik.android.exceptions.InvalidEntityException;

@JsonIgnoreProperties(ignoreUnknown = true)
class UnknownAssetV4 extends AssetV4Impl implements Transformable
{
    private String feedContentType;

    /**
     * Only delegates to the base setter.
     */
    @Override
    public void setId(final Long id)
    {
        super.setId(id);
    }

    @JsonIgnore
    @Override
    public Content.ContentType getContentType()
    {
        return Content.ContentType.UNKNOWN;
    }

    @JsonProperty(value = "type")
    public void setContentType(final String contentType)
    {
        feedContentType = contentType;
    }

    @JsonProperty(value = "type")
    public String getType()
    {
        return feedContentType;
    }

    @Override
    public void transform() throws InvalidEntityException
    {
        // The message is the raw feed type and is null when the JSON had no "type" key.
        throw new InvalidEntityException(feedContentType);
    }
}
