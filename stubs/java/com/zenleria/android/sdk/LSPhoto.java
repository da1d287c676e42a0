/*
 * Stand-in for the 360° SDK class LSPhoto (com.zenleria.android.sdk), written from its callers:
 * a photo, shown from its local file.
 */
package com.zenleria.android.sdk;

import org.json.JSONObject;

public class LSPhoto extends LSMedia {

    public LSPhoto() {
        super();
        mContentType = LSContent.LSContentType.CONTENT_PHOTO;
    }

    public LSPhoto(JSONObject json) {
        super(json);
        mContentType = LSContent.LSContentType.CONTENT_PHOTO;
    }
}
