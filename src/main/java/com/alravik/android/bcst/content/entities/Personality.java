package com.alravik.android.bcst.content.entities;

/**
 * An on-air personality of the station: anchor photo, name and show description, filed under the
 * section (news, weather, sports, traffic) the feed names.
 */
public interface Personality {

    enum Type {
        NEWS, WEATHER, SPORTS, TRAFFIC
    }

    String getAnchorImagePath();

    String getAnchorName();

    String getShowDescription();

    Type getType();
}
