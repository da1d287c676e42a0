/*
 * Stands in for top-level content whose JSON type has no specific class. It keeps the id and the
 * raw "type" string, and transform always throws with that string as the message. As a result,
 * unknown content never passes validation.
 */
package com.alravik.android.content.impl;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.alravik.android.content.Transformable;
import com.alravik.android.content.entities.Content;
import com.alravik.android.exceptions.InvalidEntityException;

@JsonIgnoreProperties(ignoreUnknown = true)
class UnknownContent implements Content, Transformable
{
    private long id;
    private String feedContentType;

    @Override
    public long getId()
    {
        return id;
    }

    /**
     * The Long is unboxed on assignment, so a null id throws NullPointerException.
     */
    public void setId(final Long id)
    {
        this.id = id;
    }

    @JsonIgnore
    @Override
    public ContentType getContentType()
    {
        return ContentType.UNKNOWN;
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
        // The message carries the unrecognized type, or null when none was sent.
        throw new InvalidEntityException(feedContentType);
    }
}
