/*
 * Serializable wrapper around a list of breaking-news articles.
 */
package com.alravik.android.content.entities;

import java.io.Serializable;
import java.util.List;

public interface BreakingNewsArticles extends Serializable {

    List<? extends BreakingNewsArticle> getBreakingNewsArticles();
    
}
