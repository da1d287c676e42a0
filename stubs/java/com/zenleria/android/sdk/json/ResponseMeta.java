/*
 * Stand-in for the 360° SDK class ResponseMeta (com.zenleria.android.sdk.json), written from its
 * callers: the "meta" and "pagination" parts of an API response, and the kinds of response.
 */
package com.zenleria.android.sdk.json;

import org.json.JSONObject;

public class ResponseMeta {

    /**
     * What a request expects back, and so how its response body is read.
     */
    public enum ResponseType {
        META_ONLY, USER, USER_LIST, DISCOVER, CATEGORY, CATEGORY_LIST, CHANNEL, CHANNEL_LIST,
        VIDEO, VIDEO_LIST, PHOTO, PHOTO_LIST, NOTIFICATION_LIST, CONTENT_LIST
    }

    /**
     * Status of the response: the code and message the server put in "meta", or the HTTP status
     * when there is no "meta" object.
     */
    public static class Meta {
        public int code;
        public String message;
    }

    public static class Pagination {
        public int currentPage;
        public int totalPages;
    }

    private static final String JSON_TAG_META = "meta";
    private static final String JSON_TAG_CODE = "code";
    private static final String JSON_TAG_MESSAGE = "message";
    private static final String JSON_TAG_PAGINATION = "pagination";
    private static final String JSON_TAG_CURRENT_PAGE = "current_page";
    private static final String JSON_TAG_TOTAL_PAGES = "total_pages";

    /**
     * Never null.
     */
    public Meta meta = new Meta();

    /**
     * Null when the response has no pagination.
     */
    public Pagination pagination;

    /**
     * Reads the meta and pagination of a response.
     *
     * @param response the response body, may be null.
     * @param httpCode the HTTP status, used when the body has no "meta" code.
     */
    public static ResponseMeta parse(JSONObject response, int httpCode) {
        ResponseMeta result = new ResponseMeta();
        result.meta.code = httpCode;
        result.meta.message = "";
        if (response == null) {
            return result;
        }
        JSONObject jsonMeta = response.optJSONObject(JSON_TAG_META);
        if (jsonMeta != null) {
            result.meta.code = jsonMeta.optInt(JSON_TAG_CODE, httpCode);
            result.meta.message = jsonMeta.optString(JSON_TAG_MESSAGE, "");
        }
        JSONObject jsonPagination = response.optJSONObject(JSON_TAG_PAGINATION);
        if (jsonPagination == null && jsonMeta != null) {
            jsonPagination = jsonMeta.optJSONObject(JSON_TAG_PAGINATION);
        }
        if (jsonPagination != null) {
            result.pagination = new Pagination();
            result.pagination.currentPage = jsonPagination.optInt(JSON_TAG_CURRENT_PAGE);
            result.pagination.totalPages = jsonPagination.optInt(JSON_TAG_TOTAL_PAGES);
        }
        return result;
    }

    /**
     * True for 2xx codes.
     */
    public boolean isSuccess() {
        return meta.code >= 200 && meta.code < 300;
    }
}
