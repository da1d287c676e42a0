package com.alravik.android.content.news.articles.entities;

import java.io.Serializable;

/**
 * A simple categorization that captures information associated with an article.
 */
public interface Categorization extends Serializable {
    public String getSection();

    public String getSubsection();

    public String getTopic();

    public String getSubtopic();

    public String getStorySubject();

    /**
     * CategorizationImpl returns an empty string here, never null, once transformed.
     */
    public String getTaxonomyEntityDisplayName();
}
