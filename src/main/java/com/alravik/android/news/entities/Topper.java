/*
 * Holds one Article Plus topper as Jackson reads it from the app config JSON, with unknown keys
 * ignored. The nested Font keeps sizes and line spacing for phones and tablets, and each topper
 * holds two of them, one for the headline and one for the body. Fields with object defaults stay
 * non-null when their key is absent, while the two lead ratios have no default.
 */
package com.alravik.android.news.entities;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * The Article Plus look of the articles carrying topperTag: lead image above or below the
 * headline, its aspect ratio per device, and the headline and body fonts.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Topper implements Serializable {

    /** Text size (sp, before the theme's scaling) and extra line spacing, per device. */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Font implements Serializable {
        /**
         * Each float stays 0 when its key is missing from the JSON, so a partial font entry still
         * reads.
         */
        @JsonProperty("phoneFontSize")
        private float phoneFontSize;
        @JsonProperty("tabletFontSize")
        private float tabletFontSize;
        @JsonProperty("phoneLineSpaceExtra")
        private float phoneLineSpaceExtra;
        @JsonProperty("tabletLineSpaceExtra")
        private float tabletLineSpaceExtra;

        public float getPhoneFontSize() {
            return phoneFontSize;
        }

        public float getTabletFontSize() {
            return tabletFontSize;
        }

        public float getPhoneLineSpaceExtra() {
            return phoneLineSpaceExtra;
        }

        public float getTabletLineSpaceExtra() {
            return tabletLineSpaceExtra;
        }
    }

    /**
     * Starts as a fresh TagIdentifier, so a topper without this key still returns a tag object
     * whose ids keep TagIdentifier's defaults.
     */
    @JsonProperty("topperTag")
    private TagIdentifier topperTag = new TagIdentifier();
    @JsonProperty("imageOnTop")
    private boolean imageOnTop;
    /**
     * No default: when the key is absent, the ratio getters return null, and callers must handle
     * that.
     */
    @JsonProperty("phoneLeadRatio")
    private String phoneLeadRatio;
    @JsonProperty("tabletLeadRatio")
    private String tabletLeadRatio;
    /**
     * Both fonts default to a new Font with every size and spacing at 0.
     */
    @JsonProperty("headlineFont")
    private Font headlineFont = new Font();
    @JsonProperty("bodyFont")
    private Font bodyFont = new Font();

    public TagIdentifier getTopperTag() {
        return topperTag;
    }

    public boolean getImageOnTop() {
        return imageOnTop;
    }

    public String getPhoneLeadRatio() {
        return phoneLeadRatio;
    }

    public String getTabletLeadRatio() {
        return tabletLeadRatio;
    }

    public Font getHeadlineFont() {
        return headlineFont;
    }

    public Font getBodyFont() {
        return bodyFont;
    }
}
