/*
 * Turns the page, video, classification and user values gathered in a MutableBuilder into
 * ad-request targeting, in three forms: a key/value map, a Bundle of the same pairs, and a query
 * fragment of description_url and cust_params for video ads. build() hands the builder to the
 * private AdParams constructor, which builds the map first and the video string second; the order
 * matters because the video step may write a default classification back into the builder. Both
 * forms add the section/topic values parsed by AdAnalytics, the package name, the app version, the
 * ad ID and its flag, stored location and a joined user-traits value. The AdParams keeps its
 * builder and reads video id, tag and ad count from it on demand, so the builder stays shared
 * state after build().
 */
package com.alravik.android.ads;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.alravik.android.analytics.OmnitureTracker;
import com.alravik.android.content.news.articles.entities.Classification;
import com.alravik.android.content.utils.prefs.PreferencesManager;
import com.alravik.android.utils.GeneralUtilities;
import com.alravik.android.utils.IdentifierUtils;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Holds the targeting parameters of an ad request, built through {@link MutableBuilder},
 * as a map, a bundle and a video ad query string.
 */
public class AdParams implements Serializable {

    private static final long serialVersionUID = 8779465265806843343L;

    static final String VER = "ver";
    public static final String AIC = "aic";
    static final String TOPIC = "topic";
    static final String TITLE = "title";
    static final String SERIES = "series";
    static final String PAGE_ID = "pageId";
    static final String BUILD = "build";
    /**
     * A value, not a key: the first entry that buildUserTraits can put into the aic pair.
     */
    public static final String LONG_ANON_VALUE = "LongAnon";
    static final String DEVICE_TYPE = "devicetype";
    static final String CLIENT_ID = "clientId";
    static final String CACHE_ID = "cacheid";
    static final String PAGE_TYPE = "pageType";
    static final String FONT_SIZE = "fontsize";
    static final String IS_NIGHT_MODE = "nightmode";
    static final String PLAYER_TYPE = "playertype";
    static final String CONTENT_ID = "contentid";
    static final String SUBSCRIBER_STATUS = "ss";
    static final String VIDEO_START = "videostart";
    /**
     * Values for setVideoStart, sent under the videostart key of the video string only.
     */
    public static final String VIDEO_START_AUTO = "auto-continuous";
    public static final String VIDEO_START_USER = "user";
    static final String USER_GUID = "userguid";
    static final String AD_COUNT = "adcount";
    static final String AD_ID = "androidid";
    static final String ID_FLAG = "idFlag";
    static final String POSITION = "position";
    static final String LATITUDE = "latitude";
    static final String LONGITUDE = "longitude";
    static final String STORY_HIGHLIGHTS = "features";

    static final String PLAYER_TYPE_TABLET_HERO = "native-android-tablet-article-hero";
    static final String PLAYER_TYPE_TABLET_EMBEDDED = "native-android-tablet-article-embedded";
    static final String PLAYER_TYPE_TABLET_PLAYER = "native-android-tablet-playlist-player";
    static final String PLAYER_TYPE_TABLET_PROMO = "native-android-tablet-section-promo";
    static final String PLAYER_TYPE_PHONE_HERO = "native-android-phone-article-hero";


    static final String PLAYER_TYPE_PHONE_EMBEDDED = "native-android-phone-article-embedded";
    static final String PLAYER_TYPE_PHONE_PLAYER = "native-android-phone-playlist-player";
    static final String PLAYER_TYPE_PHONE_PROMO = "native-android-phone-section-promo";

    static final String POSITION_PHONE_PREROLL = "android_phone_app-preroll";
    static final String POSITION_TABLET_PREROLL = "android_tablet_app-preroll";

    static final String MV_PLACEMENT_KEY = "MVPlacementKey";

    static final String BUILD_PHONE = "euclid-android-phone";
    static final String BUILD_TABLET = "euclid-android-tablet";

    private static final String FRONT_ASSIGNMENT = "front";
    private static final String CATEGORY_VALUE = "categoryvalue";
    private static final String PACKAGE_NAME = "PackageName";
    private static final String TTID = "ttid"; // video ID
    private static final String VIDEO_TAG = "videotag";
    private static final String ORIGIN = "origin";
    private static final String CST_SECTION = "cst_section";
    private static final String CST_SUB_SECTION = "cst_subsection";
    private static final String CST_TOPIC = "cst_topic";

