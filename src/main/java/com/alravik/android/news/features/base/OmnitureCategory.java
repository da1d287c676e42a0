package com.alravik.android.news.features.base;

/** Kind of screen or asset an analytics event comes from, by the name the analytics use. */
public enum OmnitureCategory {
    ARTICLE("article"),
    ARTICLEVIDEO("articlevideo"),
    PHOTOS("photos"),
    VIDEO("video"),
    VIDEO360("video360"),
    PLAYLISTVIDEO("playlistvideo"),
    PLAYLISTVIDEOEMBEDDED("playlistvideoembedded"),
    VIDEOPLAYLIST("videoplaylist"),
    VIDEOENDCARDCONTINUOUS("videoendcardcontinuous"),
    VIDEOENDCARDRELATED("videoendcardrelated");

    private final String canonicalName;

    OmnitureCategory(String canonicalName) {
        this.canonicalName = canonicalName;
    }

    public String getCanonicalName() {
        return canonicalName;
    }
}
