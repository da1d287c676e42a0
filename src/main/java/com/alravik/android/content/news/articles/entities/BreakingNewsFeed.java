/*
 * Declares the feed of breaking news alerts; Jackson builds it as BreakingNewsFeedImpl, which
 * reads either of two JSON layouts.
 */
package com.alravik.android.content.news.articles.entities;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.alravik.android.content.news.articles.impl.BreakingNewsFeedImpl;

import java.io.Serializable;
import java.util.List;

@JsonDeserialize(as = BreakingNewsFeedImpl.class)
public interface BreakingNewsFeed extends Serializable {

    List<? extends BreakingNewsArticle> getBreakingNewsArticles();
}