    private static final String SSTS_SECTION = "ssts_section";
    private static final String SSTS_SUB_SECTION = "ssts_subsection";
    private static final String SSTS_TOPIC = "ssts_topic";
    private static final String SSTS_SUB_TOPIC = "ssts_subtopic";

    private static final String FEATURES = "features";

    private static final String VARIANT = "variant_p";

    private static final int DEFAULT_AD_COUNT = 1;

    // used to create the cust_params query string for the ad request
    private String videoAdExtras;
    /**
     * Transient because Bundle is Parcelable, not Serializable; getAdExtrasAsBundle rebuilds it
     * from adExtrasAsMap whenever it is null, as it is after deserialization.
     */
    private transient Bundle adExtrasAsBundle;
    /**
     * A HashMap, so key order is not fixed, and the Bundle built from it carries no meaningful
     * order either.
     */
    private Map<String, String> adExtrasAsMap;
    /**
     * Copied once at construction, so later builder changes do not reach it, unlike video id, tag
     * and ad count, which are read from the builder each time.
     */
    private String contentUrl;

    /**
     * Held by reference and not serialized, so setter calls made on this builder after build()
     * change what getVideoId, getVideoTag and getAdCount return.
     */
    private transient MutableBuilder builder;

    /**
     * Setters return the same builder for chaining. A string left null is left out of both
     * outputs, and values the map and the video string do not share are sent in only one of them.
     */
    public static class MutableBuilder {
        private Context context;
        private String contentId;
        private AdUtility.PageType pageType;
        private String series;
        private String title;
        private String topic;
        private String videoId;
        private String videoTag;
        private String contentUrl;
        /**
         * Starts at 1; the map sends adcount only when the value is above 0, so setAdCount(0)
         * drops the pair.
         */
        private int adCount = DEFAULT_AD_COUNT;
        private String deviceType;
        /**
         * Starts at 0, which the map treats as unset and leaves out.
         */
        private float fontSize;
        private boolean isNightMode;
        private String clientId;
        private String cacheId;
        private String position;
        /**
         * Written only by setIsNightMode, so it stays null until that setter runs.
         */
        private String mvPlacementKey;
        private String origin;
        private String cst;
        private Classification ssts;
        private String frontAssignment;
        private String categoryValue;
        private String features;
        private String abTestVariant;
        /**
         * Starts as "non", so the ss pair the video string always adds has a value unless
         * setSubscriberStatus(null) is called, which drops it from both outputs.
         */
        private String subscriberStatus = "non";
        private String build;
        private String playerType;
        private String videoStart;
        private String userGuid;
        private String qq_id;
        /**
         * Epoch milliseconds compared with System.currentTimeMillis in isLongAnon; the default 0
         * is never within the 7-day window.
         */
        private long lastActiveTimestamp;
        private boolean hasEverLoggedIn;
        /**
         * When true, includeLongAnon returns true whatever the install age, activity or login
         * state.
         */
        private boolean testUserTraitsPair;
        private String storyHighlights;
        private String aicParams;


        public MutableBuilder(Context context) {
            // Keeps the application context instead of the one passed in, so the builder and every
            // AdParams built from it hold no reference to a shorter-lived context such as an
            // Activity.
            this.context = context.getApplicationContext();
            // Gives build a default; setBuild can replace it, and null drops the build pair from
            // both outputs.
            this.build = AdUtilityKt.getAdBuild(context);
        }

