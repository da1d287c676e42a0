/*
 * Gives ContentItems a no-arg constructor and one that keeps the given list of contents as passed.
 */
package com.alravik.android.content.news.articles.impl;

import com.alravik.android.content.news.articles.entities.Content;

import java.util.List;

public class ContentItemsImpl extends ContentItems {

    public ContentItemsImpl() {
    }

    public ContentItemsImpl(List<Content> contents) {
        this.contents = contents;
    }
}
