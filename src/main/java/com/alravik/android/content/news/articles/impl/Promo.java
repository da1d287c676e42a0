/*
 * Article type that only links to an external URL and has no body. Any incoming "body" JSON is
 * discarded, and both body getters return null, so callers must check for null rather than expect
 * an empty list. The content type is fixed as external URL, and its canonical name is written out
 * as the "type" property. transform runs the base article checks first and then rejects a promo
 * whose url is null.
 */
package com.alravik.android.content.news.articles.impl;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.alravik.android.content.Transformable;
import com.alravik.android.content.news.articles.entities.Article;
import com.alravik.android.content.news.articles.entities.BodyElement;
import com.alravik.android.content.news.articles.entities.Content;
import com.alravik.android.exceptions.InvalidEntityException;

import java.util.List;

/**
 * Promo content that points to an external URL and has no body.
 */
public class Promo extends AbstractArticle implements Transformable, Article, Content {

    @Override
    @JsonProperty("body")
    public void setBodyElements(List<BodyElementImpl> bodyElements) {

    }

    @Override
    protected List<BodyElementImpl> getInternalBodyElements() {
        return null;
    }

    @Override
    @JsonProperty("body")
    public List<? extends BodyElement> getBodyElements() {
        return null;
    }

    @Override
    @JsonIgnore
    public ContentType getContentType() {
        return ContentType.EXTERNAL_URL;
    }

    @JsonProperty("type")
    public String getType() {
        // Derived from the fixed content type, so the serialized "type" is always the external URL
        // canonical name.
        return getContentType().getCanonicalName();
    }

    @Override
    public void transform() throws InvalidEntityException {
        // The base checks run first, so any failure they raise comes before the missing-URL check.
        super.transform();

        if (url == null) {
            throw new InvalidEntityException("no promo url");
        }
    }
}
