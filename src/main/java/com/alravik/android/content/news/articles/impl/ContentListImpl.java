/*
 * Makes a content list an AssetImpl whose linked assets are its entries, reporting CONTENT_LIST;
 * its loading and validation are inherited from AssetImpl.
 */
package com.alravik.android.content.news.articles.impl;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.alravik.android.content.news.articles.entities.ContentList;

/** A list asset; its entries are the assets it links. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ContentListImpl extends AssetImpl implements ContentList {
    private static final long serialVersionUID = 1L;

    @JsonIgnore
    @Override
    public ContentType getContentType() {
        return ContentType.CONTENT_LIST;
    }
}
