package com.alravik.android.content.news.articles.entities;

import java.io.Serializable;

/**
 * This interface encapsulates/abstracts various elements that can comprise a Day Gallery
 * document.  Think of this as an element within a Day Gallery, and provides metadata about
 * the element.
 */
public interface DayGalleryElement extends Serializable {
    long getId();
    String getTitle();
    String getUrl();
    /**
     * The date is exposed as a string, not as a parsed date value.
     */
    String getDate();
}
