// Stand-in for Airship (com.urbanairship.actions): the value of one action in a push.
package com.urbanairship.actions;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.urbanairship.json.JsonValue;

public class ActionValue {

    private final JsonValue jsonValue;

    public ActionValue(@NonNull JsonValue jsonValue) {
        this.jsonValue = jsonValue;
    }

    @Nullable
    public String getString() {
        return jsonValue.getString();
    }

    @NonNull
    public String getString(@NonNull String defaultValue) {
        String value = jsonValue.getString();
        return value == null ? defaultValue : value;
    }

    @NonNull
    @Override
    public String toString() {
        return jsonValue.toString();
    }
}
