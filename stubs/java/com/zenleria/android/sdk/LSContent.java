/*
 * Stand-in for the 360° SDK class LSContent (com.zenleria.android.sdk), written from its callers:
 * the base of all LS content objects, holding which kind of content an object is.
 */
package com.zenleria.android.sdk;

public abstract class LSContent {

    /**
     * Kinds of content. Set by each concrete class in its constructor.
     */
    public enum LSContentType {
        CONTENT_VIDEO, CONTENT_PHOTO, CONTENT_USER
    }

    protected LSContentType mContentType;

    public LSContentType getContentType() {
        return mContentType;
    }
}
