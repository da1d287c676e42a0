package com.alravik.android.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import com.amazon.device.ads.AdRegistration;
import com.amazon.device.ads.MRAIDPolicy;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.alravik.android.common.ui.view.MetricsKtx;
import com.alravik.android.configuration.entities.AdConfiguration;
import com.alravik.android.content.Parser;
import com.alravik.android.content.utils.prefs.PreferencesManager;
import com.alravik.android.utils.GeneralUtilities;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.admanager.AppEventListener;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

@SuppressWarnings("WeakerAccess")
public class AdUtility {

    private static final String LOG_TAG = AdUtility.class.getSimpleName();

    /** Page type value that leaves the custom targeting segment off the ad unit. */
    private static final String NO_CST = "no_cst";
    /**
     * A configured width equal to this value becomes AdSize.FLUID instead of a fixed size. Any
     * other width and height are passed to AdSize unchanged.
     */
    private static final int FLUID_WIDTH = -3;

    /** Override for the ad server instance; falls back to the preferences and then the default resource. */
    private static String adServerInstance;

    /**
     * Stays null until the advertising id callback has run. Until then adTrackingIsLimited keeps
     * its initial true value.
     */
    static String deviceTargetingId;
    static boolean adTrackingIsLimited = true;

    /** Video ad tag template; [AD_ID_HERE] is replaced with the full ad unit id. */
    private static final String DEFAULT_VIDEO_AD_TAG_URL =
        "https://pubads.g.doubleclick.net/gampad/ads?sz=1024x576&iu=[AD_ID_HERE]&ciu_szs=&impl=s&gdfp_req=1&env=vp&output=xml_vast2&unviewed_position_start=1&m_ast=vast&url=[referrer_url]&correlator=[timestamp]&ad_rule=1";

    /** public AdUtility constructor. */
    public AdUtility() {
    }

    /**
     * Initializes the Amazon ad SDK.
     *
     * @param amazonAppId The Amazon app id
     * @param context The current context
     */
    public static void initAmazonAds(String amazonAppId, Context context) {
        /* Initializes the SDK with the app key. */
         AdRegistration.getInstance(amazonAppId, context);

        /* Logging follows the A9 dev mode setting. */
        boolean a9devModeOn = getA9devMode(context);
        // Logging and test ads both read the same stored flag. A change made through setA9devMode
        // only applies the next time initAmazonAds runs.
        AdRegistration.enableLogging(a9devModeOn);

        /* Test ads follow the A9 dev mode setting as well. */
        AdRegistration.enableTesting(a9devModeOn);
        AdRegistration.setMRAIDSupportedVersions(new String[]{"1.0", "2.0", "3.0"});
        AdRegistration.setMRAIDPolicy(MRAIDPolicy.CUSTOM);

    }

    /**
     * A null id means no advertising id was obtained. Tracking is then flagged as limited, and the
     * null is also passed on to the preferences.
     */
    private static void setDeviceTargetingId(Context context, String id) {
        deviceTargetingId = id;
        adTrackingIsLimited = id == null;
        PreferencesManager.setDeviceTargetingId(context, id);
    }

    /** Retrieves the device targeting id and set it into the preferences. */
    public static void initDeviceTargetingId(final Context context) {
        // The id arrives through a callback, so the static fields keep their previous values until
        // onAdIdRetrieved runs. A caller reading getDeviceTargetingId right after this returns may
        // still see null.
        GeneralUtilities.getAdvertisingId(context, new GeneralUtilities.AdIdRetrievalListener() {
            @Override
            public void onAdIdRetrieved(String adId) {
                setDeviceTargetingId(context, adId);
            }
        });
    }

    /**
     * A special case for the tablet article where the article is limited to a max content width. In that case,
     * the total margin is the actual screen width minus the width limit. We split that margin in half and set it on
     * right and left.
     * @param context the current context
     * @return        the calculated margin
     */
    public static int getMarginForTabletArticle(Context context) {
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        int actualWidth = metrics.widthPixels;
        // Despite its name, this is the screen width minus both default margins, i.e. the width
        // the content would get with default margins. For example, a 1600 px screen with a 48 px
        // margin and a 1000 px limit gives 1504 > 1000, so each side gets (1600 - 1000) / 2 = 300
        // px. A 1000 px screen gives 904, so the default 48 px is kept.
        final int widthPlusDefaultMargin =
            (int) (actualWidth - context.getResources().getDimension(R.dimen.article_margin) * 2);
        final int maxContentWidth = (int) context.getResources().getDimension(R.dimen.native_tablet_article_max_content_width);
        final int defaultMargin = (int) context.getResources().getDimension(R.dimen.article_margin);
        return widthPlusDefaultMargin > maxContentWidth ?
            (actualWidth - maxContentWidth) / 2 : defaultMargin;
    }

