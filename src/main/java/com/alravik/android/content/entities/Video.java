/*
 * Video asset with descriptive text, web and still URLs, an external player id, an ad flag, a
 * creation date, popularity and share data, and a list of Rendition streams.
 */
package com.alravik.android.content.entities;

import java.util.Calendar;
import java.util.List;

public interface Video extends Asset {

    String getShortDescription();

    String getWebUrl();

    String getThumbnail();

    String getCredit();

    String getBrightcoveId();

    String getSource();

    String getLength();

    String getTags();

    /**
     * Boxed Boolean, so the result can be null as well as true or false.
     */
    Boolean getAdsEnabled();

    String getCst();

    String getStillUrl();

    List<? extends Rendition> getRenditions();

    Calendar getDateCreated();

    String getPopularityType();

    String getVideostill();

    String getShareCount();

    String getCrop(String crop);
}
