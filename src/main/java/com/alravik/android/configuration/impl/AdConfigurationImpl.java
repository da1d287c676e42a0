/*
 * Builds an ad configuration from a nested map of plain values (strings, integers, booleans, lists
 * and maps) and serves it through read-only getters. transform first fills the top-level fields.
 * It then builds the optional gravity section and turns each entry of the deviceBuckets list into
 * a DeviceBucketImpl. Each DeviceBucketImpl in turn turns each of its positionSizes entries into a
 * PositionSizesImpl. The two top-level a9 slot ids are read before the buckets are built and are
 * handed down the chain through setA9slotUuids before each nested transform, so a position can
 * fall back to them. getDeviceBucket and getPositionSizes then find entries by name, taking the
 * first match.
 */
package com.alravik.android.configuration.impl;

import android.util.Log;

import com.alravik.android.ads.entities.GravityAdConfig;
import com.alravik.android.configuration.entities.AdConfiguration;
import com.alravik.android.content.Transformer;
import com.alravik.android.exceptions.InvalidEntityException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * transformer and backing implementation of AdConfiguration.
 */

public class AdConfigurationImpl implements AdConfiguration, Transformer<Map<String, Object>, AdConfigurationImpl> {

    /**
     * Shared with the nested PositionSizesImpl, whose size-parsing messages are logged under this
     * tag.
     */
    public static final String LOG_TAG = "AdConfigurationImpl";

    private static final long serialVersionUID = -2285178911312544898L;

    private String testNetworkCode;
    private String prodNetworkCode;
    private String adUnitPrefix;
    private String adUnitPrefixTablet;
    private int frontMinimumStoriesForAd;
    private int frontAdAfterStoryNumber;
    private int inlineGalleryFirstAdAfterSlideNumber;
    private int inlineGalleryAdFrequency;
    private int fullscreenGalleryFirstAdAfterSlideNumber;
    private int fullscreenGalleryAdFrequency;
    /**
     * Initializers like this 30 are the values kept when the map given to transform lacks the key,
     * because every guarded read below assigns only when the key is present.
     */
    private int fullscreenGalleryAdRefreshRateInSeconds = 30;
    private String a9slotUuid300x250;
    private String a9slotUuid320x50;
    private String a9slotUuidVideo;
    private String reflowMode;
    /**
     * -1 stays in place when the map has no such key; the same holds for the two bottom-ad counts
     * below.
     */
    private int articleBrandedContentCharacterCount = -1;
    private int articleBottomAdCharacterCount = -1;
    private int tabletArticleBottomAdCharacterCount = -1;
    private int articleTransitionalFirstAdAfterArticleNumber ;
    private int articleTransitionalAdFrequency;
    /**
     * Kept at 1000 unless the map has amazonTimeoutInMillis.
     */
    private int amazonTimeoutInMillis = 1000;
    private boolean enableAdFreedom;
    private int charactersBeforeFirstArticleAd = 150;
    private int liveStoryBrandedContentCharacterCount = 350;
    private int liveStoryBottomAdCharacterCount = 650;

    private boolean isMediaVoiceEnabled;

    /**
     * null until transform runs; transform then always replaces it with a new list, which is empty
     * when the map has no deviceBuckets.
     */
    protected List<DeviceBucket> deviceBuckets;

    private boolean blockFocusAdViewDescendants = false;

    /**
     * Rebuilt on every transform call: null whenever the map has no gravity section.
     */
    private GravityAdConfigImpl gravityAdConfig;

    public AdConfigurationImpl() {
    }

    @Override
    public GravityAdConfig getGravityAdConfig() {
        return gravityAdConfig;
    }

    @Override
    public boolean isBlockFocusAdViewDescendants() {
        return blockFocusAdViewDescendants;
    }

    @Override
    public String getAdUnitPrefix() {
        return adUnitPrefix;
    }

    @Override
    public String getAdUnitPrefixTablet() {
        return adUnitPrefixTablet;
    }

    @Override
    public List<? extends DeviceBucket> getDeviceBuckets() {
        // Returns the field itself, so callers see the very list transform built, or null before
        // transform has been called.
        return deviceBuckets;
    }

    @Override
    public int getCharactersBeforeFirstArticleAd() {
        return charactersBeforeFirstArticleAd;
    }

