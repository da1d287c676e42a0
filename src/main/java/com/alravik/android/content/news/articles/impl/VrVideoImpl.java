/*
 * Treats a 360-degree video as a VideoImpl with all its parsing and behavior, changing only the
 * reported content type to VRVIDEO.
 */
package com.alravik.android.content.news.articles.impl;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.alravik.android.content.news.articles.entities.VrVideo;

@JsonIgnoreProperties(ignoreUnknown = true)
public class VrVideoImpl extends VideoImpl implements VrVideo {
    private static final long serialVersionUID = 1L;

    @JsonIgnore
    @Override
    public ContentType getContentType() {
        return ContentType.VRVIDEO;
    }
}
