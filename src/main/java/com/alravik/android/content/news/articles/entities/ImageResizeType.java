/*
 * Each resize type carries the camel-case name passed to its constructor, returned by
 * getFancyName. NONE uses the no-argument constructor, so its fancy name is null.
 */
package com.alravik.android.content.news.articles.entities;

/**
 * The supported resize types that are available for images.
 */
public enum ImageResizeType {
    FITSOUTSIDE("fitsOutside"),
    FITSOUTSIDECROP("fitsOutsideCrop"),
    FITSINSIDE("fitsInside"),
    FITSINSIDEORIENTATIONINDEPENDENT("fitsInsideOrientationIndependent"),
    STRETCH("stretch"),
    NONE;

    private final String fancyName;

    private ImageResizeType() {
        this.fancyName = null;
    }

    private ImageResizeType(String fancy) {
        this.fancyName = fancy;
    }

    public String getFancyName() {
        return fancyName;
    }
}
