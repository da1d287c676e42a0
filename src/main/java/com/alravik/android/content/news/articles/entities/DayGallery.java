package com.alravik.android.content.news.articles.entities;

import com.alravik.android.content.news.articles.impl.DayGalleryElementImpl;

import java.io.Serializable;
import java.util.List;

/**
 * This interface encapsulates/abstracts the concept of a Day Gallery.
 */
public interface DayGallery extends Serializable {
    /**
     * Returns the concrete element class, so callers depend on DayGalleryElementImpl rather than
     * the interface.
     */
    List<DayGalleryElementImpl> getObjects();
    long getId();
    String getTitle();
}
