package com.alravik.android.content.news.contentaccess.impl;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/** The subscription tracking service's answer to a posted purchase: its status code. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class StatusResponse {

    private int statusCode;

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }
}
