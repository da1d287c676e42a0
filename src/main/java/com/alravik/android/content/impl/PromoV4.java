/*
 * Represents an article that is treated as an external URL promo rather than as text. The body is
 * dropped on purpose: the getter returns null and the setter discards its input, so a JSON "body"
 * array is never kept. transform runs the article transform first and then rejects a promo whose
 * inherited url is null.
 */
package com.alravik.android.content.impl;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.alravik.android.content.Transformable;
import com.alravik.android.content.entities.Article;
import com.alravik.android.content.entities.BodyElement;
import com.alravik.android.content.entities.Content;
import com.alravik.android.exceptions.InvalidEntityException;

import java.util.List;

public class PromoV4 extends ArticleV4Impl implements Article, Content, Transformable
{
    @Override
    @JsonProperty(value = "body")
    public List<? extends BodyElement> getBodyElements()
    {
        // Always returns null; callers must not expect body elements from a promo.
        return null;
    }

    /**
     * Leaving this empty means a parsed body is thrown away instead of stored.
     */
    @Override
    @JsonProperty(value = "body")
    public void setBodyElements(List<BodyElementImpl> bodyElements)
    {
    }

    @JsonIgnore
    @Override
    public ContentType getContentType()
    {
        return ContentType.EXTERNAL_URL;
    }

    @JsonProperty(value = "type")
    public String getType()
    {
        return getContentType().getCanonicalName();
    }

    @Override
    public void transform() throws InvalidEntityException
    {
        super.transform();

        // The inherited url field is checked only after super.transform has had its chance to set
        // or clean it.
        if (url == null)
        {
            throw new InvalidEntityException("no promo url");
        }
    }
}
