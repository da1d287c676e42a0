/*
 * Common content-item model that fills its fields from a JSON object. parseJSON first lets the
 * parent class parse the object, then unwraps a nested "data" object if there is one. It then
 * reads the title, description, flags, counts, creation and update dates and a nested user.
 * copyFrom copies these attributes from another item. The image and download methods return empty
 * strings or false.
 */
package com.zenleria.android.sdk;

import android.util.Log;

import com.zenleria.android.sdk.log.Logger;

import fi.solnotec.content.JSONObjectSerializable;
import fi.solnotec.content.JSONUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base class for all LS content. It should include all the common
 * fields of various content types like video, photo, ...
 */
public class LSMedia extends LSIndividual implements JSONObjectSerializable {

    // =============================================================================================
    // Static and constants
    // =============================================================================================

    private static final String JSON_TAG_TITLE = "title";
    private static final String JSON_TAG_DESCRIPTION = "description";
    private static final String JSON_TAG_USER = "user";
    private static final String JSON_TAG_FEATURED = "featured";
    private static final String JSON_TAG_STARED = "stared";
    private static final String JSON_TAG_STARS = "stars";
    private static final String JSON_TAG_DOWNVOTED = "downvoted";
    private static final String JSON_TAG_DOWNVOTES = "downvotes";
    private static final String JSON_TAG_VIEWS = "views";
    private static final String JSON_TAG_USER_ID = "id";
    private static final String JSON_TAG_USER_SLUG = "slug";
    private static final String JSON_TAG_USER_USERNAME = "username";
    private static final String JSON_TAG_USER_AVATAR_URL = "avatar_url";
    private static final String JSON_TAG_CREATED_AT = "created_at";

    private static final String JSON_TAG_UPDATED_AT = "updated_at";

    /**
     * Holds the nested "user" object; its fields keep their defaults (0 or null) when that object
     * is absent.
     */
    public static class User {
        public int userId;
        public String userSlug;
        public String userName;
        public String userAvatarUrl;
    }


    // =============================================================================================
    // Fields
    // =============================================================================================

    public Date updatedAt;
    public Date createdAt;
    public String title;
    public String description;
    public String visibility;
    public String views;
    public boolean featured;
    public boolean starred;
    public boolean downvoted;
    public int stars;
    public int downvotes;

    public User user;


    public String localUrl;

    public LSMedia() {
    }

    /**
     * A JSONException is only logged here, so a malformed object leaves the item partly filled
     * instead of failing construction.
     */
    public LSMedia(JSONObject jsonObject) {
        super();

        try {

            parseJSON(jsonObject);

        } catch (JSONException e) {
            Logger.logE(TAG, Log.getStackTraceString(e));
        }
    }


