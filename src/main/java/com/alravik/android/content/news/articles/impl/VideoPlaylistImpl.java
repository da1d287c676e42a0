/*
 * Implements a playlist asset whose videos are the Video entries among its linked assets, plus an
 * image URL set from JSON.
 */
package com.alravik.android.content.news.articles.impl;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.alravik.android.content.news.articles.entities.Asset;
import com.alravik.android.content.news.articles.entities.Video;
import com.alravik.android.content.news.articles.entities.VideoPlaylist;

import java.util.ArrayList;
import java.util.List;

/** A playlist: the videos among the assets it links. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class VideoPlaylistImpl extends AssetImpl implements VideoPlaylist {
    private static final long serialVersionUID = 1L;

    private String imageUrl;

    @JsonIgnore
    @Override
    public ContentType getContentType() {
        return ContentType.VIDEO_PLAYLIST;
    }

    @JsonIgnore
    @Override
    public List<? extends Video> getAssetVideos() {
        // A new list per call, in asset order; non-video assets are skipped, and null assets give
        // an empty list.
        List<Video> videos = new ArrayList<>();
        if (getAssets() != null) {
            for (Asset asset : getAssets()) {
                if (asset instanceof Video) {
                    videos.add((Video) asset);
                }
            }
        }
        return videos;
    }

    @Override
    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * Unannotated, so Jackson binds it by its bean name, imageUrl.
     */
    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
