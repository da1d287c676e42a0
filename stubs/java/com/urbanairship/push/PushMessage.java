// Stand-in for Airship (com.urbanairship.push): a received push, its extras as strings.
package com.urbanairship.push;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.urbanairship.actions.ActionValue;
import com.urbanairship.json.JsonValue;

import org.json.JSONObject;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class PushMessage {

    public static final String EXTRA_ALERT = "com.urbanairship.push.ALERT";
    public static final String EXTRA_TITLE = "com.urbanairship.title";
    public static final String EXTRA_ACTIONS = "com.urbanairship.actions";

    private final Map<String, String> data;

    public PushMessage(@NonNull Map<String, String> data) {
        this.data = new LinkedHashMap<>(data);
    }

    @NonNull
    public static PushMessage fromJsonValue(@NonNull JsonValue jsonValue) {
        Object value = jsonValue.getValue();
        if (!(value instanceof JSONObject)) {
            throw new IllegalArgumentException("Not a push message: " + jsonValue);
        }
        JSONObject json = (JSONObject) value;
        Map<String, String> data = new LinkedHashMap<>();
        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            String key = keys.next();
            data.put(key, json.isNull(key) ? null : json.opt(key).toString());
        }
        return new PushMessage(data);
    }

    @NonNull
    public JsonValue toJsonValue() {
        return JsonValue.wrap(new JSONObject(data));
    }

    @Nullable
    public String getExtra(@NonNull String key) {
        return data.get(key);
    }

    @NonNull
    public String getExtra(@NonNull String key, @NonNull String defaultValue) {
        String value = data.get(key);
        return value == null ? defaultValue : value;
    }

    @Nullable
    public String getAlert() {
        return data.get(EXTRA_ALERT);
    }

    @Nullable
    public String getTitle() {
        return data.get(EXTRA_TITLE);
    }

    /** The actions payload by action name; empty when absent or unreadable. */
    @NonNull
    public Map<String, ActionValue> getActions() {
        String actions = data.get(EXTRA_ACTIONS);
        if (actions == null) {
            return Collections.emptyMap();
        }
        Map<String, ActionValue> result = new HashMap<>();
        try {
            Object parsed = JsonValue.parseString(actions).getValue();
            if (parsed instanceof JSONObject) {
                JSONObject json = (JSONObject) parsed;
                for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    result.put(key, new ActionValue(JsonValue.wrap(json.opt(key))));
                }
            }
        } catch (IllegalArgumentException e) {
            return Collections.emptyMap();
        }
        return result;
    }

    @NonNull
    public Bundle getPushBundle() {
        Bundle bundle = new Bundle();
        for (Map.Entry<String, String> entry : data.entrySet()) {
            bundle.putString(entry.getKey(), entry.getValue());
        }
        return bundle;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof PushMessage && data.equals(((PushMessage) o).data);
    }

    @Override
    public int hashCode() {
        return data.hashCode();
    }
}
