package com.alravik.android.content.news.articles.entities;

/** Content that can be embedded in other content (an image, video, gallery, ...). */
public interface Asset extends Content {

    String getPosition();
}
