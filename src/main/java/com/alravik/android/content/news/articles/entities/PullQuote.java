/*
 * Declares a pull quote asset: the quoted text and its attribution.
 */
package com.alravik.android.content.news.articles.entities;

public interface PullQuote extends Asset {

    String getPullQuote();

    String getAttribution();
}
