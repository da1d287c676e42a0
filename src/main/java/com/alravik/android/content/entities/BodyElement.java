/*
 * One piece of an article body, either plain text or a reference to an asset, as told by its
 * BodyElementType.
 */
package com.alravik.android.content.entities;

import java.io.Serializable;

public interface BodyElement extends Serializable {

    static final String TEXT = "text";
    static final String ASSET_REFERENCE = "asset";

    BodyElementType getType();
    String getValue();

    /**
     * Each constant takes the matching string constant above as its canonical name, so TEXT maps
     * to text and ASSET_REFERENCE maps to asset.
     */
    public enum BodyElementType {
        TEXT(BodyElement.TEXT), ASSET_REFERENCE(BodyElement.ASSET_REFERENCE);

        private final String canonicalName;

        private BodyElementType(String canonicalName) {
            this.canonicalName = canonicalName;
        }

        public String getCanonicalName() {
            return canonicalName;
        }
    }
}
