package com.alravik.android.content.news.articles.impl;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.alravik.android.content.news.articles.entities.Categorization;
import com.alravik.android.content.news.articles.entities.IdListItem;

/**
 * An item of a list of content ids, as the service sends it: {"id": ..., "ssts": {...}}.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class IdListItemImpl implements IdListItem {
    private String id;
    private CategorizationImpl ssts;

    @Override
    public String getId() {
        return id;
    }

    @Override
    public Categorization getSsts() {
        return ssts;
    }
}
