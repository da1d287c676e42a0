/*
 * Stand-in for the 360° SDK class LSUser (com.zenleria.android.sdk), written from its callers:
 * a user's details as the API returns them, including the API key later requests send.
 */
package com.zenleria.android.sdk;

import android.util.Log;

import com.zenleria.android.sdk.log.Logger;

import fi.solnotec.content.JSONUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class LSUser extends LSIndividual {

    private static final String TAG = "LSUser";
    private static final String JSON_TAG_FIRSTNAME = "first_name";
    private static final String JSON_TAG_LASTNAME = "last_name";
    private static final String JSON_TAG_EMAIL = "email";
    private static final String JSON_TAG_API_KEY = "api_key";

    public String firstname;
    public String lastname;
    public String email;
    public String apiKey;

    public LSUser() {
        super();
        mContentType = LSContent.LSContentType.CONTENT_USER;
    }

    public LSUser(JSONObject jsonObject) {
        this();
        try {
            parseJSON(jsonObject);
        } catch (JSONException e) {
            Logger.logE(TAG, Log.getStackTraceString(e));
        }
    }

    @Override
    public void parseJSON(JSONObject jsonObject) throws JSONException {
        super.parseJSON(jsonObject);
        if (jsonObject == null) {
            return;
        }
        if (jsonObject.has("data")) {
            jsonObject = jsonObject.getJSONObject("data");
        }
        firstname = JSONUtil.parseString(jsonObject, JSON_TAG_FIRSTNAME, "");
        lastname = JSONUtil.parseString(jsonObject, JSON_TAG_LASTNAME, "");
        email = JSONUtil.parseString(jsonObject, JSON_TAG_EMAIL, "");
        apiKey = JSONUtil.parseString(jsonObject, JSON_TAG_API_KEY, "");
    }
}