        /**
         * Copies every builder field of an existing AdParams so a new request can start from its
         * values. The copy is field by field, so the Classification object and the context are
         * shared with the source, and a cst default written during the source's build is carried
         * over.
         */
        public MutableBuilder(AdParams adParams) {
            MutableBuilder builder = adParams.getBuilder();
            this.context = builder.context;
            this.contentId = builder.contentId;
            this.pageType = builder.pageType;
            this.series = builder.series;
            this.title = builder.title;
            this.topic = builder.topic;
            this.videoId = builder.videoId;
            this.videoTag = builder.videoTag;
            this.contentUrl = builder.contentUrl;
            this.adCount = builder.adCount;
            this.deviceType = builder.deviceType;
            this.fontSize = builder.fontSize;
            this.isNightMode = builder.isNightMode;
            this.clientId = builder.clientId;
            this.cacheId = builder.cacheId;
            this.position = builder.position;
            this.mvPlacementKey = builder.mvPlacementKey;
            this.origin = builder.origin;
            this.cst = builder.cst;
            this.ssts = builder.ssts;
            this.frontAssignment = builder.frontAssignment;
            this.categoryValue = builder.categoryValue;
            this.features = builder.features;
            this.abTestVariant = builder.abTestVariant;
            this.subscriberStatus = builder.subscriberStatus;
            this.build = builder.build;
            this.playerType = builder.playerType;
            this.videoStart = builder.videoStart;
            this.userGuid = builder.userGuid;
            this.hasEverLoggedIn = builder.hasEverLoggedIn;
            this.testUserTraitsPair = builder.testUserTraitsPair;
            this.storyHighlights = builder.storyHighlights;
            this.lastActiveTimestamp = builder.lastActiveTimestamp;
            this.qq_id = builder.qq_id;
            this.aicParams = builder.aicParams;
        }

        public MutableBuilder setLastActiveTimestamp(long lastActiveTimestamp) {
            this.lastActiveTimestamp = lastActiveTimestamp;
            return this;
        }

        /**
         * The Boolean is unboxed into a boolean field, so passing null throws
         * NullPointerException.
         */
        public MutableBuilder setHasEverLoggedIn(Boolean hasEverLoggedIn) {
            this.hasEverLoggedIn = hasEverLoggedIn;
            return this;
        }

        /**
         * Same unboxing as setHasEverLoggedIn: the argument must not be null.
         */
        public MutableBuilder setTestUserTraitsPair(Boolean testUserTraitsPair) {
            this.testUserTraitsPair = testUserTraitsPair;
            return this;
        }


        public MutableBuilder setContentId(String val) {
            contentId = val;
            return this;
        }

        public MutableBuilder setPageType(AdUtility.PageType val) {
            pageType = val;
            return this;
        }

        public MutableBuilder setSeries(String val) {
            series = val;
            return this;
        }

        public MutableBuilder setTitle(String val) {
            title = val;
            return this;
        }

        public MutableBuilder setTopic(String val) {
            topic = val;
            return this;
        }

        public MutableBuilder setVideoId(String val) {
            videoId = val;
            return this;
        }

        public MutableBuilder setVideoTag(String val) {
            videoTag = val;
            return this;
        }

        public MutableBuilder setContentUrl(String val) {
            contentUrl = val;
            return this;
        }

        public MutableBuilder setAdCount(int val) {
            adCount = val;
            return this;
        }

        @SuppressWarnings("SameParameterValue")
        MutableBuilder setDeviceType(String val) {
            deviceType = val;
            return this;
        }

        public MutableBuilder setFontSize(float val) {
            fontSize = val;
            return this;
        }

        /**
         * Also sets the placement key the map sends with it: true gives "dark", false gives
         * "light".
         */
        public MutableBuilder setIsNightMode(boolean enable) {
            isNightMode = enable;
            mvPlacementKey = enable ? "dark" : "light";
            return this;
        }

        MutableBuilder setClientId(String val) {
            clientId = val;
            return this;
        }

        MutableBuilder setCacheId(String val) {
            cacheId = val;
            return this;
        }

        public MutableBuilder setPosition(String val) {
            position = val;
            return this;
        }

        public MutableBuilder setOrigin(String val) {
            origin = val;
            return this;
        }

        public MutableBuilder setCst(String val) {
            cst = val;
            return this;
        }

        public MutableBuilder setSsts(Classification val) {
            ssts = val;
            return this;
        }

        public MutableBuilder setFrontAssignment(String val) {
            frontAssignment = val;
            return this;
        }

        public MutableBuilder setCategoryValue(String val) {
            categoryValue = val;
            return this;
        }

        public MutableBuilder setFeatures(String val) {
            features = val;
            return this;
        }

        public MutableBuilder setAbTestVariant(String val) {
            abTestVariant = val;
            return this;
        }

        /**
         * Passing null removes the ss pair from the map and from the video string, because both
         * skip null values.
         */
        public MutableBuilder setSubscriberStatus(String val) {
            subscriberStatus = val;
            return this;
        }

        public MutableBuilder setBuild(String val) {
            build = val;
            return this;
        }

        public MutableBuilder setPlayerType(String val) {
            playerType = val;
            return this;
        }

