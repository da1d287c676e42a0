/*
 * Reuses all gallery behavior of AssetGalleryImpl and changes only the reported content type,
 * ALBUM instead of PHOTOS.
 */
package com.alravik.android.content.news.articles.impl;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/** An "album": a gallery under another type name. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AssetGalleryImpl2 extends AssetGalleryImpl {
    private static final long serialVersionUID = 1L;

    @JsonIgnore
    @Override
    public ContentType getContentType() {
        return ContentType.ALBUM;
    }
}
