package com.alravik.android.content.news.articles.entities;

/** Embedded third-party content given as HTML. */
public interface Oembed extends Asset {

    String getProvider();

    String getHtml();

    int getWidth();

    int getHeight();
}