        public MutableBuilder setVideoStart(String val) {
            videoStart = val;
            return this;
        }

        public MutableBuilder setUserGuid(String val) {
            userGuid = val;
            return this;
        }

        /**
         * Each call makes a new AdParams holding this same builder, so reusing the builder
         * afterwards changes the values those AdParams read from it later.
         */
        public AdParams build() {
            return new AdParams(this);
        }

        public MutableBuilder setQqid(String qqId) {
            this.qq_id = qqId;
            return this;
        }

        public MutableBuilder setStoryHighlights(String storyHighlights) {
            this.storyHighlights = storyHighlights;
            return this;
        }

        public MutableBuilder setAicParams(String aicParams) {
            this.aicParams = aicParams;
            return this;
        }
    }

    /**
     * Used by the copy constructor of MutableBuilder to reach the source's values.
     */
    private MutableBuilder getBuilder() {
        return builder;
    }

    /**
     * Returns the URL copied at construction.
     */
    String getContentUrl() { return contentUrl; }

    /**
     * Rebuilds the Bundle lazily when only the map survived, as after deserialization; if both are
     * null it returns null.
     */
    Bundle getAdExtrasAsBundle() {
        if (adExtrasAsBundle == null && adExtrasAsMap != null) {
            adExtrasAsBundle = buildAdExtrasAsBundle(adExtrasAsMap);
        }
        return adExtrasAsBundle;
    }

    /**
     * Read from the shared builder on each call rather than from a stored copy.
     */
    String getVideoId() {
        return builder.videoId;
    }

    String getVideoTag() {
        return builder.videoTag;
    }

    Map<String, String> getAdExtrasAsMap() {
        return adExtrasAsMap;
    }

    String getVideoAdExtras() {
        return videoAdExtras;
    }

    /**
     * Returns the builder's raw value, which can be 0 or negative even though the map then leaves
     * adcount out.
     */
    int getAdCount() {
        return builder.adCount;
    }

    /**
     * AdUtility.initDeviceTargetingId runs first because both outputs read
     * AdUtility.deviceTargetingId. The map must be built before buildVideoAdExtras, which can set
     * a games default cst on the builder; in this order the map keeps the classification that was
     * passed in.
     */
    private AdParams(MutableBuilder builder) {
        this.builder = builder;
        AdUtility.initDeviceTargetingId(builder.context);
        contentUrl = builder.contentUrl;
        adExtrasAsMap = buildAdExtrasAsMap(builder);
        adExtrasAsBundle = buildAdExtrasAsBundle(adExtrasAsMap);
        videoAdExtras = buildVideoAdExtras(builder);
    }

    private static String pageTypeToString(AdUtility.PageType pt) {
        // Lower-cases the enum name with a fixed locale and turns underscores into hyphens, so a
        // constant named A_B gives "a-b" and GAMES gives "games". Callers check for null first.
        return pt.toString().toLowerCase(Locale.US).replace('_', '-');
    }


