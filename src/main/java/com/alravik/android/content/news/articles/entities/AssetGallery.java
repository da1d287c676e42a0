package com.alravik.android.content.news.articles.entities;

import java.util.List;

/** A photo gallery: its slides are images. */
public interface AssetGallery extends IndexAsset {

    List<? extends Image> getSlides();

    int getSlideCount();

    String getFirstSlideUrl();

    /** The gallery's own image in the given crop (its promo image's), or null when it has none. */
    String getCrop(String cropName);
}