    @Override
    public int getInlineGalleryFirstAdAfterSlideNumber() {
        return inlineGalleryFirstAdAfterSlideNumber;
    }

    @Override
    public int getInlineGalleryAdFrequency() {
        return inlineGalleryAdFrequency;
    }

    @Override
    public int getFullscreenGalleryFirstAdAfterSlideNumber() {
        return fullscreenGalleryFirstAdAfterSlideNumber;
    }

    @Override
    public int getFullscreenGalleryAdFrequency() {
        return fullscreenGalleryAdFrequency;
    }

    @Override
    public int getFullscreenGalleryAdRefreshRate() {
        return fullscreenGalleryAdRefreshRateInSeconds;
    }

    @Override
    public int getArticleTransitionalFirstAdAfterArticleNumber(){
        return articleTransitionalFirstAdAfterArticleNumber;
    }

    @Override
    public int getArticleTransitionalAdFrequency(){
        return articleTransitionalAdFrequency;
    }

    @Override
    public boolean getIsMediaVoiceEnabled(){return isMediaVoiceEnabled; }

    public int getArticleBrandedContentCharacterCount() {
        return articleBrandedContentCharacterCount;
    }

    @Override
    public boolean isAdFreedomEnabled() { return enableAdFreedom; }

    @Override
    public int getArticleBottomAdCharacterCount() {
        return articleBottomAdCharacterCount;
    }

    public int getTabletArticleBottomAdCharacterCount() {
        return tabletArticleBottomAdCharacterCount;
    }

    @Override
    public String getA9slotUuidVideo(){return a9slotUuidVideo; }

    @Override
    public String getAdsGeneralReflowMode() {
        return reflowMode;
    }

    @Override
    public int getAmazonTimeoutInMillis() {
        return amazonTimeoutInMillis;
    }

    @Override
    public int getLiveStoryBrandedContentCharacterCount() {
        return liveStoryBrandedContentCharacterCount;
    }

    @Override
    public int getLiveStoryBottomAdCharacterCount() {
        return liveStoryBottomAdCharacterCount;
    }

    @Override
    public DeviceBucket getDeviceBucket(String pDeviceBucket) {
        // Linear scan that returns the first bucket whose name equals the argument. It returns
        // null when nothing matches or when transform has not run yet. With duplicate names, later
        // buckets are never returned.
        DeviceBucket foundBucket = null;
        if (deviceBuckets != null) {
            for (DeviceBucket deviceBucket : deviceBuckets) {
                if (deviceBucket.getBucket().equals(pDeviceBucket)) {
                    foundBucket = deviceBucket;
                    break;
                }
            }
        }
        return foundBucket;
    }

    @Override
    public DeviceBucket.PositionSizes getPositionSizes(DeviceBucket pDeviceBucket, String pPosition) {
        // pDeviceBucket must be non-null because it is dereferenced before any check. Returns the
        // first entry whose position equals pPosition, or null, and logs every candidate it
        // compares at debug level.
        DeviceBucket.PositionSizes foundPositionSizes = null;
        if (pDeviceBucket.getPositionSizes() != null) {
            for (DeviceBucket.PositionSizes positionSizes : pDeviceBucket.getPositionSizes()) {
                String position = positionSizes.getPosition();
                Log.d(LOG_TAG, "lookingFor: " + position + ", found: " + pPosition);
                if (position.equals(pPosition)) {
                    foundPositionSizes = positionSizes;
                    break;
                }
            }
        }
        return foundPositionSizes;
    }