    /**
     * Adds the optional pairs only when they are set. It then always adds nightmode, the placement
     * key, the seven cst/ssts pairs, package name, client id, version, idFlag, androidid and
     * pageId. Location and aic follow only when present.
     */
    private static Map<String, String> buildAdExtrasAsMap(MutableBuilder builder) {
        Map<String, String> adExtras = new HashMap<>();
        if (builder.storyHighlights != null) {
            adExtras.put(STORY_HIGHLIGHTS, builder.storyHighlights);
        }
        if (builder.contentId != null) {
            adExtras.put(CONTENT_ID, builder.contentId);
        }
        if (builder.pageType != null) {
            adExtras.put(PAGE_TYPE, pageTypeToString(builder.pageType));
        }
        if (builder.series != null) {
            adExtras.put(SERIES, builder.series);
        }
        if (builder.title != null) {
            adExtras.put(TITLE, builder.title);
        }
        if (builder.topic != null) {
            adExtras.put(TOPIC, builder.topic);
        }
        if (builder.adCount > 0) {
            adExtras.put(AD_COUNT, String.valueOf(builder.adCount));
        }
        if (builder.deviceType != null) {
            adExtras.put(DEVICE_TYPE, builder.deviceType);
        }
        // For example, 1.5f is sent as "1.5", while the default 0 is left out.
        if (builder.fontSize > 0.0f) {
            adExtras.put(FONT_SIZE, String.valueOf(builder.fontSize));
        }
        // nightmode is always required
        adExtras.put(IS_NIGHT_MODE, String.valueOf(builder.isNightMode));
        // Put even when null, which happens if setIsNightMode was never called.
        adExtras.put(MV_PLACEMENT_KEY, builder.mvPlacementKey);
        if (builder.cacheId != null) {
            adExtras.put(CACHE_ID, builder.cacheId);
        }
        if (builder.position != null) {
            adExtras.put(POSITION, builder.position);
        }
        if (builder.frontAssignment != null) {
            adExtras.put(FRONT_ASSIGNMENT, builder.frontAssignment);
        }
        if (builder.categoryValue != null) {
            adExtras.put(CATEGORY_VALUE, builder.categoryValue);
        }
        if (builder.features != null) {
            adExtras.put(FEATURES, builder.features);
        }
        if (builder.abTestVariant != null) {
            adExtras.put(VARIANT, builder.abTestVariant);
        }
        if (builder.subscriberStatus != null) {
            adExtras.put(SUBSCRIBER_STATUS, builder.subscriberStatus);
        }
        if (builder.build != null) {
            adExtras.put(BUILD, builder.build);
        }

        if (builder.userGuid != null) {
            adExtras.put(USER_GUID, builder.userGuid);
        }

        // AdAnalytics fills any missing classification part with "NA", so all seven of these pairs
        // are always present in the map.
        AdAnalytics adAnalytics = new AdAnalytics(builder.cst, builder.ssts);
        adExtras.put(CST_SECTION, adAnalytics.getCstSection());
        adExtras.put(CST_SUB_SECTION, adAnalytics.getCstSubSection());
        adExtras.put(CST_TOPIC, adAnalytics.getCstTopic());

        adExtras.put(SSTS_SECTION, adAnalytics.getSstsSection());
        adExtras.put(SSTS_SUB_SECTION, adAnalytics.getSstsSubSection());
        adExtras.put(SSTS_TOPIC, adAnalytics.getSstsTopic());
        adExtras.put(SSTS_SUB_TOPIC, adAnalytics.getSstsSubTopic());

        // Uses the application context's package name, which the video string also sends.
        adExtras.put(PACKAGE_NAME, builder.context.getApplicationContext().getPackageName());
        adExtras.put(CLIENT_ID, OmnitureTracker.getClientId());
        adExtras.put(VER, DeviceInfoUtility.getVersion(builder.context));


        // ID flag (false if the user's Advertising ID is limited i.e. privacy is on, true otherwise).
        adExtras.put(ID_FLAG, String.valueOf(!AdUtility.adTrackingIsLimited));
        adExtras.put(AD_ID, AdUtility.deviceTargetingId);
        adExtras.put(PAGE_ID, IdentifierUtils.INSTANCE.getOrGenerate());

        // Index 0 is sent as latitude and index 1 as longitude; a null array leaves out both
        // pairs.
        double[] latLong = PreferencesManager.getLastKnownLatLongDecoded(builder.context);
        if (latLong != null) {
            adExtras.put(LATITUDE, String.valueOf(latLong[0]));
            adExtras.put(LONGITUDE, String.valueOf(latLong[1]));
        }

        // Computed here and again in buildVideoAdExtras, so each output checks the install time
        // and the clock on its own.
        String userTraits = buildUserTraits(includeLongAnon(builder), builder.qq_id, builder.aicParams);
        if (userTraits != null) adExtras.put(AIC, userTraits);

        return adExtras;
    }

    /**
     * Joins, in this order, "LongAnon" when the flag is set, then qqId, then the aic string,
     * leaving out null or empty ones. For example, true, "q1" and "" give "LongAnon,q1"; false,
     * null and "" give null, and the caller then sends no aic pair.
     */
    private static String buildUserTraits(boolean isLongAnon, String qqId, String aicParamsString) {
        // Create a list to hold the traits
        ArrayList<String> userTraitsList = new ArrayList<>();

        // Add "LongAnon" if the condition is met
        if (isLongAnon) {
            userTraitsList.add(LONG_ANON_VALUE);
        }

        // Add qqId if it is not null or empty
        if (qqId != null && !qqId.isEmpty()) {
            userTraitsList.add(qqId);
        }

        // Add aicParamsString if it is not null or empty
        if (aicParamsString != null && !aicParamsString.isEmpty()) {
            userTraitsList.add(aicParamsString);
        }

        // Return null if no traits were added
        if (userTraitsList.isEmpty()) return null;

        // Join the traits into a comma-separated string and return it
        return String.join(",", userTraitsList);
    }