    /**
     * Returns the full width of the screen in Dp, minus two times the margin needed.
     *
     * @param context the current app context.
     * @return        the width dimension for the view without the margins needed
     */
    public static int fullWidthWithMarginDp(Context context) {
        // The width and the margin are each converted to dp before subtracting. The margin is
        // doubled after conversion, so both sides use the same converted value.
        int fullWidth = context.getResources().getDisplayMetrics().widthPixels;
        int fullWidthInDp = MetricsKtx.pxToDp(context, fullWidth);
        int totalMargin = MetricsKtx.pxToDp(context, getMarginForTabletArticle(context)) * 2;
        return fullWidthInDp - totalMargin;
    }

    public static String getDeviceTargetingId() {
        return deviceTargetingId;
    }

    public static String getStoredDeviceTargetingId(Context context) {
        // The stored id is returned only when advertising tools consent is AUTHORIZED. Any other
        // status yields null even if an id is stored.
        if (ConsentService.authorizationStatusForGroupId(context, ConsentService.ADVERTISING_TOOLS) == ConsentService.AUTHORIZED) {
            return PreferencesManager.getDeviceTargetingId(context);
        } else {
            return null;
        }
    }

    /** Retrieves the ad unit product of the device bucket joined with the ad unit. */
    static String getProductAndUnit(Context context, AdConfiguration adConfig, String adUnit) {
        // Needs a non-null config with a bucket for the current screen size. getAdBucket returns
        // null for a null config, and the call on it would then throw.
        return getAdBucket(context, adConfig).getAdUnitProduct() + "-" + adUnit;
    }

    /** Private method to retrieve the correct appropriate ad unit depending on the current adconfig. */
    private static String getRelativeAdUnit(Context context, AdConfiguration adConfig, String adUnit) {
        // A null config yields an empty string rather than a partial path.
        if (adConfig == null) return "";
        boolean isTablet = context.getResources().getBoolean(R.bool.isTablet);
        // Tablets use the tablet prefix only when one is configured. Otherwise they fall back to
        // the regular prefix.
        String adUnitPrefix = (isTablet && adConfig.getAdUnitPrefixTablet() != null) ?
                adConfig.getAdUnitPrefixTablet() : adConfig.getAdUnitPrefix();

        // Example: prefix "app", product "tab" and unit "home" give "app/tab-home".
        return adUnitPrefix + '/' + getProductAndUnit(context, adConfig, adUnit);
    }

    /**
     * Returns the Dfp ad unit specification for the given section and position
     * @param context         The context used to retrieve the ad configuration settings
     * @param adConfig        The config for ads
     * @param adUnit          The ad unit
     * @param pageType        The page type
     *
     * @return The ad unit
     */
    public static String getFullAdId(Context context, AdConfiguration adConfig, String adUnit, String pageType) {
        if (adConfig == null) return "";
        // The instance is read and cached before the page type is defaulted. After the first call
        // it comes from the static field.
        String adServerInstance = getAdServerInstance(context);

        // Null and empty page types are treated the same and both become "news".
        if (pageType == null || pageType.isEmpty()) {
            // "news" is the default page type.
            pageType = "news";
        }
        // Example: instance "1234", prefix "app", product "tab", unit "home" and a null page type
        // give "/1234/app/tab-home/news". With NO_CST the result is "/1234/app/tab-home".
        final String cst = (pageType.equals(NO_CST)) ? "" : '/' + pageType;

        return '/' + adServerInstance + '/' + getRelativeAdUnit(context, adConfig, adUnit) + cst;
    }

    /** Returns the Criteo ad unit id: the Dfp ad unit of the given suffix, without a page type. */
    public static String getCriteoAdUnit(Context context, AdConfiguration adConfig, String suffix) {
        return getFullAdId(context, adConfig, suffix, NO_CST);
    }

    static AdConfiguration.DeviceBucket getAdBucket(Context context, AdConfiguration adConfig) {
        if (adConfig == null) return null;
        // The bucket is chosen by the "normal", "large" or "xlarge" string from DeviceInfoUtility.
        return adConfig.getDeviceBucket(DeviceInfoUtility.getScreenSize(context));
    }

