/*
 * Declares an image asset with size, caption, credit, orientation and named crops; Jackson builds
 * it as ImageImpl.
 */
package com.alravik.android.content.news.articles.entities;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.alravik.android.content.news.articles.impl.ImageImpl;

@JsonDeserialize(as = ImageImpl.class)
public interface Image extends Asset {

    enum Orientation { HORIZONTAL, VERTICAL }

    /** Crop keys are written width_height. */
    String CROP_16x9 = "16_9";
    String CROP_4x3 = "4_3";
    String CROP_1x1 = "1_1";
    String CROP_3x4 = "3_4";
    String CROP_9x16 = "9_16";

    String getThumbUrl();

    int getWidth();

    int getHeight();

    boolean hasSize();

    String getCaption();

    boolean hasCaption();

    String getCredit();

    boolean hasCredit();

    Orientation getOrientation();

    /**
     * Callers pass the CROP_ constants; AssetGalleryImpl asks for CROP_4x3 for a first slide and
     * CROP_1x1 for a thumbnail.
     */
    String getCrop(String cropName);

    boolean hasCrops();
}