    @Override
    public AdConfigurationImpl transform(Map<String, Object> pMap)
        throws InvalidEntityException {
        // These four string reads are unguarded: a missing key sets the field to null, and a value
        // of another type throws ClassCastException out of this method.
        this.testNetworkCode = (String) pMap.get("testNetworkCode");
        this.prodNetworkCode = (String) pMap.get("prodNetworkCode");
        this.adUnitPrefix = (String) pMap.get("adUnitPrefix");
        this.adUnitPrefixTablet = (String) pMap.get("adUnitPrefixTablet");
        // The containsKey guards keep the field's initial value when a key is absent. A key that
        // is present but mapped to null fails the unboxing cast with NullPointerException, and a
        // key of another type throws ClassCastException.
        if (pMap.containsKey("frontMinimumStoriesForAd")) {
            this.frontMinimumStoriesForAd = (Integer) pMap
                .get("frontMinimumStoriesForAd");
        }
        if (pMap.containsKey("frontAdAfterStoryNumber")) {
            this.frontAdAfterStoryNumber = (Integer) pMap
                .get("frontAdAfterStoryNumber");
        }
        if (pMap.containsKey("inlineGalleryFirstAdAfterSlideNumber")) {
            this.inlineGalleryFirstAdAfterSlideNumber = (Integer) pMap
                .get("inlineGalleryFirstAdAfterSlideNumber");
        }
        if (pMap.containsKey("inlineGalleryAdFrequency")) {
            this.inlineGalleryAdFrequency = (Integer) pMap
                .get("inlineGalleryAdFrequency");
        }
        if (pMap.containsKey("fullscreenGalleryFirstAdAfterSlideNumber")) {
            this.fullscreenGalleryFirstAdAfterSlideNumber = (Integer) pMap
                .get("fullscreenGalleryFirstAdAfterSlideNumber");
        }
        if (pMap.containsKey("fullscreenGalleryAdFrequency")) {
            this.fullscreenGalleryAdFrequency = (Integer) pMap
                .get("fullscreenGalleryAdFrequency");
        }
        if (pMap.containsKey("fullscreenGalleryAdRefreshRateInSeconds")) {
            this.fullscreenGalleryAdRefreshRateInSeconds = (Integer) pMap
                .get("fullscreenGalleryAdRefreshRateInSeconds");
        }

        // The a9 slot ids must be set before the deviceBuckets loop below, which copies them into
        // every bucket.
        if (pMap.containsKey("a9slotUuid300x250")) {
            this.a9slotUuid300x250 = (String) pMap.get("a9slotUuid300x250");
        }

        if (pMap.containsKey("a9slotUuid320x50")) {
            this.a9slotUuid320x50 = (String) pMap.get("a9slotUuid320x50");
        }

        if (pMap.containsKey("a9slotUuidVideo")) {
            this.a9slotUuidVideo = (String) pMap.get("a9slotUuidVideo");
        }

        if (pMap.containsKey("reflowMode")) {
            this.reflowMode = (String) pMap.get("reflowMode");
        }

        // Same rule for booleans: an absent key keeps false, while a present null throws on
        // unboxing.
        if(pMap.containsKey("isMediaVoiceEnabled")){
            this.isMediaVoiceEnabled = (Boolean) pMap.get("isMediaVoiceEnabled");
        }

        if (pMap.containsKey("articleBrandedContentCharacterCount")) {
            this.articleBrandedContentCharacterCount = (Integer) pMap.get("articleBrandedContentCharacterCount");
        }

        if (pMap.containsKey("articleBottomAdCharacterCount")) {
            this.articleBottomAdCharacterCount = (Integer) pMap.get("articleBottomAdCharacterCount");
        }

        if (pMap.containsKey("tabletArticleBottomAdCharacterCount")) {
            this.tabletArticleBottomAdCharacterCount = (Integer) pMap.get("tabletArticleBottomAdCharacterCount");
        }

        if (pMap.containsKey("amazonTimeoutInMillis")) {
            this.amazonTimeoutInMillis = (Integer) pMap.get("amazonTimeoutInMillis");
        }

        if (pMap.containsKey("enableAdFreedom")) {
            this.enableAdFreedom = (Boolean) pMap.get("enableAdFreedom");
        }

        if (pMap.containsKey("charactersBeforeFirstArticleAd")) {
            this.charactersBeforeFirstArticleAd = (Integer) pMap.get("charactersBeforeFirstArticleAd");
        }

        if (pMap.containsKey("liveStoryBrandedContentCharacterCount")) {
            this.liveStoryBrandedContentCharacterCount = (Integer) pMap.get("liveStoryBrandedContentCharacterCount");
        }

        if (pMap.containsKey("liveStoryBottomAdCharacterCount")) {
            this.liveStoryBottomAdCharacterCount = (Integer) pMap.get("liveStoryBottomAdCharacterCount");
        }


        // Read by type rather than by key: a missing key, a null value or a non-Boolean value all
        // keep the current value (false initially) instead of throwing.
        Object block = pMap.get("blockFocusAdViewDescendants");

        if(block instanceof Boolean){
            this.blockFocusAdViewDescendants = (Boolean) block;
        }

        // Null checks instead of containsKey, so a key present with null also leaves the field
        // unchanged; a non-Integer value still throws ClassCastException.
        Object refreshFirst = pMap.get("articleTransitionalFirstAdAfterArticleNumber");

        if(refreshFirst != null){
            this.articleTransitionalFirstAdAfterArticleNumber = (Integer) refreshFirst;
        }

        Object refreshFrequency = pMap.get("articleTransitionalAdFrequency");

        if(refreshFrequency != null) {
            this.articleTransitionalAdFrequency = (Integer) refreshFrequency;
        }

        // Unchecked cast; a missing or null section clears gravityAdConfig, and a non-map value
        // throws ClassCastException.
        Map<String, Object> gravity = (Map<String, Object>) pMap.get("gravity");
        gravityAdConfig = gravity == null ? null : new GravityAdConfigImpl(gravity);

        // The list is replaced on each call, so calling transform again drops buckets from earlier
        // calls. Elements are iterated as raw Map, so a non-map element throws ClassCastException
        // here rather than inside the bucket transform.
        List<Map> ads = (List<Map>) pMap.get("deviceBuckets");
        deviceBuckets = new ArrayList<DeviceBucket>();
        if (ads != null) {
            for (Map map : ads) {
                // A fresh instance per entry, seeded with the top-level slot ids before transform
                // so its positions can use them.
                DeviceBucketImpl deviceBucketTransformer = new DeviceBucketImpl();
                deviceBucketTransformer.setA9slotUuids(a9slotUuid300x250, a9slotUuid320x50);
                deviceBuckets.add(deviceBucketTransformer.transform(map));
            }
        }

        return this;
    }

