package com.alravik.android.content.news.articles.entities;

/**
 * An item of a list of content ids (the popular content list): the id of an asset and its
 * categorization.
 */
public interface IdListItem {
    String getId();

    Categorization getSsts();
}
