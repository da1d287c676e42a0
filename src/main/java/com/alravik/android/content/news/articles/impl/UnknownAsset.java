package com.alravik.android.content.news.articles.impl;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.alravik.android.exceptions.InvalidEntityException;

/** An asset of a type the app does not know; it is dropped when parsed. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UnknownAsset extends AssetImpl {

    @JsonIgnore
    @Override
    public ContentType getContentType() {
        return ContentType.UNKNOWN;
    }

    @Override
    public void transform() throws InvalidEntityException {
        throw new InvalidEntityException("unknown content type");
    }
}
