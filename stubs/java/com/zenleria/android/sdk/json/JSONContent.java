/*
 * Stand-in for the 360° SDK class JSONContent (com.zenleria.android.sdk.json), written from its
 * callers: a request to the LS API together with the kind of response it expects.
 */
package com.zenleria.android.sdk.json;

import fi.solnotec.content.Content;

import java.io.File;

public class JSONContent extends Content {

    private ResponseMeta.ResponseType mResponseType = ResponseMeta.ResponseType.META_ONLY;

    /**
     * @param manager the manager that created this content.
     * @param uri request URI.
     * @param cacheFile file the response is stored in, or null for no caching.
     */
    public JSONContent(JSONContentManager manager, String uri, File cacheFile) {
        super(manager, uri, cacheFile);
    }

    public synchronized void setResponseType(ResponseMeta.ResponseType responseType) {
        mResponseType = responseType;
    }

    public synchronized ResponseMeta.ResponseType getResponseType() {
        return mResponseType;
    }
}
