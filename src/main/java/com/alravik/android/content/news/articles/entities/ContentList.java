package com.alravik.android.content.news.articles.entities;

/** An asset that is a list of other content (its assets). */
public interface ContentList extends Asset {
}
