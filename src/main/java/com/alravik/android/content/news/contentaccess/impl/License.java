package com.alravik.android.content.news.contentaccess.impl;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * A license of a content-access user: the market it opens, and whether it is enabled and expired.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class License {

    private String marketId;
    private boolean enabled;
    private boolean expired;

    public String getMarketId() {
        return marketId;
    }

    public void setMarketId(String marketId) {
        this.marketId = marketId;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isExpired() {
        return expired;
    }

    public void setExpired(boolean expired) {
        this.expired = expired;
    }
}
