package com.alravik.android.content.news.articles.entities;

import java.io.Serializable;

/**
 * Interface for a chunk of body content.
 *
 */
public interface BodyElement extends Serializable {

    /**
     * These strings are the canonical names carried by BodyElementType. Changing one changes what
     * getCanonicalName returns for the matching enum value.
     */
    String UNKNOWN = "unknown";
    String TEXT = "text";
    String ASSET_REFERENCE = "asset";
    String LIVEPOST = "livepost";
    String WHAT_WE_KNOW = "what_we_know";

    /**
     * Enum for supported body element types.
     */
    enum BodyElementType {

        TEXT(BodyElement.TEXT), ASSET_REFERENCE(BodyElement.ASSET_REFERENCE), LIVEPOST(BodyElement.LIVEPOST),
        WHAT_WE_KNOW(BodyElement.WHAT_WE_KNOW), UNKNOWN(BodyElement.UNKNOWN);

        private final String canonicalName;

        BodyElementType(final String canonicalName) {
            this.canonicalName = canonicalName;
        }

        public String getCanonicalName() {
            return canonicalName;
        }
    }

    // Gets the type of this element.
    BodyElementType getType();

    // Gets the value of this body element.
    String getValue();
    /**
     * Elements are mutable: the value can be replaced after the element is built.
     */
    void setValue(final String value);
}
