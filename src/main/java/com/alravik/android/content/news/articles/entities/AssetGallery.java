package com.alravik.android.content.news.articles.entities;

import java.util.List;

/** A photo gallery: its slides are images. */
public interface AssetGallery extends IndexAsset {

    List<? extends Image> getSlides();

    int getSlideCount();

    String getFirstSlideUrl();
}
