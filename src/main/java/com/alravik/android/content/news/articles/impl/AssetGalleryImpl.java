/*
 * Implements a photo gallery on top of AssetImpl: slides are the Image entries among its linked
 * assets, while its crop and thumbnail come from the promo image. The slide count falls back to
 * the id list until assets are populated, so a count can be shown before loading. All getters here
 * are @JsonIgnore, so none is written out as JSON.
 */
package com.alravik.android.content.news.articles.impl;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.alravik.android.content.news.articles.entities.Asset;
import com.alravik.android.content.news.articles.entities.AssetGallery;
import com.alravik.android.content.news.articles.entities.Image;

import java.util.ArrayList;
import java.util.List;

/** A photo gallery; its slides are the image assets it links. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AssetGalleryImpl extends AssetImpl implements AssetGallery {
    private static final long serialVersionUID = 1L;

    @JsonIgnore
    @Override
    public ContentType getContentType() {
        return ContentType.PHOTOS;
    }

    @JsonIgnore
    @Override
    public List<? extends Image> getSlides() {
        // Builds a new list each call; non-image assets are skipped, and null assets give an empty
        // list rather than null.
        List<Image> slides = new ArrayList<>();
        if (getAssets() != null) {
            for (Asset asset : getAssets()) {
                if (asset instanceof Image) {
                    slides.add((Image) asset);
                }
            }
        }
        return slides;
    }

    /** The number of slides the gallery has, known before its assets are loaded. */
    @JsonIgnore
    @Override
    public int getSlideCount() {
        // Example: 12 asset ids with assets not yet populated gives 12; once populated, only Image
        // entries count, so linked videos drop out.
        return getAssetIds() != null && !areAssetsPopulated() ? getAssetIds().size() : getSlides().size();
    }

    @JsonIgnore
    @Override
    public String getFirstSlideUrl() {
        List<? extends Image> slides = getSlides();
        // With no slides, falls back to the promo image; with neither, the result is null.
        Image first = slides.isEmpty() ? getPromoImage() : slides.get(0);
        return first == null ? null : first.getCrop(Image.CROP_4x3);
    }

    @JsonIgnore
    @Override
    public String getCrop(String cropName) {
        Image image = getPromoImage();
        return image == null ? null : image.getCrop(cropName);
    }

    @JsonIgnore
    @Override
    public String getThumbnail() {
        Image image = getPromoImage();
        return image == null ? null : image.getCrop(Image.CROP_1x1);
    }

    @JsonIgnore
    @Override
    public String getAdditionalInfo() {
        return String.valueOf(getSlideCount());
    }
}