    @Override
    public void parseJSON(JSONObject jsonObject) throws JSONException {
        // The parent class gets the object as passed in, before any "data" unwrapping.
        super.parseJSON(jsonObject);

        // A new User is created even when jsonObject is null, so user is non-null after every call
        // that returns normally.
        user = new User();

        if (jsonObject != null) {

            // When a "data" key exists, every later field is read from the inner object;
            // getJSONObject throws JSONException if that value is not an object.
            if (jsonObject.has("data")) {
                jsonObject = jsonObject.getJSONObject("data");
            }

            title = JSONUtil.parseString(jsonObject, JSON_TAG_TITLE, "");
            description = JSONUtil.parseString(jsonObject, JSON_TAG_DESCRIPTION, "");
            // optBoolean yields false when the key is missing or its value cannot be read as a
            // boolean.
            featured = jsonObject.optBoolean(JSON_TAG_FEATURED);

            // If the key is missing, createdAt keeps its previous value; if it is present but
            // unparsable, the error is logged and the field becomes null.
            if (jsonObject.has(JSON_TAG_CREATED_AT)) {
                try {
                    createdAt = mDateFormat.parse(jsonObject.getString(JSON_TAG_CREATED_AT));
                } catch (ParseException e) {
                    Logger.logE(TAG, Log.getStackTraceString(e));
                    createdAt = null;
                }
            }

            if (jsonObject.has(JSON_TAG_UPDATED_AT)) {
                try {
                    updatedAt = mDateFormat.parse(jsonObject.getString(JSON_TAG_UPDATED_AT));
                } catch (ParseException e) {
                    Logger.logE(TAG, Log.getStackTraceString(e));
                    updatedAt = null;
                }
            }


            // views stays a string, with "0" as the default passed in for a missing key.
            views = JSONUtil.parseString(jsonObject, JSON_TAG_VIEWS, "0");

            // optJSONObject returns null when "user" is absent or not an object, leaving the new
            // User's defaults in place.
            JSONObject jsonUser = jsonObject.optJSONObject(JSON_TAG_USER);

            if (jsonUser != null) {
                user.userId = jsonUser.optInt(JSON_TAG_USER_ID);
                user.userSlug = JSONUtil.parseString(jsonUser, JSON_TAG_USER_SLUG, "");
                user.userName = JSONUtil.parseString(jsonUser, JSON_TAG_USER_USERNAME, "");
                user.userAvatarUrl = JSONUtil.parseString(jsonUser, JSON_TAG_USER_AVATAR_URL, "");
            }

            // optInt yields 0 for a missing or non-numeric value.
            stars = jsonObject.optInt(JSON_TAG_STARS);
            downvotes = jsonObject.optInt(JSON_TAG_DOWNVOTES);

            // The key read here is the one spelled "stared".
            starred = jsonObject.optBoolean(JSON_TAG_STARED);
            downvoted = jsonObject.optBoolean(JSON_TAG_DOWNVOTED);
        }
    }

    /**
     * The anonymous class's enclosing class is LSMedia, so TAG is "LSMedia".
     */
    private static final String TAG = new Object() {
    }.getClass().getEnclosingClass().getSimpleName();

    private static final String DATE_FORMAT_STRING = "yyyy-MM-dd'T'HH:mm:ss.SSSZ";
    /**
     * A single static formatter is shared by every instance. The trailing Z in the pattern expects
     * a numeric zone offset such as +0000.
     */
    private static final SimpleDateFormat mDateFormat = new SimpleDateFormat(DATE_FORMAT_STRING,
            Locale.getDefault());



    public void ensureLocalUrlStartsWithFileScheme() {
        String scheme = "file://";

        if (localUrl != null && !localUrl.isEmpty() && !localUrl.startsWith(scheme)) {
            localUrl = scheme + localUrl;
        }
    }


    public String getImageUri() {
        return "";
    }
    
    /**
     * Return true if the content supports downloading
     */
    public boolean downloadAllowed() {
        return false;
    }
    
    String getDownloadUri() {
        return "";
    }

    /**
     * Return true if download chosen when playing
     */
    public boolean downloadToPlay() {
        return false;
    }

    /**
     * Copy local attributes from another LSMedia object (including ancestor (LSIndividual) fields
     */
    public void copyFrom(LSMedia anotherObject) {
        // Writes into this.user, creating it when still null (parseJSON normally sets it);
        // localUrl is not copied.
        this.type = anotherObject.type;
        this.id = anotherObject.id;
        this.slug = anotherObject.slug;
        this.mContentType = anotherObject.mContentType;
        this.title = anotherObject.title;
        this.description = anotherObject.description;
        this.visibility = anotherObject.visibility;
        this.featured = anotherObject.featured;
        this.views = anotherObject.views;
        this.stars = anotherObject.stars;
        this.downvotes = anotherObject.downvotes;
        this.starred = anotherObject.starred;
        this.downvoted = anotherObject.downvoted;
        this.createdAt = anotherObject.createdAt;
        this.updatedAt = anotherObject.updatedAt;
        if (this.user == null) {
            this.user = new User();
        }
        // When the source has no user, a blank User is used, so the target's user fields are reset
        // to 0 and null.
        User sourceUser = anotherObject.user != null ? anotherObject.user : new User();
        // Field values are copied into this item's own User rather than sharing the source's User
        // object.
        this.user.userId = sourceUser.userId;
        this.user.userSlug = sourceUser.userSlug;
        this.user.userName = sourceUser.userName;
        this.user.userAvatarUrl = sourceUser.userAvatarUrl;
    }

}
