// Stand-in for Airship (com.urbanairship.json): a parsed JSON value over org.json.
package com.urbanairship.json;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class JsonValue {

    private final Object value;

    private JsonValue(Object value) {
        this.value = value == null ? JSONObject.NULL : value;
    }

    /** value: a String, Number, Boolean, JSONObject, JSONArray or null. */
    @NonNull
    public static JsonValue wrap(@Nullable Object value) {
        return new JsonValue(value);
    }

    @NonNull
    public static JsonValue parseString(@Nullable String json) {
        if (json == null) {
            return new JsonValue(null);
        }
        try {
            return new JsonValue(new JSONTokener(json).nextValue());
        } catch (JSONException e) {
            throw new IllegalArgumentException("Unable to parse " + json, e);
        }
    }

    /** The wrapped org.json value (JSONObject.NULL for null). */
    @NonNull
    public Object getValue() {
        return value;
    }

    @Nullable
    public String getString() {
        return value instanceof String ? (String) value : null;
    }

    @NonNull
    @Override
    public String toString() {
        return value instanceof String ? JSONObject.quote((String) value) : String.valueOf(value);
    }
}
