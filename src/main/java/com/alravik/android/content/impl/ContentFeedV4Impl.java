/*
 * Content feed read from JSON: the "Items" object is unwrapped through the Articles wrapper into a
 * list of Content. The section cst is taken from the feed attributes during transform. The second
 * constructor builds a feed directly from a list and a cst without any JSON.
 */
package com.alravik.android.content.impl;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.alravik.android.content.Transformable;
import com.alravik.android.content.entities.Content;
import com.alravik.android.content.entities.ContentFeed;
import com.alravik.android.exceptions.InvalidEntityException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ContentFeedV4Impl implements ContentFeed, Transformable {

    /**
     * Left out as a direct JSON property because it is read and written through the Items
     * accessors instead.
     */
    @JsonIgnore
    private List<Content> contents;

    private String sectionCst;
    
    private Map<String, String> attributes;

    public ContentFeedV4Impl() {
    }

    public ContentFeedV4Impl(final List<Content> contents, final String sectionCst) {
        this.contents = contents;
        this.sectionCst = sectionCst;
    }

    @Override
    public List<Content> getContents() {
        return contents;
    }

    @Override
    public String getSectionCst() {
        return sectionCst;
    }

    @JsonProperty("Items")
    public void setArticles(Articles articles) {
        // A null Articles leaves contents null, and transform later replaces that with an empty
        // list.
        List<Content> contents = articles != null ? articles.getContents() : null;
        this.contents = contents;
    }

    @JsonProperty("Items")
    public Articles getItems() {
        // Returns null, so no Items object is written, when the list is empty.
        Articles articles = null;
        if (!contents.isEmpty()) {
            articles = new Articles();
            articles.setContents(contents);
        }
        return articles;
    }

    public void setAttributes(final Map<String, String> attributes) {
        this.attributes = attributes;
    }

    @Override
    public void transform() throws InvalidEntityException {
        if (contents == null) {
            contents = new ArrayList<Content>();
        }
        // The section cst is delivered in the feed attributes under "aws"
        if (attributes != null) {
            // Whenever attributes is non-null, this overwrites the cst given to the constructor,
            // even with null when the "aws" key is absent.
            this.sectionCst = attributes.get("aws");
        }
    }
}
