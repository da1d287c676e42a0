/*
 * Stand-in for the 360° SDK class LSIndividual (com.zenleria.android.sdk), written from its callers:
 * an identified content object (type, id and slug) read from JSON.
 */
package com.zenleria.android.sdk;

import fi.solnotec.content.JSONObjectSerializable;
import fi.solnotec.content.JSONUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class LSIndividual extends LSContent implements JSONObjectSerializable {

    private static final String JSON_TAG_TYPE = "type";
    private static final String JSON_TAG_ID = "id";
    private static final String JSON_TAG_SLUG = "slug";

    public String type;
    public String id;
    public String slug;

    public LSIndividual() {
    }

    /**
     * Reads type, id and slug, from the object itself or from its "data" object when it is wrapped.
     * A null object leaves the fields as they are.
     */
    @Override
    public void parseJSON(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null) {
            return;
        }
        if (jsonObject.has("data")) {
            jsonObject = jsonObject.getJSONObject("data");
        }
        type = JSONUtil.parseString(jsonObject, JSON_TAG_TYPE, "");
        id = JSONUtil.parseString(jsonObject, JSON_TAG_ID, "");
        slug = JSONUtil.parseString(jsonObject, JSON_TAG_SLUG, "");
    }
}
