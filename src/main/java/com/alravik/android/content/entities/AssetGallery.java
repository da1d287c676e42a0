/*
 * Gallery asset with share and popularity data, a first slide URL, a slide count held as a string,
 * and creation and change dates.
 */
package com.alravik.android.content.entities;

import java.util.Calendar;

public interface AssetGallery extends Asset {
    String getTopic();

    String getCst();

    String getFirstSlideUrl();

    String getShareCount();

    String getPopularityType();

    String getSlideCount();

    Calendar getDateCreated();

    Calendar getDateModified();

    @Override
    Categorization getSsts();
}
