package com.altetra.insight;

import java.util.HashMap;
import java.util.Map;

/**
 * This abstract builder class provides building functions to collect the parameter map fields. This
 * class is only supposed to be extended from.
 */
public abstract class EventBuilder<T extends EventBuilder> {

    private Map<String, String> params;

    protected EventBuilder() {
        params = new HashMap<String, String>();
    }

    /**
     * A general parameter function to include more custom parameters.
     *
     * @param key  The key of the custom parameter.
     * @param value  The value of the custom parameter.
     * @return The current builder.
     */
    public T set(String key, String value) {
        params.put(key, value);
        // The unchecked cast holds only if each subclass passes itself as T, as
        // PageViewEventBuilder does.
        return (T) this;
    }

    /**
     * Use this function to set custom parameters if, the key is not unique, normal "set" might
     * override (@see set).
     *
     * @param key  The key of the custom parameter.
     * @param value  The value of the custom parameter.
     * @return The current builder.
     */
    public T setCustomParameter(String key, String value) {
        // The "cp_" prefix keeps custom keys apart from the fixed short keys such as "typ" or
        // "loc", so both can use the same name.
        params.put("cp_" + key, value);
        return (T) this;
    }

    /**
     * Converts the builder content to a parameter map.
     *
     * @return The parameter map of this builder.
     */
    public Map<String, String> build() {
        // The internal map itself is returned, not a copy, so later set calls on this builder also
        // change maps already built.
        return params;
    }
}
