/*
 * Root of the content model: every item has a long id and a ContentType. The string constants hold
 * the canonical type names. ContentType pairs each enum constant with one of those names, and
 * fromString turns a raw name back into a constant, falling back to UNKNOWN.
 */
package com.alravik.android.content.entities;

import java.io.Serializable;

public interface Content extends Serializable {

    /**
     * Several enum names differ from their strings, for example PHOTOS maps to gallery,
     * EXTERNAL_URL to promo and PULLQUOTE to the PULL_QUOTE constant.
     */
    public enum ContentType {
        UNKNOWN(Content.UNKNOWN),
        TEXT(Content.TEXT),
        EXTERNAL_URL(Content.EXTERNAL_URL),
        LIVEVIDEO(Content.LIVEVIDEO),
        PHOTOS(Content.PHOTOS),
        VIDEO(Content.VIDEO),
        IMAGE(Content.IMAGE),
        PULLQUOTE(Content.PULL_QUOTE),
        OEMBED(Content.OEMBED),
        BREAKINGNEWS_TABLET(Content.BREAKINGNEWS_TABLET),
        BREAKINGNEWS_PHONE(Content.BREAKINGNEWS_PHONE),
        AD(Content.AD);

        private final String canonicalName;

        ContentType(String canonicalName) {
            this.canonicalName = canonicalName;
        }

        public String getCanonicalName() {
            return canonicalName;
        }

        /**
         * Calls equals on each constant with the input as the argument, so a null name matches
         * nothing and returns UNKNOWN. Matching is exact and case-sensitive: promo gives
         * EXTERNAL_URL, but Promo gives UNKNOWN.
         */
        public static ContentType fromString(String canonicalName) {
            if(Content.TEXT.equals(canonicalName)) {
                return TEXT;
            } else if(Content.EXTERNAL_URL.equals(canonicalName)) {
                return EXTERNAL_URL;
            } else if(Content.LIVEVIDEO.equals(canonicalName)) {
                return LIVEVIDEO;
            } else if(Content.PHOTOS.equals(canonicalName)) {
                return PHOTOS;
            } else if(Content.VIDEO.equals(canonicalName)) {
                return VIDEO;
            } else if(Content.IMAGE.equals(canonicalName)) {
                return IMAGE;
            } else if(Content.BREAKINGNEWS_TABLET.equals(canonicalName)) {
                return BREAKINGNEWS_TABLET;
            }  else if(Content.BREAKINGNEWS_PHONE.equals(canonicalName)) {
                return BREAKINGNEWS_PHONE;
            } else if(Content.PULL_QUOTE.equals(canonicalName)) {
                return PULLQUOTE;
            } else if(Content.OEMBED.equals(canonicalName)) {
                return OEMBED;
            } else if(Content.AD.equals(canonicalName)) {
                return AD;
            }

            // Reached for unknown, null or any unlisted name; a new enum constant also needs its
            // own branch above, or its name will parse as UNKNOWN.
            return UNKNOWN;
        }
    }

    static final String UNKNOWN = "unknown";
    static final String TEXT = "text";
    static final String EXTERNAL_URL = "promo";
    static final String LIVEVIDEO = "livevideo";
    static final String PHOTOS = "gallery";
    static final String VIDEO = "video";
    /**
     * Interface fields are implicitly public static final, so these lines behave the same as the
     * constants above that spell out the modifiers.
     */
    String IMAGE = "image";
    String BREAKINGNEWS_PHONE = "breakingnewsmobile";
    String BREAKINGNEWS_TABLET = "breakingnewsipad";
    String PULL_QUOTE = "pullquote";
    String OEMBED = "oembed";
    String AD = "advertisement";

    public long getId();

    public ContentType getContentType();
}