    /**
     * One entry of deviceBuckets: its name, ad unit product, size prefix, a device type derived
     * from the name and its list of positions. setA9slotUuids has to be called before transform,
     * since the positions built there copy the slot ids at that moment.
     */
    static class DeviceBucketImpl implements DeviceBucket, Transformer<Map<String, Object>, DeviceBucketImpl> {

        private static final long serialVersionUID = -8666437141628785443L;
        private String bucket;
        private String adUnitProduct;
        private String a9slotUuid300x250;
        private String a9slotUuid320x50;
        private List<PositionSizesImpl> positionSizes;
        private String deviceType;
        private String adUnitSizePrefix;

        DeviceBucketImpl() {
        }

        @Override
        public String getBucket() {
            return bucket;
        }

        @Override
        public String getAdUnitProduct() { return adUnitProduct; }

        /**
         * The only mutator of the product; it can overwrite the value transform read from the map.
         */
        @Override
        public void setAdUnitProduct(String pUnitProduct) { this.adUnitProduct = pUnitProduct; }

        @Override
        public List<? extends PositionSizes> getPositionSizes() {
            return positionSizes;
        }

        void setA9slotUuids(String a9slotUuid300x250, String a9slotUuid320x50) {
            this.a9slotUuid300x250 = a9slotUuid300x250;
            this.a9slotUuid320x50 = a9slotUuid320x50;
        }

        @Override
        public String getDeviceType() { return deviceType; }

        @Override
        public String getAdUnitSizePrefix() { return adUnitSizePrefix; }

        @Override
        public DeviceBucketImpl transform(Map<String, Object> pMap) throws InvalidEntityException {
            // Any ClassCastException from a wrongly typed value, including those thrown in the
            // nested position transforms, is rethrown as InvalidEntityException; other exceptions
            // pass through unchanged.
            try {
                this.bucket = (String) pMap.get("bucket");
                this.adUnitProduct = (String) pMap.get("adUnitProduct");
                // Read from the key prefix, not from a key named after the field.
                this.adUnitSizePrefix = (String) pMap.get("prefix");
                // Only the exact name "normal" gives "phone"; any other name, for example "large",
                // gives "tablet". A missing bucket name throws NullPointerException, which the
                // ClassCastException handler does not catch.
                this.deviceType = this.bucket.equals("normal") ? "phone" : "tablet";
                List<Map> positionSizesMap = (List<Map>) pMap.get("positionSizes");
                // A new list on each call; a missing positionSizes key leaves it empty rather than
                // null.
                this.positionSizes = new ArrayList<PositionSizesImpl>();
                if (positionSizesMap != null) {
                    for (Map map : positionSizesMap) {
                        // Each position gets a fresh transformer carrying this bucket's slot ids.
                        PositionSizesImpl positionSizesTransformer = new PositionSizesImpl();
                        positionSizesTransformer.setA9slotUuids(a9slotUuid300x250, a9slotUuid320x50);
                        this.positionSizes.add(positionSizesTransformer.transform(map));
                    }
                }
                return this;
            } catch (ClassCastException e) {
                throw new InvalidEntityException("Incorrect component types", e);
            }
        }