    public static AdConfiguration.DeviceBucket.PositionSizes getAdPositionSizes(Context context, AdConfiguration adConfig, String pos) {
        if (adConfig == null) return null;
        return adConfig.getPositionSizes(getAdBucket(context, adConfig), pos);
    }

    /**
     * Returns the video ad tag URL to be used when making video ad requests.
     *
     * @param context the current app context.
     * @param pageType the type of page being requested.
     * @param sectionName the page section name.
     * @param adParams the object with the params required for GAM.
     * @return the video ad tag URL to be used when making video ad requests.
     */
    public static String getPrerollAd(Context context, AdConfiguration adConfig, String pageType,
                                      String sectionName, AdParams adParams) {
        if (adConfig == null) return "";

        // adParams must not be null. Its extras are appended directly after the template's last
        // parameter, so they need to start with "&" to form separate query parameters.
        String videoAdExtras = adParams.getVideoAdExtras();
        Log.d(LOG_TAG, "Ads: Video Params: " + videoAdExtras);

        // Only an explicit DENIED adds rdp=1. Any other status leaves the extras as they are.
        if (ConsentService.authorizationStatus(context, ConsentService.DFP_ID) == ConsentService.DENIED) {
            videoAdExtras += "&rdp=1"; // turns on limited ad serving
        }
        // Only the ad id placeholder is replaced. [referrer_url] and [timestamp] stay in the URL
        // as written.
        return DEFAULT_VIDEO_AD_TAG_URL.replace(
            "[AD_ID_HERE]", getFullAdId(context, adConfig, sectionName, pageType)) + videoAdExtras;
    }


    /**
     * Gets the banner ad details for the passed parameters from the DB Config
     *
     * @param context the current context
     * @param pageType the page type
     * @param adPos the position of the banner ad
     * @return the ad details
     */
    public static AdDetails getBannerAd(Context context, AdConfiguration adConfig, String pageType, String adPos) {
        if (adConfig == null) return null;
        // Returns an AdDetails even when the position is not configured. Callers check hasAdSizes
        // before using its unit or sizes.
        return new AdDetails(context, adConfig, DeviceInfoUtility.getScreenSize(context), adPos, pageType);
    }

    /**
     * Checks database configuration to see if an ad has been configured for the device
     * session. If this returns true, you will likely get a non-null value from
     * getBannerAdDetails on the same superpage.
     * @return true if ad is configured, false otherwise
     */
    public static boolean isAdConfigured(Context context, AdConfiguration adConfig, String pos) {
        if (adConfig == null) return false;
        // This is the same lookup as in the AdDetails constructor. It counts only fixed sizes, so
        // a position marked adaptive with no size list reports false here, while
        // AdDetails.hasAdSizes would report true.
        AdConfiguration.DeviceBucket.PositionSizes plpso = adConfig.getPositionSizes(
                adConfig.getDeviceBucket(DeviceInfoUtility.getScreenSize(context)), pos);
        return plpso != null && plpso.getSizes() != null && plpso.getSizes().size() > 0;
    }

    /** Set the ad server instance directly. */
    public static void setAdServerInstance(String adServerInstance) {
        // Passing null makes the next lookup read the preferences and the default resource again.
        AdUtility.adServerInstance = adServerInstance;
    }

    /** Returns the ad server instance, reading it from the preferences or the default resource if not set yet. */
    static String getAdServerInstance(Context context) {
        // The value is resolved lazily: preferences first, then the default resource. It is then
        // cached for the process, so later preference changes are not picked up unless
        // setAdServerInstance resets it.
        if (adServerInstance == null) {
            adServerInstance = PreferencesManager.getAdServerInstance(context);
            if (adServerInstance == null) {
                adServerInstance = context.getString(R.string.default_ad_server_instance);
            }
        }

        return adServerInstance;
    }

    /** Set the A9 dev mode indicator for amazon ads. */
    public static void setA9devMode(Context context, boolean isOn) {
        // Only stored here. It is read when initAmazonAds runs.
        PreferencesManager.setIsA9devModeOn(context, isOn);
    }

    /** Whether A9 dev mode is on, which turns on Amazon ad logging and test ads. */
    private static boolean getA9devMode(Context context) {
        return PreferencesManager.getIsA9devModeOn(context);
    }

    /** Set the amazon bc tile control. */
    public static void setBcTileEnabled(Context context, String bcTilePos) {
        PreferencesManager.setBcTileEnabled(context, bcTilePos);
    }

