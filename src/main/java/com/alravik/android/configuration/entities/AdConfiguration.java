package com.alravik.android.configuration.entities;

import java.io.Serializable;
import java.util.List;

/**
 * Extends Serializable, so every implementation, including the nested DeviceBucket and
 * PositionSizes values and the Dimension lists they return, must itself be serializable or
 * serializing the configuration fails.
 */
public interface AdConfiguration extends Serializable {

    /**
     * Interface fields are implicitly public static final, so every implementation shares this one
     * tag.
     */
    String LOG_TAG = "AdConfiguration";

    /**
     * Returns a reference to the device bucket for this device type
     *
     * @param deviceType the device type
     * @return Reference to the device bucket with this device type
     */
    DeviceBucket getDeviceBucket(final String deviceType);

    /**
     * @return A reference to the device buckets, which are used to differentiate ad
     * units for different devices.
     */
    List<? extends DeviceBucket> getDeviceBuckets();

    /**
     * Gets the DFP ad unit prefix.
     *
     * @return The ad unit prefix.
     */
    String getAdUnitPrefix();

    /**
     * Gets the DFP ad unit prefix for tablet.
     *
     * @return The ad unit prefix for tablet.
     */
    String getAdUnitPrefixTablet();

    /**
     * Get the media slot uuid
     *
     * @return the media slot uuid
     */
    String getA9slotUuidVideo();

    /**
     * Get the value of the general reflow ad mode.
     *
     * @return The general reflow ad mode.
     */
    String getAdsGeneralReflowMode();

    /**
     * @return The Amazon ad request timeout, in milliseconds.
     */
    int getAmazonTimeoutInMillis();

    /**
     * Gets the character count required before the first in-article ad is displayed.
     *
     * @return First in-article ad character count.
     */
    int getCharactersBeforeFirstArticleAd();

    /**
     * Get the bottom ad character count.
     *
     * @return The bottom ad character count.
     */
    int getArticleBottomAdCharacterCount();

    /**
     * Get the article transitional ad refresh rate, or frequency.
     *
     * @return The article transitional ad refresh rate, or frequency.
     */
    int getArticleTransitionalAdFrequency();

    /**
     * Get the article number after which the first article transitional ad is displayed.
     *
     * @return The article number before the first transitional ad.
     */
    int getArticleTransitionalFirstAdAfterArticleNumber();

    /**
     * Get the frequency that in-line gallery ads will be displayed. For example, if the frequency
     * were set to 3, a gallery ad would be displayed for every 3 slides.
     *
     * @return The inline gallery ad frequency.
     */
    int getInlineGalleryAdFrequency();

    /**
     * Get the slide number after which in-line gallery ads will first be displayed.
     *
     * @return The first slide number.
     */
    int getInlineGalleryFirstAdAfterSlideNumber();

    /**
     * Get the frequency that full-screen gallery ads will be displayed. For example, if the frequency
     * were set to 3, a gallery ad would be displayed for every 3 slides.
     *
     * @return The full screen gallery ad frequency.
     */
    int getFullscreenGalleryAdFrequency();

    /**
     * Get the refresh rate for full-screen gallery ads.
     *
     * @return The full screen gallery ad refresh rate.
     */
    int getFullscreenGalleryAdRefreshRate();

    /**
     * Get the slide number after which full-screen gallery ads will first be displayed.
     *
     * @return The first full-screen gallery ad slide number.
     */
    int getFullscreenGalleryFirstAdAfterSlideNumber();

    /**
     * @return TRUE if MediaVoice is enabled, FALSE otherwise.
     */
    boolean getIsMediaVoiceEnabled();

    /**
     * Gets the number of characters that should be displayed before an ad will be inserted.
     * @return The live story bottom ad character count.
     */
    int getLiveStoryBottomAdCharacterCount();

    /**
     * Gets the number of characters that should be displayed before branded content will be inserted.
     * @return The live story branded content character count.
     */
    int getLiveStoryBrandedContentCharacterCount();

    /**
     * Get the display sizes for an ad position using the device bucket.
     *
     * @param deviceBucket Device bucket for the requesting device.
     * @param positionName position name
     * @return Position sizes for the ad.
     */
    DeviceBucket.PositionSizes getPositionSizes(final DeviceBucket deviceBucket, final String positionName);

    /**
     * @return True to block focus on ad view descendants, false otherwise.
     */
    boolean isBlockFocusAdViewDescendants();

    /**
     * @return True if ad freedom is enabled, false otherwise.
     */
    boolean isAdFreedomEnabled();

    /**
     * @return The Gravity section, or null when the configuration has none (Gravity is off).
     */
    com.alravik.android.ads.entities.GravityAdConfig getGravityAdConfig();

    /**
     * A device bucket is associated with a type of device. Any device classified into
     * the device type defined in this device bucket will be associated to the set of
     * display sizes by position that is returned by getPositionSizes().
     */
    interface DeviceBucket extends Serializable {

        /**
         * @return The device bucket ID.
         */
        String getBucket();

        /**
         * @return String representing the device type.
         */
        String getDeviceType();

        /**
         * @return Set of position sizes for this device bucket.
         */
        List<? extends PositionSizes> getPositionSizes();

        /**
         * @return String representing the ad unit product.
         */
        String getAdUnitProduct();

        /**
         * Sets the String representing the ad unit product.
         */
        void setAdUnitProduct(final String adUnitProduct);

        /**
         * @return The prefix of this bucket's ad unit sizes.
         */
        String getAdUnitSizePrefix();

        /**
         * A set of display sizes and the optional layout for those sizes,
         * as associated to a position name.
         */
        interface PositionSizes extends Serializable {

            /**
             * @return Position that will use this set of display sizes.
             */
            String getPosition();

            /**
             * @return DFP position for this ad.
             */
            String getDfpPosition();

            /**
             * @return The A9/Amazon ad size.
             */
            String getA9Size();

            /**
             * @return A9/Amazon ad's slot.
             */
            String getA9SlotUuid();

            /**
             * @return List of all supported dimensions.
             */
            List<Dimension> getSizes();

            /**
             * @return True to indicate that a primary size of this display position is adaptive.
             */
            boolean isPrimarySizeAdaptive();

            /**
             * @return A string for the adLayout name.
             */
            String getAdLayout();

            String getAdDetailedReflowMode();

            boolean getDoNotWaitForOnScreen();

            /**
             * @return True when only the size that fits best is requested.
             */
            boolean getBestFitOnly();
        }
    }

    /**
     * Mutable width and height pair with no range check. Zero or negative sizes are stored as
     * given. It does not override equals or hashCode, so two Dimensions of the same size are not
     * equal and do not match as map or set keys.
     */
    class Dimension implements Serializable {

        /**
         * A fixed serialVersionUID keeps stored Dimensions readable after recompiling. Changing
         * it, or making incompatible field changes, breaks deserialization of instances written
         * earlier.
         */
        private static final long serialVersionUID = 1249077960839503155L;

        private int width;
        private int height;

        /**
         * Values are kept exactly as passed; callers decide what units and limits apply.
         */
        public Dimension(final int width, final int height) {
            this.width = width;
            this.height = height;
        }

        public int getWidth() {
            return width;
        }

        /**
         * These setters change the instance in place, so every holder of the same Dimension object
         * sees the new size.
         */
        public void setWidth(final int width) {
            this.width = width;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(final int height) {
            this.height = height;
        }
    }
}