        /**
         * One ad position: its name, a secondary position name, parsed sizes, flags and a9
         * settings. String fields start as empty strings so the isEmpty fallbacks in transform can
         * test them directly.
         */
        static class PositionSizesImpl implements PositionSizes, Transformer<Map<String, Object>, PositionSizesImpl> {

            private static final long serialVersionUID = -4683002162069135282L;
            private String position;
            private String dfpPosition;
            private List<Dimension> sizes;
            private boolean canFlex = false;
            private boolean doNotWaitForOnScreen = false;
            private String reflowMode = "";
            private String a9Size = "";
            private String adLayout = "";
            private String a9SlotUuid = "";
            private String firstSize = "";
            private String a9slotUuid300x250 = "";
            private String a9slotUuid320x50 = "";
            private boolean isPrimarySizeAdaptive = false;
            private boolean bestFitOnly = false;

            PositionSizesImpl() {
            }

            @Override
            public String getPosition() {
                return position;
            }

            @Override
            public String getAdDetailedReflowMode(){
                return reflowMode;
            }

            @Override
            public String getDfpPosition() { return dfpPosition; }

            @Override
            public List<Dimension> getSizes() {
                return sizes;
            }

            @Override
            public String getA9SlotUuid() { return a9SlotUuid; }

            @Override
            public String getA9Size() { return a9Size; }

            @Override
            public String getAdLayout() { return adLayout; }

            @Override
            public boolean getDoNotWaitForOnScreen() { return doNotWaitForOnScreen; }

            @Override
            public boolean isPrimarySizeAdaptive() { return  isPrimarySizeAdaptive; }

            @Override
            public boolean getBestFitOnly() { return bestFitOnly; }

            void setA9slotUuids(String a9slotUuid300x250, String a9slotUuid320x50) {
                this.a9slotUuid300x250 = a9slotUuid300x250;
                this.a9slotUuid320x50 = a9slotUuid320x50;
            }

            @Override
            public PositionSizesImpl transform(Map<String, Object> pMap) throws InvalidEntityException {

                // A missing position key leaves position null; positions are later compared with
                // equals in getPositionSizes.
                position = (String) pMap.get("position");

                dfpPosition = (String) pMap.get("dfpPosition");
                // Falls back to position, e.g. {position: "top"} without dfpPosition gives "top"
                // for both.
                if (dfpPosition == null) {
                    dfpPosition = position;
                }

                // When present, sizes must be a non-empty list of "WIDTHxHEIGHT" strings. get(0)
                // fails on an empty list; a string without an x keeps height -1. Without the key,
                // sizes stays null and firstSize stays empty.
                if (pMap.containsKey("sizes")) {
                    sizes = new ArrayList<Dimension>();
                    List<String> sizesMap = (List<String>)pMap.get("sizes");
                    // only the first size drives the a9 size, ad layout and a9 slot defaults
                    firstSize = sizesMap.get(0);

                    for (String size : sizesMap) {
                        // Example: "300x250" splits into ["300", "250"] and yields Dimension(300,
                        // 250). "fluid" splits into ["fluid"], so the width parse logs and keeps
                        // -1, the missing second part keeps height -1, and the result is
                        // Dimension(-1, -1). Parts after the second, as in "300x250x2", are
                        // ignored.
                        String[] parts = size.split("x");
                        int width = -1;
                        int height = -1;
                        try {
                            width = Integer.parseInt(parts[0]);
                        } catch (NumberFormatException e) {
                            Log.d(LOG_TAG, "bad ad size format for " + position + ": non-integer width");
                        }
                        try {
                            height = Integer.parseInt(parts[1]);
                        } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
                            Log.d(LOG_TAG, "bad ad size format for " + position + ": non-integer height");
                        }
                        Dimension sizeTransformer = new Dimension(width, height);
                        sizes.add(sizeTransformer);
                    }
                }