    /** Get the amazon bc tile control. */
    public static boolean isBcTileEnabled(Context context) {
        return PreferencesManager.getBcTileEnabled(context);
    }

    /** Logs the ad unit and sizes of an ad request. */
    static void logAdRequest(AdDetails adDetails, String source, String position, String amazonInfo) {
        StringBuilder sizes = new StringBuilder();
        // adDetails must have a non-null size array, otherwise this loop throws. That holds only
        // for positions configured with sizes or marked adaptive.
        for (AdSize adSize : adDetails.getAdSizes()) {
            // Drop the last three characters of each size description
            sizes.append(adSize.toString().substring(0, adSize.toString().length() - 3)).append(", ");
        }
        // Removes the trailing ", " after the last size, e.g. "320x50, 300x250, " becomes "320x50,
        // 300x250". With no sizes the builder is empty and is left alone.
        if (sizes.length() > 1) {
            sizes = new StringBuilder(sizes.substring(0, sizes.length() - 2));
        }
        Log.d(LOG_TAG, String.format("AD_REQUEST::%1$s::%2$s::%3$s:: Size = %4$s::AWS::%5$s",
                source, position, adDetails.getAdUnit(), sizes.toString(), amazonInfo));
    }

    /** Builds the comScore ad metadata with the given length multiplied by 1000. */
    public static HashMap<String, String> getComScoreAdHashmap(double length) {
        HashMap<String, String> map = new HashMap<>();
        // The value is the string form of a double, e.g. 12.5 gives "12500.0". Values of 10,000 or
        // more seconds switch to exponent form, e.g. 10000 gives "1.0E7".
        map.put("ns_st_cl", "" + length * 1000.0);
        return map;
    }

    /** Intentionally does nothing. */
    static void logExtras(Bundle extras, String position, String pageType) {}

    /**
     * An object to represent Ad data to be sent to the ad server
     */
    public static class AdDetails {
        /**
         * All three fields stay null when the config is null or the position has no entry.
         */
        private String  adDetailedReflowMode;
        private AdSize[] adSizes;
        private String  adUnitId;

        private boolean isPrimarySizeAdaptive = false;

