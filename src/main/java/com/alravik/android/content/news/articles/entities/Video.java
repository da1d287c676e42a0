/*
 * Describes a video asset on top of IndexAsset: still image, HLS and rendition URLs, length as
 * text and in milliseconds, and source and tag details.
 */
package com.alravik.android.content.news.articles.entities;

import java.util.Calendar;
import java.util.List;

/**
 * Interface for a Video instance.
 */
public interface Video extends IndexAsset {

    String getVideostill();

    /** The older model's name for {@link #getVideostill()}. */
    default String getStillUrl() {
        return getVideostill();
    }

    String getHlsUrl();

    List<? extends Rendition> getRenditions();

    String getLength();

    long getLengthInMs();

    String getShortDescription();

    String getSource();

    String getSourceCode();

    boolean isVertical();

    /**
     * Re-declared from a parent type without a default body.
     */
    @Override
    Calendar getDateCreated();

    @Override
    Calendar getDateModified();

    String getCredit();

    @Override
    String getCst();

    @Override
    String getThumbnail();

    String getPrestoDateCreated();

    String getBrightcoveId();

    String getTags();
}