                // This position-level mode is separate from the top-level reflowMode and stays an
                // empty string when absent.
                if (pMap.containsKey("reflowMode")) {
                    this.reflowMode = (String) pMap.get("reflowMode");
                }

                // Stored for the position; an absent key keeps false, a present null throws on
                // unboxing, as for the flags below.
                if (pMap.containsKey("canFlex")) {
                    canFlex = (Boolean) pMap.get("canFlex");
                }

                if (pMap.containsKey("bestFitOnly")) {
                    bestFitOnly = (Boolean) pMap.get("bestFitOnly");
                }

                if (pMap.containsKey("doNotWaitForOnScreen")) {
                    doNotWaitForOnScreen = (Boolean) pMap.get("doNotWaitForOnScreen");
                }

                if (pMap.containsKey("a9Size")) {
                    a9Size = (String) pMap.get("a9Size");
                }

                // Without an a9Size fall back to the first configured size
                if (a9Size.isEmpty()) {
                    a9Size = firstSize;
                }

                if (pMap.containsKey("adLayout")) {
                    adLayout = (String) pMap.get("adLayout");
                }

                // Without an adLayout fall back to the first configured size
                if (adLayout.isEmpty()) {
                    adLayout = firstSize;
                }

                // An explicit a9SlotUuid key wins; the size-based fallback below runs only if it
                // is absent or empty.
                if (pMap.containsKey("a9SlotUuid")) {
                    a9SlotUuid = (String) pMap.get("a9SlotUuid");
                }

                // Fallback only for the two exact first sizes: a first size of "300x250" takes the
                // bucket-supplied 300x250 id, and "320x50" takes the other. Any other first size,
                // or no sizes key (firstSize empty), leaves the slot id empty.
                if (a9SlotUuid.isEmpty()) {
                    if (firstSize.equals("300x250")) {
                        a9SlotUuid = a9slotUuid300x250;
                    } else if (firstSize.equals("320x50")) {
                        a9SlotUuid = a9slotUuid320x50;
                    }
                }

                if (pMap.containsKey("isPrimarySizeAdaptive")) {
                    isPrimarySizeAdaptive = (Boolean) pMap.get("isPrimarySizeAdaptive");
                }

                return this;
            }
        }
    }

    /** The "gravity" section: whether Gravity creatives are on, their config URL and download limits. */
    static class GravityAdConfigImpl implements GravityAdConfig {

        private static final long serialVersionUID = 1L;
        private final boolean enabled;
        private final String configUrl;
        private final int maxDownloads;
        private final boolean allowCellularMasterSwitch;
        private final int allowCellularMaxSizeKb;

        /**
         * Booleans are true only when the value equals Boolean.TRUE, so missing, null or
         * non-Boolean values give false. The two integers default to 0 when the key is absent, but
         * a present null or non-Integer value throws.
         */
        GravityAdConfigImpl(Map<String, Object> pMap) {
            enabled = Boolean.TRUE.equals(pMap.get("enabled"));
            configUrl = (String) pMap.get("configUrl");
            maxDownloads = pMap.containsKey("maxDownloads") ? (Integer) pMap.get("maxDownloads") : 0;
            allowCellularMasterSwitch = Boolean.TRUE.equals(pMap.get("allowCellularMasterSwitch"));
            allowCellularMaxSizeKb = pMap.containsKey("allowCellularMaxSizeKb") ? (Integer) pMap.get("allowCellularMaxSizeKb") : 0;
        }

        @Override
        public boolean isEnabled() { return enabled; }

        @Override
        public String getConfigUrl() { return configUrl; }

        @Override
        public int getMaxDownloads() { return maxDownloads; }

        @Override
        public boolean allowCellularMasterSwitch() { return allowCellularMasterSwitch; }

        @Override
        public int allowCellularMaxSizeKb() { return allowCellularMaxSizeKb; }
    }
}
