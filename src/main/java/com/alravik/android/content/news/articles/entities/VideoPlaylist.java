package com.alravik.android.content.news.articles.entities;

import java.util.List;

/** An ordered list of videos. */
public interface VideoPlaylist extends Asset {

    List<? extends Video> getAssetVideos();

    /** The playlist's own image, shown beside its first video's thumbnail. */
    String getImageUrl();
}
