/*
 * Maps one video encoding from JSON, binding contentUrl to url and bitrate to encodingRate, while
 * length and audioOnly keep their names.
 */
package com.alravik.android.content.news.articles.impl;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.alravik.android.content.news.articles.entities.Rendition;

/** One encoding of a video: {contentUrl, bitrate, length (ms), audioOnly}. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class RenditionImpl implements Rendition {
    private static final long serialVersionUID = 1L;

    private String url;
    private int encodingRate;
    private int length;
    /**
     * Missing numeric or boolean keys leave 0 and false, so an absent audioOnly means the
     * rendition is not audio-only.
     */
    private boolean audioOnly;

    @Override public String getUrl() { return url; }
    /**
     * The JSON key differs from the getter name, so dropping this annotation would leave url null.
     */
    @JsonProperty("contentUrl") public void setUrl(String url) { this.url = url; }
    @Override public int getEncodingRate() { return encodingRate; }
    @JsonProperty("bitrate") public void setEncodingRate(int v) { encodingRate = v; }
    @Override public int getLength() { return length; }
    @JsonProperty("length") public void setLength(int v) { length = v; }
    @Override public boolean isAudioOnly() { return audioOnly; }
    @JsonProperty("audioOnly") public void setAudioOnly(boolean v) { audioOnly = v; }
}
