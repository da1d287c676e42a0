/*
 * Jackson target for a list of Content items found under either a "content" key or an "articles"
 * key. Both setters write the same field, so when a payload has both keys, the last one Jackson
 * reads wins.
 */
package com.alravik.android.content.news.articles.impl;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.alravik.android.content.news.articles.entities.Content;

import java.util.List;

/**
 * Container class for transforming contents of various kinds
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ContentItems {
    List<Content> contents;

    public List<Content> getContents() {
        return contents;
    }

    @JsonProperty("content")
    public void setContents(List<Content> contents) {
        this.contents = contents;
    }

    /**
     * Alternate JSON key that fills the same list, so article feeds and general content feeds
     * produce the same getContents result.
     */
    @JsonProperty("articles")
    public void setArticleContents(List<Content> contents) {
        this.contents = contents;
    }
}
