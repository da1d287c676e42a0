package com.alravik.android.content.news.articles.entities;

import java.io.Serializable;

/** One encoding of a video. */
public interface Rendition extends Serializable {

    String getUrl();

    int getEncodingRate();

    int getLength();

    boolean isAudioOnly();
}
