package com.alravik.android.content.news.articles.entities;

import java.io.Serializable;
import java.util.Calendar;

/** A breaking news alert, pointing at the asset or URL it is about. */
public interface BreakingNewsArticle extends Serializable {

    String getId();

    String getTitle();

    String getDescription();

    Calendar getDateCreated();

    Calendar getDateModified();

    Calendar getExpirationDate();

    String getAssociatedAssetId();

    String getAssociatedUrl();

    boolean isBreakingNews();

    /** The alert's own number (0 when the feed gives none). */
    long getBreakingNewsId();
}
