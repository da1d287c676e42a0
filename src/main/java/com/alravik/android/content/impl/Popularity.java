package com.alravik.android.content.impl;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * The "popularity" of a V4 asset: how often it was shared (count) and the kind of measure (type),
 * both as the feed gives them.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Popularity {
    private String count;
    private String type;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
