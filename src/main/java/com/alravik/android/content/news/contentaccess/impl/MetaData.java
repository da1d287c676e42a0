/*
 * Holds the status from a JSON response and records whether its setter ran, so transform can
 * reject a response with no status instead of taking the int default of 0, which SamUserImpl reads
 * as success.
 */
package com.alravik.android.content.news.contentaccess.impl;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.alravik.android.content.Transformable;
import com.alravik.android.exceptions.InvalidEntityException;

@JsonIgnoreProperties(ignoreUnknown = true)
public class MetaData implements Transformable {

    private int status;
    private boolean statusInitialized = false;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
        statusInitialized = true;
    }

    @Override
    public void transform() throws InvalidEntityException {
        if (!statusInitialized) {
            throw new InvalidEntityException("No status");
        }
    }
}