        /**
         * Constructor that generates all the necessary values
         * @param context         The app context
         * @param adCfg           The ad configuration
         * @param screenSize      The screen size
         * @param pos             The position of the ad
         * @param pageType        The page type
         */
        AdDetails(Context context, AdConfiguration adCfg, String screenSize, String pos, String pageType) {
            // With a null config nothing is set, so hasAdSizes returns false.
            if (adCfg == null) return;
            AdConfiguration.DeviceBucket.PositionSizes plpso = adCfg.getPositionSizes(
                    adCfg.getDeviceBucket(screenSize), pos);
            if (plpso != null) {
                adDetailedReflowMode = plpso.getAdDetailedReflowMode();
            }

            ArrayList<AdSize> allowedSizes = new ArrayList<>();
            // The unit id and the fixed sizes are set only when the position has a size list. An
            // empty list still yields a unit id and an empty array.
            if (plpso != null && plpso.getSizes() != null) {
                for (AdConfiguration.Dimension dimension : plpso.getSizes()) {
                    // Factor in an AdSize value of "fluid"
                    if (dimension.getWidth() == FLUID_WIDTH) {
                        allowedSizes.add(AdSize.FLUID);
                    } else {
                        allowedSizes.add(new AdSize(dimension.getWidth(),
                                dimension.getHeight()));
                    }
                }

                adUnitId = getFullAdId(context, adCfg, plpso.getDfpPosition(), pageType);
                adSizes = allowedSizes.toArray(new AdSize[allowedSizes.size()]);
            }

            // Runs after the fixed sizes and appends the adaptive size to the same list, so it
            // ends up last. context must be an Activity here because of the cast. Example: 1080 px
            // at density 2.625 gives 411 dp, since the fraction is dropped.
            if (plpso != null && plpso.isPrimarySizeAdaptive()) {
                DisplayMetrics displayMetrics = new DisplayMetrics();
                ((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                int widthPx = displayMetrics.widthPixels;
                int widthDp = (int) (widthPx / displayMetrics.density);

                AdSize adSize = AdSize.getCurrentOrientationInlineAdaptiveBannerAdSize(context, widthDp);
                allowedSizes.add(adSize);
                isPrimarySizeAdaptive = plpso.isPrimarySizeAdaptive();
                // Set again here so an adaptive position without a size list still gets a unit id.
                adUnitId = getFullAdId(context, adCfg, plpso.getDfpPosition(), pageType);
                adSizes = allowedSizes.toArray(new AdSize[allowedSizes.size()]);
            }
        }

        /** Returns the full dfp ad unit id. */
        String getAdUnit() {
            return adUnitId;
        }

        String getAdDetailedReflowMode() {
            return adDetailedReflowMode;
        }

        /** Access the ad sizes directly. */
        AdSize[] getAdSizes() {
            return adSizes;
        }

        public boolean hasAdSizes() {
            // An adaptive position counts as having sizes even if no fixed sizes were configured.
            return (adSizes != null && adSizes.length > 0) || isPrimarySizeAdaptive;
        }
    }

    /** The type of page that an ad will be requested for. */
    public enum PageType {

        /** Tag ID representing the home front page. */
        HOME_FRONT,

        /** Tag ID representing a section front page. */
        SECTION_FRONT,

        /** Tag ID representing a subsection front page. */
        SUBSECTION_FRONT,

        /** Tag ID representing a games page. */
        GAMES,

        /** Tag ID representing a story page. */
        STORY,

        /** Tag ID representing a media page. */
        MEDIA,

        /** Tag ID representing a horizontal gallery. */
        GALLERY,

        /** Tag ID representing a vertical gallery. */
        GALLERY_VERTICAL,

        /** Tag ID representing an MCP video. */
        VIDEO_ASSET,

        /** Tag ID representing an interactive page with ads. */
        INTERACTIVE,

        /** Tag ID representing a puzzle page. */
        PUZZLE,

        /** Tag ID representing a story page with livecoverage. */
        STORY_LIVECOVERAGE

    }

    public interface AdRequestListener {
        /** Called when an ad has been retrieved. */
        void onAdRetrieved(String ad);
        /**
         * This is a no-op by default, so implementers override it only when they need the served
         * size.
         */
        default void onAdRetrieved(String ad, AdSize adSize) {}
        /** Called if an ad can't be retrieved by DFP. */
        void onAdNotRetrieved(String error);
    }

    /**
     * Callbacks reporting whether a Paramount ad, a non-Paramount ad or no ad was retrieved
     * for a position.
     */
    public interface ParamountAdRequestListener {
        void onNonParamountAdRetrieved(int position);
        void onParamountAdRetrieved(int position);
        void onAdNotRetrieved(int position);
    }

    /** A flow ad touch listener. */
    public interface GetFlowGalleryTouchListener {
        /** Handle a touch on the gallery. */
        void onGalleryTouchDown();
        /** Handle a touch ending on the gallery. */
        void onGalleryTouchUp();
    }

    /** Receives events reported by ads through app events. */
    public static class AdInteractionListener {

        /** param id is as provided by the ad author */
        public void onFlowAdReceived(String contentId) {}
        public void onBrandedContentAdLoaded() {}
        public void onBrandedContentAdClicked(boolean nativeAppHosted, String brandedContentId, String url) {}

        /** Inform the listener that a banner ad has been collapsed. */
        public void collapseAd(int adCount) {}
    }

    /**
     * Holds the listener and the retriever through weak references so this event listener does not
     * keep them alive. Each event re-reads them and does nothing once they are cleared.
     */
    static class AlravikAppEventListener implements AppEventListener {
        private WeakReference<? extends AdInteractionListener> adInteractionListenerRef;
        private WeakReference<? extends DfpAdRetriever> dfpAdRetrieverRef;
        /**
         * Fixed at construction and passed unchanged to collapseAd.
         */
        private int adCount;

        AlravikAppEventListener(WeakReference<? extends AdInteractionListener> listener,
                                WeakReference<? extends DfpAdRetriever> adRetrieverRef,
                                int count) {
            adInteractionListenerRef = listener;
            adCount = count;
            dfpAdRetrieverRef = adRetrieverRef;
        }

        @SuppressWarnings("java:S1192")
        @Override
        public void onAppEvent(String eventName, String eventPayload) {
            Log.d(DfpAdRetriever.LOG_TAG, "Ads: app event received: " + eventName + "; " + eventPayload);
            // Event names other than these three are only logged.
            switch(eventName) {
                case "mv-ad-click":
                    setupAndProcessJson(eventPayload, (adListener, jsonSrc) -> {
                        PolarJsonImpl polarJson = getPolarJsonImpl(jsonSrc);

                        // A click is forwarded only when the payload is valid: either native use
                        // with a non-empty content id, or a URL still present after sanitizing.
                        if (polarJson != null && polarJson.getIsValid()) {
                            adListener.onBrandedContentAdClicked(
                                    polarJson.getUseNative(),
                                    polarJson.getContentId(),
                                    polarJson.getUrl()
                            );
                        }
                    });
                    break;
                case "ad-collapse":
                    // Both references must still be alive. The retriever's collapsed flag is set
                    // before the listener is told.
                    DfpAdRetriever adRetriever = dfpAdRetrieverRef.get();
                    if (adRetriever == null) break;
                    AdInteractionListener listener = adInteractionListenerRef.get();
                    if (listener == null) break;
                    adRetriever.collapsed = true;
                    listener.collapseAd(adCount);
                    break;
                case "ad-load":
                    setupAndProcessJson(eventPayload, (adListener, jsonSrc) -> {
                        AlravikJsonImpl alravikJson = getAlravikJsonImpl(jsonSrc);

                        // Only a "flow" ad type that carries a content id is forwarded. Other
                        // ad-load payloads are ignored.
                        if (alravikJson != null && "flow".equals(alravikJson.getAdType()) && alravikJson.getContentId() != null) {
                            adListener.onFlowAdReceived(alravikJson.getContentId());
                        }
                    });
                    break;
            }
        }

        static AlravikJsonImpl getAlravikJsonImpl(String jsonSrc) throws IOException {
            return Parser.getObjectMapper().readValue(jsonSrc, AlravikJsonImpl.class);
        }

        static PolarJsonImpl getPolarJsonImpl(String jsonSrc) throws IOException {
            return Parser.getObjectMapper().readValue(jsonSrc, PolarJsonImpl.class);
        }

        /**
         * The listener is resolved once, and that same instance is handed to the handler. A
         * payload that fails to parse is printed and dropped, so the listener gets no call.
         */
        private void setupAndProcessJson(String eventPayload, JsonDataHandler jsonHandler) {
            AdInteractionListener adListener = adInteractionListenerRef.get();
            if (adListener != null) {
                try {
                    jsonHandler.processJson(adListener, eventPayload);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        private interface JsonDataHandler {
            void processJson(AdInteractionListener aulListener, String eventPayload) throws IOException;
        }

        /** Payload of an "ad-load" app event. */
        @JsonIgnoreProperties(ignoreUnknown = true) static class AlravikJsonImpl {
            private String adType;
            private String contentId;
            String getAdType() { return adType; }
            public String getContentId() { return contentId; }

            @JsonProperty("contentId")
            public void setContentId(String contentId) {
                this.contentId = contentId;
            }

            @JsonProperty("adType")
            public void setAdType(String adType) {
                this.adType = adType;
            }
        }

        @JsonIgnoreProperties(ignoreUnknown = true) static class PolarJsonImpl {
            /** The sanitized URL from the payload. */
            private String url = null;
            private String contentId;
            private boolean useNative = false;

            public String getUrl() {
                return url;
            }

            public String getContentId() {
                return contentId;
            }

            public boolean getUseNative() {
                // The native flag counts only when a non-empty content id came with it.
                return contentId != null && !contentId.isEmpty() && useNative;
            }

            public boolean getIsValid() {
                return getUseNative() || getUrl() != null;
            }

            @JsonProperty("url")
            public void setUrl(String url) {
                // Only the sanitized value is stored, and getIsValid checks that value.
                this.url = GeneralUtilities.sanitizeUrlString(url);
            }

            @JsonProperty("customFields")
            private void setCustomFields(CustomFields customFields) {
                if (customFields != null) {
                    this.contentId = customFields.contentId;
                    this.useNative = customFields.useNative;
                }
            }

            @JsonIgnoreProperties(ignoreUnknown = true) private static class CustomFields {
                /**
                 * Defaults to empty, and a JSON null keeps the empty value. getUseNative treats
                 * empty the same as absent.
                 */
                private String contentId = "";
                private boolean useNative = false;

                @JsonProperty("Content_ID")
                public void setContentId(String contentId) {
                    if (contentId != null) {
                        this.contentId = contentId;
                    }
                }

                @JsonProperty("Requires_Web_View_for_Mobile_Native_Apps")
                public void setUseNative(String useNative) {
                    // Any non-null value other than "yes" (in any case) sets useNative. A null
                    // value or "yes" leaves it false.
                    if (useNative != null && !useNative.toLowerCase(Locale.US).equals("yes")) {
                        this.useNative = true;
                    }
                }
            }
        }
    }
}