    /**
     * True when the user counts as long-anonymous and has never logged in, or always when
     * testUserTraitsPair is set. For example, isLongAnon true with hasEverLoggedIn true gives
     * false unless the test flag is on.
     */
    private static boolean includeLongAnon(MutableBuilder builder) {
        return (isLongAnon(builder.context, builder.lastActiveTimestamp) && !builder.hasEverLoggedIn) || builder.testUserTraitsPair;
    }

    /**
     * Returns true only when the app was first installed more than 90 days ago and
     * lastActiveTimestamp lies less than 7 days before now. If the package info cannot be found,
     * it returns false and the LongAnon trait is left out.
     */
    private static Boolean isLongAnon(Context context, long lastActiveTimestamp) {
        PackageManager pm = context.getApplicationContext().getPackageManager();
        String packageName = context.getApplicationContext().getPackageName();
        try {
            PackageInfo packageInfo = pm.getPackageInfo(packageName, 0);
            // Age of the install in milliseconds, measured from the package's firstInstallTime.
            long install = System.currentTimeMillis() - packageInfo.firstInstallTime;
            // 90 * 24 * 60 * 60 is 7,776,000 as an int, and the 1000L factor widens it to the long
            // 7,776,000,000 ms, so the product does not overflow int.
            boolean isInstalledOver90DaysAgo = install > 90 * 24 * 60 * 60 * 1000L;
            // 7 * 24 * 60 * 60 * 1000L is 604,800,000 ms. A timestamp of 0 gives a difference of
            // the whole epoch span, so it is never within the window.
            boolean isLoggedInWithinLast7Days = (System.currentTimeMillis() - lastActiveTimestamp) < 7 * 24 * 60 * 60 * 1000L;

            return isInstalledOver90DaysAgo && isLoggedInWithinLast7Days;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Copies every map entry as a string extra; a null value, such as an unset placement key, is
     * stored as a null string.
     */
    private static Bundle buildAdExtrasAsBundle(Map<String, String> adExtras) {
        Bundle bundle = new Bundle();
        for (Map.Entry<String, String> entry : adExtras.entrySet()) {
            bundle.putString(entry.getKey(), entry.getValue());
        }
        return bundle;
    }

    /**
     * Builds the "&description_url=...&cust_params=..." fragment. Pairs are joined by addExtra,
     * the classification pairs get games defaults when needed, and the joined string is
     * URL-encoded as one value. Each part starts with '&', so the result is either empty or begins
     * with '&'.
     */
    private static String buildVideoAdExtras(MutableBuilder b) {
        // default classification for the games video player
        if (b.pageType == AdUtility.PageType.GAMES && GeneralUtilities.isNull(b.cst)) {
            b.cst = "entertainment/games/crossword";
        }

        StringBuilder sb = new StringBuilder();

        if (b.contentId != null) {
            addExtra(sb, CONTENT_ID, b.contentId);
        }

        if (b.pageType != null) {
            addExtra(sb, PAGE_TYPE, pageTypeToString(b.pageType));
        }

        if (b.title != null) {
            addExtra(sb, TITLE, b.title);
        }

        if (b.topic != null) {
            addExtra(sb, TOPIC, b.topic);
        }

        if (b.videoId != null) {
            addExtra(sb, TTID, b.videoId);
        }

        if (b.videoTag != null) {
            addExtra(sb, VIDEO_TAG, b.videoTag);
        }

        if (b.position != null) {
            addExtra(sb, POSITION, b.position);
        }

        if (b.origin != null) {
            addExtra(sb, ORIGIN, b.origin);
        }

        if (b.frontAssignment != null) {
            addExtra(sb, FRONT_ASSIGNMENT, b.frontAssignment);
        }

        if (b.categoryValue != null) {
            addExtra(sb, CATEGORY_VALUE, b.categoryValue);
        }

        if (b.features != null) {
            addExtra(sb, FEATURES, b.features);
        }

        // subscriber status is always required
        addExtra(sb, SUBSCRIBER_STATUS, b.subscriberStatus);

        if (b.build != null) {
            addExtra(sb, BUILD, b.build);
        }

        if (b.playerType != null) {
            addExtra(sb, PLAYER_TYPE, b.playerType);
        }

        if (b.videoStart != null) {
            addExtra(sb, VIDEO_START, b.videoStart);
        }

        if (b.userGuid != null) {
            addExtra(sb, USER_GUID, b.userGuid);
        }

        if (b.abTestVariant != null) {
            addExtra(sb, VARIANT, b.abTestVariant);
        }

        // Built after the games default above, so a games page with no cst parses to
        // entertainment, games and crossword.
        AdAnalytics adAnalytics = new AdAnalytics(b.cst, b.ssts);
        String cstSection = adAnalytics.getCstSection();
        String cstSubSection = adAnalytics.getCstSubSection();
        String cstTopic = adAnalytics.getCstTopic();
        String sstsSection = adAnalytics.getSstsSection();
        String sstsSubSection = adAnalytics.getSstsSubSection();
        String sstsTopic = adAnalytics.getSstsTopic();
        String sstsSubTopic = adAnalytics.getSstsSubTopic();

        // Only games pages replace "NA" or missing parts. For example, with ssts null every ssts
        // value starts as "NA" and becomes entertainment, games, crossword, and the sub-topic
        // stays "NA".
        if (b.pageType == AdUtility.PageType.GAMES) {
            cstSection = defaultIfNa(cstSection, "entertainment");
            cstSubSection = defaultIfNa(cstSubSection, "games");
            cstTopic = defaultIfNa(cstTopic, "crossword");
            sstsSection = defaultIfNa(sstsSection, "entertainment");
            sstsSubSection = defaultIfNa(sstsSubSection, "games");
            sstsTopic = defaultIfNa(sstsTopic, "crossword");
            sstsSubTopic = defaultIfNa(sstsSubTopic, "NA");
        }

        addExtra(sb, CST_SECTION, cstSection);
        addExtra(sb, CST_SUB_SECTION, cstSubSection);
        addExtra(sb, CST_TOPIC, cstTopic);

        addExtra(sb, SSTS_SECTION, sstsSection);
        addExtra(sb, SSTS_SUB_SECTION, sstsSubSection);
        addExtra(sb, SSTS_TOPIC, sstsTopic);
        addExtra(sb, SSTS_SUB_TOPIC, sstsSubTopic);

        addExtra(sb, PACKAGE_NAME, b.context.getApplicationContext().getPackageName());
        addExtra(sb, CLIENT_ID, OmnitureTracker.getClientId());
        addExtra(sb, VER, DeviceInfoUtility.getVersion(b.context));

        // ID flag (false if the user's Advertising ID is limited i.e. privacy is on, true otherwise).
        addExtra(sb, ID_FLAG, String.valueOf(!AdUtility.adTrackingIsLimited));
        addExtra(sb, AD_ID, AdUtility.deviceTargetingId);
        addExtra(sb, PAGE_ID, IdentifierUtils.INSTANCE.getOrGenerate());

        double[] latLong = PreferencesManager.getLastKnownLatLongDecoded(b.context);
        if (latLong != null) {
            addExtra(sb, LATITUDE, String.valueOf(latLong[0]));
            addExtra(sb, LONGITUDE, String.valueOf(latLong[1]));
        }

        String userTraits = buildUserTraits(includeLongAnon(b), b.qq_id, b.aicParams);
        if (userTraits != null) addExtra(sb, AIC, userTraits);

        // Pairs are joined unencoded and the whole string is encoded once. So "ss=non&build=x"
        // becomes "ss%3Dnon%26build%3Dx". An & or = inside a value is escaped first by addExtra,
        // so it stays apart from the separators.
        String custParams = sb.toString();
        try {
            // If encoding throws, custParams keeps its unencoded form and is still appended below.
            custParams = URLEncoder.encode(custParams, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        StringBuilder access = new StringBuilder();
        // An empty or null content URL adds no description_url part at all.
        if (b.contentUrl != null && !b.contentUrl.isEmpty()) {
            try {
                String encUrl = URLEncoder.encode(b.contentUrl, "UTF-8");
                access.append("&description_url=").append(encUrl);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        // The pair is added only when at least one cust_params pair was written.
        if (custParams.length() > 0) {
            access.append("&cust_params=").append(custParams);
        }

        return access.toString();
    }

    /**
     * Drops null values entirely. Adds '&' only between pairs, so the result never starts with
     * '&'. Names are appended raw, and values have '&' and '=' escaped.
     */
    private static void addExtra(StringBuilder sb, String name, String val) {
        if (val == null) {
            return;
        } else if (sb.length() != 0) { // Only add an ampersand if there is already an entry.
            sb.append("&");
        }
        // For example, the value "a=b&c" is written as "a%3Db%26c". When buildVideoAdExtras later
        // encodes the whole string, each '%' becomes "%25", so that value reaches the request as
        // "a%253Db%2526c".
        sb.append(name).append("=").append(val.replace("&", "%26").replace("=", "%3D"));
    }

    private static String defaultIfNa(String target, String def) {
        // Replaces a value that fails GeneralUtilities.isNull or equals "NA" in any case. So
        // ("na", "games") gives "games", while ("sports", "games") keeps "sports".
        return GeneralUtilities.isNull(target) || "NA".equalsIgnoreCase(target) ? def : target;
    }

    /**
     * Splits a cst path and a Classification into lower-cased section, subsection, topic and
     * sub-topic values, all computed once in the constructor; every getter returns a non-null
     * value, "NA" when a part is missing.
     */
    private static class AdAnalytics {
        private String cst;
        private Classification ssts;

        private String cstSection;
        private String cstSubSection;
        private String cstTopic;

        private String sstsSection;
        private String sstsSubSection;
        private String sstsTopic;
        private String sstsSubTopic;


        public AdAnalytics(String cst, Classification ssts) {
            this.cst = cst;
            this.ssts = ssts;
            init();
        }

        public String getCstSection() {
            return cstSection;
        }

        public String getCstSubSection() {
            return cstSubSection;
        }

        public String getCstTopic() {
            return cstTopic;
        }

        public String getSstsSection() {
            return sstsSection;
        }

        public String getSstsSubSection() {
            return sstsSubSection;
        }

        public String getSstsTopic() {
            return sstsTopic;
        }

        public String getSstsSubTopic() {
            return sstsSubTopic;
        }

        /**
         * cst fills the three cst values and ssts the four ssts values independently; either input
         * may be null.
         */
        private void init() {
            // Initialize analytics values default to "NA" so no null values will be sent.
            cstSection = "NA";
            cstSubSection = "NA";
            cstTopic = "NA";
            sstsSection = "NA";
            sstsSubSection = "NA";
            sstsTopic = "NA";
            sstsSubTopic = "NA";
            if (!GeneralUtilities.isNull(cst)) {
                // Lower-cased with the default locale, so "News/World" becomes "news/world" before
                // splitting.
                cst = cst.toLowerCase();
                if (cst.contains("/")) {
                    // For example, "news/world/europe" gives news, world and europe, while "news/"
                    // gives only news, since String.split drops trailing empty strings and the
                    // length checks keep the other parts at "NA". A path without a slash becomes
                    // the section on its own.
                    String[] cstSplit = cst.split("/");
                    if (cstSplit.length >= 1) {
                        cstSection = cstSplit[0];
                    }
                    if (cstSplit.length >= 2) {
                        cstSubSection = cstSplit[1];
                    }
                    if (cstSplit.length >= 3) {
                        cstTopic = cstSplit[2];
                    }
                } else {
                    cstSection = cst;
                }
            }
            // Each Classification field is checked on its own, so a present subsection with a
            // missing section yields "NA" for the section and the lower-cased subsection.
            if (ssts != null) {
                if (!GeneralUtilities.isNull(ssts.getSection())) {
                    sstsSection = ssts.getSection().toLowerCase();
                } else {
                    sstsSection = "NA";
                }
                if (!GeneralUtilities.isNull(ssts.getSubsection())) {
                    sstsSubSection = ssts.getSubsection().toLowerCase();
                } else {
                    sstsSubSection = "NA";
                }
                if (!GeneralUtilities.isNull(ssts.getTopic())) {
                    sstsTopic = ssts.getTopic().toLowerCase();
                } else {
                    sstsTopic = "NA";
                }
                if (!GeneralUtilities.isNull(ssts.getSubtopic())) {
                    sstsSubTopic = ssts.getSubtopic().toLowerCase();
                } else {
                    sstsSubTopic = "NA";
                }
            }
        }
    }
}
