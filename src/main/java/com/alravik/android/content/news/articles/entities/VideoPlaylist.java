package com.alravik.android.content.news.articles.entities;

import java.util.List;

/** An ordered list of videos. */
public interface VideoPlaylist extends Asset {

    List<? extends Video> getAssetVideos();
}
