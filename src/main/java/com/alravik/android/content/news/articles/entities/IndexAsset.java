package com.alravik.android.content.news.articles.entities;

/** An asset listed in a media index, shown with a thumbnail. */
public interface IndexAsset extends Asset {

    String getThumbnail();

    String getAdditionalInfo();
}
