/*
 * Builds Google Ad Manager (DFP) ad unit paths, targeting parameters and video tag URLs from the
 * app's AdConfiguration, and drives "flex" HTML ads inside a WebView. An ad unit path joins the
 * network code from AdUtility, a prefix chosen by the tablet flag, and a device bucket picked from
 * the screen size class; banner and preroll requests share that path logic. The targeting builders
 * start the advertising ID lookup once per process and read its result from static fields that the
 * lookup's listener fills in. Flex ads run in two passes: the markup is loaded and its getAd()
 * result comes back through a JS alert. The alert text is then either passed to GravityWell or
 * loaded as the creative and sent play().
 */
package com.alravik.android.ads;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.amazon.device.ads.AdRegistration;
import com.alravik.android.configuration.entities.AdConfiguration;
import com.alravik.android.news.features.local_storage.PreferencesManager;
import com.alravik.android.utils.GeneralUtilities;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DfpAdUtility {
    private static final String LOG_TAG = DfpAdUtility.class.getSimpleName();
    private static final String XLARGE = "xlarge";
    private static final String LARGE = "large";
    private static final String NORMAL = "normal";

    /**
     * Set before the ID lookup starts, so buildAdExtras and buildVideoAdExtras start the lookup at
     * most once per process, even if the listener never answers.
     */
    private static boolean deviceTargetingIdRequested = false;
    private static boolean adTrackingIsLimited = true;  // treated as limited until the advertising ID is retrieved.
    /**
     * DOTALL lets the leading and trailing .* span newlines, so matches() accepts any markup that
     * declares a getAd() function anywhere, e.g. "<script>\nfunction getAd () {...}</script>".
     */
    private static final Pattern flexRegex = Pattern.compile(".*function\\s+getAd\\s*\\(\\).*",
            Pattern.DOTALL);

    /**
     * Advertising ID from the last listener callback; null until the callback runs and whenever
     * tracking is limited.
     */
    private static String deviceTargetingId;

    /**
     * Only [AD_ID_HERE] is replaced in this class, by getPrerollAd; the other bracketed tokens
     * stay as written.
     */
    private static final String DEFAULT_VIDEO_AD_TAG_URL =
            "https://pubads.g.doubleclick.net/gampad/ads?sz=1024x576&iu=[AD_ID_HERE]&ciu_szs=&impl=s&gdfp_req=1&env=vp&output=xml_vast2&unviewed_position_start=1&m_ast=vast&url=[referrer_url]&correlator=[timestamp]&ad_rule=1";

    public enum PageTypes {
        FRONT,
        STORY,
        MEDIA,
        GALLERY,
        VIDEO,
        INTERACTIVE,
        PUZZLE,
    }

    public static void initAmazonAds(String appKey) {
        AdRegistration.setAppKey(appKey);
        AdRegistration.enableLogging(false);
        AdRegistration.enableTesting(false);
    }

    private static void initDeviceTargetingId(Context appContext) {
        deviceTargetingIdRequested = true;

        // The listener writes fields that the build methods read without locking, so a request
        // made before the callback sees the initial limited flag and a null ID.
        GeneralUtilities.getAdvertisingId(appContext, new GeneralUtilities.AdIdRetrievalListener() {
            @Override
            public void onAdIdRetrieved(String advertisingId) {
                // The id is null when limited ad tracking is on.
                deviceTargetingId = advertisingId;
                adTrackingIsLimited = advertisingId == null;
            }
        });
    }

    /**
     * Builds the part of the Ad unit path that follows the publisher-specific network code.
     * @param locationCode Name of the ad position/screen currently being rendered
     * @return The locationCode prepended with the given device type
     */
    public static String getRelativeAdUnit(Context context, AdConfiguration adConfig, String locationCode) {
        // Example: prefix "news", bucket product "phone" and locationCode "front" give
        // "news/phone-front"; when screen_at_least_large is true and a tablet prefix is
        // configured, that prefix replaces "news".
        AdConfiguration.DeviceBucket bucket = getAdBucket(context, adConfig);
        boolean isTablet = context.getResources().getBoolean(R.bool.screen_at_least_large);
        String prefix = adConfig.getAdUnitPrefix();
        if (isTablet  &&  adConfig.getAdUnitPrefixTablet() != null) {
            prefix = adConfig.getAdUnitPrefixTablet();
        }
        return prefix + "/" + bucket.getAdUnitProduct() + "-" + locationCode;
    }

    private static String getAdUnit(Context context, AdConfiguration adConfig,
            String locationCode) {
        String prodNetworkCode = AdUtility.getAdServerInstance(context);
        // Prepends the network code, so network "1234" and relative unit "news/phone-front" give
        // "/1234/news/phone-front".
        return "/" + prodNetworkCode + "/" + getRelativeAdUnit(context, adConfig, locationCode);
    }

    public static AdConfiguration.DeviceBucket getAdBucket(Context context, AdConfiguration adConfig) {
        // Reads the application context's configuration, whereas getPositionSizes reads the
        // context it is passed.
        String screenSize = getScreenSize(context.getApplicationContext());
        return adConfig.getDeviceBucket(screenSize);
    }

    public static String getPrerollAd(Context context, AdConfiguration adConfig, String cst, String location) {
        // A non-empty cst is appended under the location: location "video" and cst "sports" make
        // the unit end in "-video/sports"; a null or "" cst uses the location alone.
        String ad_unit = getAdUnit(context, adConfig, (cst != null && !cst.equals("")) ? (location + "/" + cst) : location);
        String tag_url = DEFAULT_VIDEO_AD_TAG_URL;
        tag_url = tag_url.replace("[AD_ID_HERE]", ad_unit);
        return tag_url;
    }

    public static AdDetails getBannerAd(Context context, AdConfiguration adConfig, String cst, String adPosition) {
        String screenSize = getScreenSize(context);
        AdDetails returnValue = new AdDetails(adConfig, screenSize, adPosition);

        String dfpPosition = getDfpPosition(context, adConfig, adPosition);
        // A null or empty category becomes "news", and NO_CST drops the suffix. Example:
        // configured DFP position "top" with a null cst gives "top/news", and with NO_CST just
        // "top".
        if (cst == null || cst.length() == 0) {
            cst = "news";
        }
        dfpPosition += cst.equals(NO_CST) ? "" : ("/" + cst);
        returnValue.setAdUnit(getAdUnit(context, adConfig, dfpPosition));

        return returnValue;
    }

    private static String getScreenSize(Context context) {
        // Masking keeps only the size class bits. SMALL and NORMAL map to "normal" and LARGE to
        // "large"; XLARGE and UNDEFINED fall to the default "xlarge". The result is the key passed
        // to getDeviceBucket.
        final int screenSize = context.getResources().getConfiguration().screenLayout &
                Configuration.SCREENLAYOUT_SIZE_MASK;
        String retVal;

        switch (screenSize) {
        case Configuration.SCREENLAYOUT_SIZE_LARGE:
            retVal = LARGE;
            break;
        case Configuration.SCREENLAYOUT_SIZE_NORMAL:
        case Configuration.SCREENLAYOUT_SIZE_SMALL:
            retVal = NORMAL;
            break;
        default:
            retVal = XLARGE;
            break;
        }

        return retVal;
    }

    /**
     * Builds the extra param bundle for the given parameters and location.
     */

    public static Bundle buildAdExtras(Context context, AdParams adParams, Location location) {
        // The first call starts the ID lookup, but this bundle still carries the values held right
        // now, which may be the initial ones.
        if (!deviceTargetingIdRequested) {
            initDeviceTargetingId(context);
        }

        Bundle params = new Bundle();
        params.putString("pageType", adParams.getAdExtrasAsMap().get(AdParams.PAGE_TYPE));
        params.putString("series", adParams.getAdExtrasAsMap().get(AdParams.SERIES));
        params.putString("ss", getSubscriptionStatus());
        params.putString("title", adParams.getAdExtrasAsMap().get(AdParams.TITLE));
        params.putString("topic", adParams.getAdExtrasAsMap().get(AdParams.TOPIC));
        params.putString("ver", getVersion(context));
        // Is "true" only after a non-null ID has been retrieved; before that, or with tracking
        // limited, it is "false".
        params.putString("idFlag", ! adTrackingIsLimited + "");

        final String audienceSegments = PreferencesManager.getAudienceSegments(context);
        if (audienceSegments != null) {
            params.putString("aam", audienceSegments);
        }

        params.putString("androidid", deviceTargetingId);

        // Coordinates are added only when a location is supplied, as decimal strings.
        if(location != null) {
            params.putString("latitude", String.valueOf(location.getLatitude()));
            params.putString("longitude", String.valueOf(location.getLongitude()));
        }

        return params;
    }

    public static String buildVideoAdExtras(Context context, AdParams adParams, Location location) {
        if (!deviceTargetingIdRequested) {
            initDeviceTargetingId(context);
        }

        // Pairs are joined as name=value with "&"; addExtra drops null values, so a missing field
        // leaves no key.
        String extras = "";
        extras = addExtra(extras, "pageType", adParams.getAdExtrasAsMap().get(AdParams.PAGE_TYPE));
        extras = addExtra(extras, "series", adParams.getAdExtrasAsMap().get(AdParams.SERIES));
        extras = addExtra(extras, "ss", getSubscriptionStatus());
        extras = addExtra(extras, "title", adParams.getAdExtrasAsMap().get(AdParams.TITLE));
        extras = addExtra(extras, "topic", adParams.getAdExtrasAsMap().get(AdParams.TOPIC));

        // Video ID
        extras = addExtra(extras, "ttid", adParams.getVideoId());

        extras = addExtra(extras, "ver", getVersion(context));

        // Video Tags
        extras = addExtra(extras, "videotag", adParams.getVideoTag());

        if (deviceTargetingId != null) {
            extras = addExtra(extras, "androidid", deviceTargetingId);
        }

        final String audienceSegments = PreferencesManager.getAudienceSegments(context);
        if (audienceSegments != null) {
            extras = addExtra(extras, "aam", audienceSegments);
        }

        try {
            // The joined string is encoded as a whole so it travels as one cust_params value:
            // "pageType=story&ver=1.0" becomes "pageType%3Dstory%26ver%3D1.0", and a %26 already
            // escaped by addExtra becomes %2526.
            extras = URLEncoder.encode(extras, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // The prefix is added only when some field was non-null, so the result can be empty or
        // begin directly with "&description_url".
        if (extras.length() > 0) {
            extras = "&cust_params=" + extras;
        }

        String description_url = adParams.getContentUrl();
        if (description_url != null) {
            try {
                description_url = URLEncoder.encode(description_url, "UTF-8");
                extras = extras + "&description_url=" + description_url;
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        Log.d("Ads", "Ads: Video Params: " + extras);

        return extras;
    }

    /**
     * Escapes & and = inside the value so a value cannot split pairs: adding ("title", "A&B") to
     * "ver=2" yields "ver=2&title=A%26B".
     */
    private static String addExtra(String extras, String name, String value) {
        if (value != null) {
            extras += (extras.length() > 0) ? "&" : "";
            extras += name + "=" + value.replace("&", "%26").replace("=", "%3D");
        }
        return extras;
    }

    private static String getSubscriptionStatus() {
        return null;
    }

    private static String getVersion(Context context) {
        String version = null;

        try {
            // Stays null when the package lookup fails; "ver" then holds null in the bundle and is
            // left out of the video extras.
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return version;
    }

    public static boolean isAdConfigured(Context context, AdConfiguration adConfig, String adPosition) {
        AdConfiguration.DeviceBucket.PositionSizes positionSizes = getPositionSizes(context, adConfig, adPosition);
        // True only when the position exists in the current screen bucket and lists at least one
        // size.
        return positionSizes != null  &&  positionSizes.getSizes() != null && positionSizes.getSizes().size() > 0;
    }

    private static String getDfpPosition(Context context, AdConfiguration adConfig, String adPosition) {
        AdConfiguration.DeviceBucket.PositionSizes positionSizes = getPositionSizes(context, adConfig, adPosition);
        // Falls back to the caller's position name when the bucket has no entry for it.
        return positionSizes != null ? positionSizes.getDfpPosition() : adPosition;
    }

    private static AdConfiguration.DeviceBucket.PositionSizes getPositionSizes(Context context, AdConfiguration adConfig, String adPosition) {
        // Returns the first entry whose position equals adPosition, or null; each entry's position
        // must be non-null for equals to run.
        AdConfiguration.DeviceBucket bucket = adConfig.getDeviceBucket(getScreenSize(context));
        List<? extends AdConfiguration.DeviceBucket.PositionSizes> positions = bucket.getPositionSizes();
        for (AdConfiguration.DeviceBucket.PositionSizes positionSizes : positions) {
            if (positionSizes.getPosition().equals(adPosition)) {
                return positionSizes;
            }
        }
        return null;
    }

    /**
     * Category value that getBannerAd treats as "no category segment" instead of appending it.
     */
    public static final String NO_CST = "no_cst";

    /**
     * Depth-limited search that returns the last WebView found in child order. A direct WebView
     * child is taken without descending into it, and a nested match replaces any earlier one.
     */
    static WebView findWebViewChild(ViewGroup group, int depth) {
        WebView foundChild = null;

        for (int i = 0; i < group.getChildCount(); ++i) {
            View child = group.getChildAt(i);
            if (child instanceof WebView) {
                foundChild = (WebView)child;
            }
            else if (depth < 5  &&  (child instanceof ViewGroup)) {  // safeguard to not go too deep into the view structure.
                // depth grows for each ViewGroup child entered at this level, so later siblings
                // are searched with less remaining depth than earlier ones.
                depth++;
                WebView nestedChild = findWebViewChild((ViewGroup)child, depth);
                if (nestedChild != null) {
                    foundChild = nestedChild;
                }
            }
        }

        return foundChild;
    }

    /**
     * Null content is never a flex ad.
     */
    public static boolean isFlexAd(String adContent) {
        boolean retVal = false;
        if (adContent != null) {
            Matcher matcher = flexRegex.matcher(adContent);
            retVal = matcher.matches();
        }
        return retVal;
    }

    @SuppressLint("SetJavaScriptEnabled")
    public static void handleFlexInteractions(WeakReference<WebView> webViewRef,
                                              String adContent,
                                              boolean isGravityInfoAd,
                                              GravityWell.GravityExpandListener expandListener,
                                              GravityWell.GravityCollapseListener collapseListener,
                                              final WeakReference<PublisherAdView> adViewRef) {
        // Nothing is set up if the WebView has already been collected.
        WebView wv = webViewRef.get();

        if (wv != null) {
            wv.setWebChromeClient(new FlexAdWebChromeClient(isGravityInfoAd, expandListener, collapseListener, adViewRef));
            // Installed before the markup loads, so the first onPageFinished starts the getAd()
            // round trip.
            wv.setWebViewClient(new WebViewClient() {
                // Hands the ad's getAd() result back to the chrome client through an alert.
                @Override
                public void onPageFinished(WebView webView, String url) {
                    webView.loadUrl("javascript:alert(getAd())");
                }
            });

            WebSettings settings = wv.getSettings();
            // JavaScript must be on for both the getAd() call and the later flex commands.
            settings.setJavaScriptEnabled(true);
            settings.setJavaScriptCanOpenWindowsAutomatically(true);

            wv.loadDataWithBaseURL("http://ads.example", adContent, "text/html", "UTF-8", null);
        }
    }

    public enum FlexCommand {
        SETUP("setup"),
        PLAY("play"),
        STOP("stop"),
        PAUSE("pause"),
        RESUME("resume"),
        RESIZE("resize"),
        MUTE("mute"),
        UNMUTE("unmute");

        private String methodName;

        private FlexCommand(String command) {
            methodName = command;
        }

        public String getMethodName() {
            return methodName;
        }
    }

    /**
     * A null WebView only logs the call.
     */
    private static void flexCommand(WebView wv, String jsMethodCall) {
        Log.d(LOG_TAG, "Calling flex JS command: " + jsMethodCall);

        if (wv != null) {
            wv.loadUrl(jsMethodCall);
        }
    }

    public static void flexCommand(WebView wv, FlexCommand command) {
        String jsMethodCall = "javascript:" + command.getMethodName() + "()";
        flexCommand(wv, jsMethodCall);
    }

    public static void flexCommand(WebView wv, FlexCommand command, String data) {
        // data is inserted as raw JavaScript, so a string argument must carry its own quotes:
        // "'abc'" with SETUP gives "javascript:setup('abc')".
        String jsMethodCall = "javascript:" + command.getMethodName() + "(" + data + ")";
        flexCommand(wv, jsMethodCall);
    }

    public static void flexCommand(WebView wv, FlexCommand command, int width, int height) {
        // Example: RESIZE with 320 and 50 loads "javascript:resize(320,50)".
        String jsMethodCall = "javascript:" + command.getMethodName() + "(" + width + "," + height + ")";
        flexCommand(wv, jsMethodCall);
    }

    /**
     * Receives the getAd() alert raised by handleFlexInteractions and routes the returned markup
     * either to GravityWell or into this WebView.
     */
    private static class FlexAdWebChromeClient extends WebChromeClient {
        private boolean isGravityInfoAd;
        private GravityWell.GravityExpandListener expandListener;
        private GravityWell.GravityCollapseListener collapseListener;
        private WeakReference<PublisherAdView> adViewRef;

        public FlexAdWebChromeClient(boolean isGravityInfoAd,
                                     GravityWell.GravityExpandListener expandListener,
                                     GravityWell.GravityCollapseListener collapseListener,
                                     WeakReference<PublisherAdView> adViewRef) {
            this.isGravityInfoAd = isGravityInfoAd;
            this.expandListener = expandListener;
            this.collapseListener = collapseListener;
            this.adViewRef = adViewRef;
        }

        @Override
        public boolean onJsAlert (WebView view, String url, String message, JsResult result) {
            // Confirming releases the page's blocked alert() call; returning true below tells the
            // WebView that no dialog should be shown.
            result.confirm();

            if (isGravityInfoAd) {
                GravityWell.activateCreative(view.getContext().getApplicationContext(), message, adViewRef);
            }
            else {
                view.loadDataWithBaseURL("http://ads.example", message, "text/html", "UTF-8", null);
                view.setVisibility(View.VISIBLE);
                // Replacing the first client means onPageFinished now sends play() instead of
                // calling getAd() again. Link taps go to GravityWell, whose return value decides
                // whether the WebView loads the URL itself.
                view.setWebViewClient(new WebViewClient() {
                    @Override
                    public void onPageFinished(WebView webView, String url) {
                        flexCommand(webView, FlexCommand.PLAY);
                    }

                    @Override
                    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                        return GravityWell.handleFlexUrl(url, webView, expandListener, collapseListener);
                    }
                });
            }
            return true;
        }
    }

    /**
     * Results of an ad content request; AdContentRetrievedWebChromeClient calls only
     * onAdRetrieved, with the alert text.
     */
    public interface DfpRequestListener extends AdUtility.AdRequestListener {
        void onAdRetrieved(String adContent);
        void onAdNotRetrieved(String errorMessage);
    }

    /**
     * Forwards the text of any JS alert to the listener as the retrieved ad and suppresses the dialog.
     */
    public static class AdContentRetrievedWebChromeClient extends WebChromeClient {
        private DfpRequestListener listener;

        public AdContentRetrievedWebChromeClient(DfpRequestListener listener) {
            this.listener = listener;
        }

        @Override
        public boolean onJsAlert (WebView view, String url, String message, JsResult result) {
            // The listener must be non-null, and every alert is reported as a retrieved ad
            // whatever its content.
            result.confirm();
            listener.onAdRetrieved(message);
            return true;
        }
    }
}
