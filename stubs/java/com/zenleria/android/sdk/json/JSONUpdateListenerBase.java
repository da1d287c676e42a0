/*
 * Stand-in for the 360° SDK class JSONUpdateListenerBase (com.zenleria.android.sdk.json), written
 * from its callers: reads the JSON response of a JSONContent by its response type and calls the
 * matching callback. Every callback does nothing and returns false (not handled) unless overridden.
 */
package com.zenleria.android.sdk.json;

import android.util.Log;

import com.zenleria.android.sdk.LSContentList;
import com.zenleria.android.sdk.LSNotificationList;
import com.zenleria.android.sdk.LSPhoto;
import com.zenleria.android.sdk.LSPhotoList;
import com.zenleria.android.sdk.LSUser;
import com.zenleria.android.sdk.LSVideo;
import com.zenleria.android.sdk.LSVideoList;
import com.zenleria.android.sdk.log.Logger;

import fi.solnotec.content.Content;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public abstract class JSONUpdateListenerBase implements Content.Listener {

    private static final String TAG = "JSONUpdateListenerBase";

    private static final String JSON_TAG_DATA = "data";
    private static final String JSON_TAG_STATUS = "status";
    private static final String JSON_TAG_TYPE = "type";
    private static final String TYPE_VIDEO = "video";
    private static final String TYPE_PHOTO = "photo";
    private static final String TYPE_USER = "user";

    private static final int HTTP_UNAUTHORIZED = 401;
    private static final int HTTP_FORBIDDEN = 403;

    // ///////// //
    // Callbacks //
    // ///////// //

    protected boolean onJSONVideoListResponse(JSONContent response, ResponseMeta meta, LSVideoList videoDetailsList) {
        return false;
    }

    protected boolean onJSONPhotoListResponse(JSONContent response, ResponseMeta meta, LSPhotoList photoDetailsList) {
        return false;
    }

    protected boolean onJSONNotificationListResponse(JSONContent response, ResponseMeta meta, LSNotificationList notificationList) {
        return false;
    }

    protected boolean onJSONContentListResponse(JSONContent response, ResponseMeta meta, LSContentList contentDetailsList) {
        return false;
    }

    /**
     * A user response carrying user details.
     */
    protected boolean onJSONUserResponse(JSONContent response, ResponseMeta meta, LSUser user) {
        return false;
    }

    /**
     * A user response carrying a status object ("status", "id") instead of user details.
     */
    protected boolean onJSONStatusResponse(JSONObject status) {
        return false;
    }

    /**
     * A user request the server refused as unauthorized (401 or 403). When this returns false the
     * refusal is passed to onJSONErrorResponse.
     */
    protected boolean onJSONLoginError(JSONContent response) {
        return false;
    }

    /**
     * The server answered with an error status.
     */
    protected boolean onJSONErrorResponse(JSONContent response, ResponseMeta meta) {
        return false;
    }

    /**
     * No response came, or the response could not be read.
     */
    protected boolean onJSONRetrievalError(JSONContent response) {
        return false;
    }

    /**
     * Part of the response has been read.
     *
     * @param itemsTotal total size, or -1 when unknown.
     */
    protected void onJSONDownloadProgress(JSONContent response, int itemsDownloaded, int itemsTotal) {
    }

    // ///////////////// //
    // Content.Listener  //
    // ///////////////// //

    @Override
    public final void onContentRetrieved(Content content) {
        JSONContent response = (JSONContent) content;
        int httpCode = response.getResponseCode();
        Object body = parseBody(response.getData());
        JSONObject bodyObject = body instanceof JSONObject ? (JSONObject) body : null;
        ResponseMeta meta = ResponseMeta.parse(bodyObject, httpCode);

        if (!meta.isSuccess() || httpCode < 200 || httpCode >= 300) {
            if (meta.meta.code < 300) {
                meta.meta.code = httpCode;
            }
            if (response.getResponseType() == ResponseMeta.ResponseType.USER
                    && (meta.meta.code == HTTP_UNAUTHORIZED || meta.meta.code == HTTP_FORBIDDEN)
                    && onJSONLoginError(response)) {
                return;
            }
            onJSONErrorResponse(response, meta);
            return;
        }

        if (body == null && response.getResponseType() != ResponseMeta.ResponseType.META_ONLY) {
            Logger.logE(TAG, "Unreadable response from " + response.getUri());
            onJSONRetrievalError(response);
            return;
        }

        try {
            dispatch(response, meta, body);
        } catch (JSONException e) {
            Logger.logE(TAG, Log.getStackTraceString(e));
            onJSONRetrievalError(response);
        }
    }

    @Override
    public final void onContentRetrievalError(Content content) {
        onJSONRetrievalError((JSONContent) content);
    }

    @Override
    public final void onContentDownloadProgress(Content content, int bytesDownloaded, int bytesTotal) {
        onJSONDownloadProgress((JSONContent) content, bytesDownloaded, bytesTotal);
    }

    // /////// //
    // Parsing //
    // /////// //

    private void dispatch(JSONContent response, ResponseMeta meta, Object body) throws JSONException {
        switch (response.getResponseType()) {
        case USER: {
            JSONObject data = dataObject(body);
            if (data.has(JSON_TAG_STATUS)) {
                onJSONStatusResponse(data);
            } else {
                onJSONUserResponse(response, meta, new LSUser(data));
            }
            break;
        }
        case VIDEO_LIST: {
            JSONArray items = dataArray(body);
            LSVideoList list = new LSVideoList();
            for (int i = 0; i < items.length(); i++) {
                list.add(new LSVideo(items.getJSONObject(i)));
            }
            onJSONVideoListResponse(response, meta, list);
            break;
        }
        case PHOTO_LIST: {
            JSONArray items = dataArray(body);
            LSPhotoList list = new LSPhotoList();
            for (int i = 0; i < items.length(); i++) {
                list.add(new LSPhoto(items.getJSONObject(i)));
            }
            onJSONPhotoListResponse(response, meta, list);
            break;
        }
        case NOTIFICATION_LIST: {
            JSONArray items = dataArray(body);
            LSNotificationList list = new LSNotificationList();
            for (int i = 0; i < items.length(); i++) {
                list.add(items.getJSONObject(i));
            }
            onJSONNotificationListResponse(response, meta, list);
            break;
        }
        case CONTENT_LIST: {
            JSONArray items = dataArray(body);
            LSContentList list = new LSContentList();
            for (int i = 0; i < items.length(); i++) {
                JSONObject item = items.getJSONObject(i);
                String type = item.optString(JSON_TAG_TYPE);
                if (TYPE_VIDEO.equals(type)) {
                    list.add(new LSVideo(item));
                } else if (TYPE_PHOTO.equals(type)) {
                    list.add(new LSPhoto(item));
                } else if (TYPE_USER.equals(type)) {
                    list.add(new LSUser(item));
                } else {
                    Logger.logW(TAG, "Skipping search result of unknown type: " + type);
                }
            }
            onJSONContentListResponse(response, meta, list);
            break;
        }
        default:
            // No callback takes this kind of response.
            Logger.logD(TAG, "No callback for response type " + response.getResponseType());
            break;
        }
    }

    /**
     * Returns the parsed body (JSONObject or JSONArray), or null when it is empty or not JSON.
     */
    private static Object parseBody(String data) {
        if (data == null || data.trim().length() == 0) {
            return null;
        }
        try {
            Object value = new JSONTokener(data).nextValue();
            return (value instanceof JSONObject || value instanceof JSONArray) ? value : null;
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * The object in "data", or the body itself when it has none.
     */
    private static JSONObject dataObject(Object body) throws JSONException {
        if (!(body instanceof JSONObject)) {
            throw new JSONException("Expected a JSON object");
        }
        JSONObject data = ((JSONObject) body).optJSONObject(JSON_TAG_DATA);
        return data != null ? data : (JSONObject) body;
    }

    /**
     * The array in "data", or the body itself when it is an array.
     */
    private static JSONArray dataArray(Object body) throws JSONException {
        if (body instanceof JSONArray) {
            return (JSONArray) body;
        }
        JSONArray data = body instanceof JSONObject ? ((JSONObject) body).optJSONArray(JSON_TAG_DATA) : null;
        if (data == null) {
            throw new JSONException("Expected a JSON array in \"" + JSON_TAG_DATA + "\"");
        }
        return data;
    }
}
