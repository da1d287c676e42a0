/*
 * Represents a promo as an article that only links out. Its content type is fixed to EXTERNAL_URL,
 * it never carries body elements, ads are always reported enabled, and transform rejects a promo
 * without a url.
 */
package com.alravik.android.content.news.articles.impl;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.alravik.android.content.Transformable;
import com.alravik.android.content.news.articles.entities.BodyElement;
import com.alravik.android.content.news.articles.entities.Content;
import com.alravik.android.content.news.articles.entities.Promo;
import com.alravik.android.exceptions.InvalidEntityException;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PromoImpl extends AbstractArticle implements Transformable, Promo {

    @Override
    @JsonProperty("type")
    public String getType() {
        // The type string is the canonical name of the fixed EXTERNAL_URL content type, serialized
        // under "type".
        return getContentType().getCanonicalName();
    }

    @Override
    protected List<BodyElementImpl> getInternalBodyElements() {
        // This body accessor and getBodyElements both return null rather than an empty list, so
        // callers must handle null.
        return null;
    }

    @Override
    @JsonProperty("body")
    public List<? extends BodyElement> getBodyElements() {
        return null;
    }

    @Override
    @JsonProperty("body")
    public void setBodyElements(List<BodyElementImpl> bodyElements) {
        //Promos have no body, so incoming body elements are ignored
    }

    @Override
    public void transform() throws InvalidEntityException {
        // The parent's transform runs first, so the url check sees the article as the parent
        // leaves it.
        super.transform();
        if (url == null)
            throw new InvalidEntityException("no promo url");
    }

    @Override
    @JsonIgnore
    public Content.ContentType getContentType() {
        return Content.ContentType.EXTERNAL_URL;
    }

    @Override
    @JsonProperty("adsEnabled")
    public boolean areAdsEnabled() {
        // Serialized as "adsEnabled"; it is true for every promo, whatever the input said.
        return true;
    }
}
