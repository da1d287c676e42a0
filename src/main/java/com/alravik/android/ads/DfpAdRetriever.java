package com.alravik.android.ads;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.preference.PreferenceManager;

import com.amazon.device.ads.AdError;
import com.amazon.device.ads.AdRegistration;
import com.amazon.device.ads.DTBAdCallback;
import com.amazon.device.ads.DTBAdLoader;
import com.amazon.device.ads.DTBAdNetwork;
import com.amazon.device.ads.DTBAdNetworkInfo;
import com.amazon.device.ads.DTBAdRequest;
import com.amazon.device.ads.DTBAdResponse;
import com.amazon.device.ads.DTBAdSize;
import com.amazon.device.ads.DTBAdUtil;
import com.lorvemex.android.sdk.Lorvemex;
import com.lorvemex.android.sdk.SlotMatching;
import com.alravik.android.ads.lorvemex.LorvemexAdObserver;
import com.alravik.android.ads.lorvemex.LorvemexManager;
import com.alravik.android.ads.prebid.PrebidManager;
import com.alravik.android.ads.ui.ParanoidContainer;
import com.alravik.android.common.ui.view.MetricsKtx;
import com.alravik.android.configuration.entities.AdConfiguration;
import com.alravik.android.configuration.entities.Ads;
import com.alravik.android.configuration.entities.LorvemexConfig;
import com.alravik.android.configuration.entities.PrebidAds;
import com.alravik.android.content.gup.entities.GupUser;
import com.alravik.android.extensions.ContextKt;
import com.alravik.android.subscriptions.SubscriptionRepository;
import com.alravik.android.utils.GeneralUtilities;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;

import dagger.hilt.android.EntryPointAccessors;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.prebid.mobile.BannerAdUnit;
import org.prebid.mobile.addendum.AdViewUtils;
import org.prebid.mobile.addendum.PbFindSizeError;
import org.prebid.mobile.api.data.BidInfo;

@SuppressWarnings({"WeakerAccess", "jol"})
public class DfpAdRetriever implements LorvemexAdObserver.Listener {

    // How long prepareAdRequest waits for Prebid fetchDemand before it loads without bids. The
    // timeout and the fetch callback race through an AtomicBoolean, so only one of them builds and
    // sends the request.
    private static final int PREBID_TIMEOUT_FETCH_MILLIS  = 2000;
    // How long onAdLoaded waits for AdViewUtils.findPrebidCreativeSize before it calls
    // onAdRetrieved with whatever sizes the ad view already has.
    private static final int PREBID_TIMEOUT_FIND_SIZE_MILLIS  = 2000;
    public static final String LOG_TAG = "ads " + DfpAdRetriever.class.getSimpleName();
    // Public switch read only in DfpAdListenerImpl.onAdLoaded: while it is true, a loaded ad skips
    // onAdRetrieved, so it is not resized, shown, registered with Lorvemex or reported to the
    // request listener.
    public boolean collapsed = false;

    // Layout keys compared with PositionSizes.getAdLayout in the constructor to choose the
    // container layout; a key not listed here falls through to the variable-size layout.
    private static final String SIZE_300X250 = "300x250";
    private static final String SIZE_1280X1280 = "1280x1280";
    private static final String SIZE_728X90 = "728x90";
    private static final String SIZE_320X50 = "320x50";
    private static final String SIZE_88X31 = "88x31";
    private static final String SIZE_300X600 = "300x600";
    private static final String SIZE_320X600 = "320x600";
    private static final String SIZE_300X390 = "300x390";
    private static final String SIZE_970X250 = "970x250";
    private static final String SIZE_320X480 = "320x480";
    private static final String SIZE_320X180 = "320x180";
    private static final String SIZE_1X1 = "1x1";
    private static final String SIZE_3X3 = "3x3";
    private static final String SIZE_4X4 = "4x4";
    private static final String SIZE_VARIABLE = "variable";
    private static final String SIZE_2X3 = "2x3";
    // Reflow mode values: GROW only lets the container get taller, GROW_OR_SHRINK sets it to the
    // ad's height. GROW_OR_SHRINK is also the fallback when no mode is configured.
    private static final String GROW = "grow";
    private static final String GROW_OR_SHRINK = "growOrShrink";
    // Polar sizes (any dimension of 2 or 3) are capped at this width in dp and given this fixed
    // height in dp, which calculateHeightPx multiplies by the display density.
    private static final int POLAR_MAX_WIDTH = 480;
    private static final int POLAR_HEIGHT = 250;
    // Retry limit for Lorvemex blocks, used only when the Ads passed to the constructor carried no
    // LorvemexConfig.
    private static final int MAX_LORVEMEX_RETRIES = 3;

    // Weak references, so the retriever keeps neither the application context nor the caller's
    // listeners reachable; each use checks for null and gives up quietly when one has been
    // cleared.
    private final WeakReference<Context> context;
    private final WeakReference<AdUtility.AdRequestListener> adRequestListenerRef;
    private final WeakReference<AdUtility.AdInteractionListener> adInteractionListenerRef;
    // Position key from the configuration: it selects the sizes and banner details, tags every log
    // line, and the two front poster values make the ad a leave-behind candidate.
    private final String adId;
    private final String cst;
    private final String logString;

    // Amazon bid stored by prepareAdRequest so setupAdRequestBuilder can seed its targeting; a
    // Lorvemex retry clears it so the new request does not reuse the old bid.
    private DTBAdResponse a9Response;
    // Built request kept for RequestInitiatingScreenEventListener, which loads it when the
    // container first becomes visible.
    private AdManagerAdRequest adReq;
    // Set by getAd(AdSize); when present it replaces the first filtered size as the provisional
    // container size in getAdOnMainThread.
    private AdSize previousAdSize;
    // Stays 0 when the position has no sizes configuration, and getAdOnMainThread then reports the
    // ad as not retrieved without inflating anything.
    private int layoutResource = 0;
    // Amazon slot id and bid size from the position config; a null or empty slot makes
    // startAdRequestFlow skip the Amazon bid.
    private String a9SlotUuid;
    private int a9Width;
    private int a9Height;
    // Ad count from the params; it is part of the Lorvemex placement key and is handed to the
    // container and the app event listener.
    private int adCount;
    private String sizeString;
    private String reflowMode;
    private List<String> categoryExclusions;
    // True once the ad may be loaded: from the start with doNotWaitForOnScreen, otherwise after
    // the container first reports visibility, and always before a Lorvemex retry. preMakeAdRequest
    // reads it to load at once or defer.
    private boolean isRequestAuthorized = false;
    // Gate for validatePrebid: the first caller flips it from false to true and proceeds, later
    // callers return. It stays true after a successful preparation and is set back to false on
    // failure paths and before a Lorvemex retry.
    private final AtomicBoolean haveBegunPreparingAdRequest = new AtomicBoolean(false);
    // The inflated container; the Amazon callbacks and timeout, the reflow code, hiding and
    // Lorvemex retries all reach it through this reference.
    private WeakReference<ParanoidContainer> outerContainerRef;
    private WeakReference<AdManagerAdView> adViewRef;
    private final AdConfiguration adConfig;
    private AdParams adParams;
    private final AdUtility.AdDetails adDetails;
    // From the position config. When true the ad is requested at once with manual impressions, and
    // the impression is recorded once the ad has both loaded and been seen; when false, loading
    // waits for the container's first visibility.
    private boolean doNotWaitForOnScreen = false;
    // Set once the container has been seen, so a late-loading ad can still count its impression.
    private boolean seenOnScreen = false;
    // Starts at 0, so the first logTimestamp difference equals the current epoch millis; later
    // ones measure the step since the previous logged event.
    private long lastTimestamp;
    // 0 when no AdConfiguration was given, which posts the Amazon timeout with no delay.
    private final int amazonTimeoutInMillis;
    // Firebase performance trace started in makeAdRequest and stopped by the listener's load or
    // failure callback.
    private Trace adTrace;
    // Prebid unit whose fetchDemand has not yet finished; cleared by its callback, its timeout or
    // cleanUpPendingOperations, and RequestInitiatingScreenEventListener refuses to recreate the
    // ad while it is set. Volatile, so writes on one thread are visible to reads on others.
    private volatile BannerAdUnit prebidAdUnitPending = null;
    // True from makeAmazonBidRequest until cancelAmazonTimeout or the timeout itself clears it;
    // the timeout runnable acts only while it is still true.
    private volatile boolean amazonRequestPending = false;
    // Main-looper handler holding the Prebid timeout runnables, so cleanUpPendingOperations and
    // the callbacks can remove them.
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Runnable prebidTimeoutRunnable = null;
    private Runnable prebidFindSizeTimeoutRunnable = null;
    private Runnable amazonTimeoutRunnable = null;

    // Cached filtered ad sizes to avoid recalculating on every access
    private AdSize[] filteredAdSizes;

    // Container for accumulating debug log messages
    private String logMessage = "";
    // Sizes shown and edited in the debug dialog; filled from the first filtered size and the
    // loaded ad size on first opening, then kept and overwritten by Apply.
    private AdSize debugConfigSize = null;
    private AdSize debugAdSize = null;
    // On a tablet this lets isParamount1x1 sizes use the full width with margin instead of the
    // bare screen width, in both width and height calculation.
    private boolean isAnArticleAd = false;
    // Starts true, cleared by onAdRetrieved and set again by onAdNotRetrieved; the
    // manual-impression listener reads it to know whether an ad is loaded.
    private boolean adNotRetrieved = true;
    private final SubscriptionRepository subscriptionRepository;

    // Lorvemex brand safety configuration
    private LorvemexConfig lorvemexConfig = null;
    // Prebid ads configuration for dynamic configId lookup
    private PrebidAds prebidAds = null;
    // Joined with cst by PrebidManager.buildConfigId to form the Prebid config id in
    // validatePrebid.
    private String siteCode = null;

    // Lorvemex retry tracking to prevent infinite loop when all ads are blocked
    private int lorvemexRetryCount = 0;

    private final String requestGuid;

    /**
     * Set by setLeaveBehindinfo: the cache id of the ready gravity creative this ad stands in for,
     * and who expands that creative again. Both stay null for any other ad.
     */
    private String leaveBehindCacheId;
    private GravityWell.GravityExpandListener leaveBehindListener;

    // Same as the full constructor with isAnArticleAd false.
    public DfpAdRetriever(Context context,
                          AdConfiguration adConfig,
                          String adId,
                          String cst,
                          AdParams adParams,
                          AdUtility.AdRequestListener adRequestListener,
                          AdUtility.AdInteractionListener adInteractionListener,
                          String logString,
                          Ads ads,
                          String siteCode) {

        this(context, adConfig, adId, cst, adParams, adRequestListener, adInteractionListener, logString, ads, siteCode, false);
    }

    public DfpAdRetriever(Context context,
                          AdConfiguration adConfig,
                          String adId,
                          String cst,
                          AdParams adParams,
                          AdUtility.AdRequestListener adRequestListener,
                          AdUtility.AdInteractionListener adInteractionListener,
                          String logString,
                          Ads ads,
                          String siteCode, boolean isAnArticleAd) {

        // Only the application context is stored; if that reference is ever cleared, getAd returns
        // null and the sizing helpers return early.
        this.context = new WeakReference<>(context.getApplicationContext());
        this.cst = cst;
        this.adRequestListenerRef = new WeakReference<>(adRequestListener);
        this.adInteractionListenerRef = new WeakReference<>(adInteractionListener);
        this.adId = adId;
        this.logString = logString;
        adCount = adParams.getAdCount();
        this.adConfig = adConfig;
        this.amazonTimeoutInMillis = adConfig != null
                ? adConfig.getAmazonTimeoutInMillis()
                : 0;
        this.isAnArticleAd = isAnArticleAd;
        
        // Store Lorvemex config and siteCode for ad blocking configuration
        if (ads != null) {
            this.lorvemexConfig = ads.getLorvemexConfig();
            this.prebidAds = ads.getPrebidAds();
        }
        this.siteCode = siteCode;

        // The Hilt entry point supplies the SubscriptionRepository, whose user anonymous id
        // becomes the publisher-provided id in setupAdRequestBuilder.
        DfpAdRetrieverEntryPoint entryPoint = EntryPointAccessors.fromApplication(context, DfpAdRetrieverEntryPoint.class);
        this.subscriptionRepository = entryPoint.getSubscriptionRepository();

        AdConfiguration.DeviceBucket deviceBucket = AdUtility.getAdBucket(context, adConfig);
        String dfpPos = "UNKNOWN";

        // Without position sizes, sizeString and layoutResource stay unset and dfpPos stays
        // UNKNOWN, so getAdOnMainThread later reports the ad as not retrieved.
        AdConfiguration.DeviceBucket.PositionSizes positionSizes = AdUtility.getAdPositionSizes(context, adConfig, adId);
        if (positionSizes != null) {
            doNotWaitForOnScreen = positionSizes.getDoNotWaitForOnScreen();

            sizeString = positionSizes.getAdLayout();
            // Maps the layout key to a container layout: the four square keys share ad_1x1, the
            // 2x3 key uses ad_bc, and unknown keys get the variable-size layout.
            switch (sizeString) {
                case SIZE_320X50:
                    layoutResource = R.layout.ad_320x50;
                    break;
                case SIZE_320X480:
                    layoutResource = R.layout.ad_320x480;
                    break;
                case SIZE_320X180:
                    layoutResource = R.layout.ad_320x180;
                    break;
                case SIZE_1X1:
                case SIZE_1280X1280:
                case SIZE_3X3:
                case SIZE_4X4:
                    // Paramount 1x1's
                    layoutResource = R.layout.ad_1x1;
                    break;
                case SIZE_300X600:
                    layoutResource = R.layout.ad_300x600;
                    break;
                case SIZE_320X600:
                    layoutResource = R.layout.ad_320x600;
                    break;
                case SIZE_300X250:
                    layoutResource = R.layout.ad_300x250;
                    break;
                case SIZE_300X390:
                    layoutResource = R.layout.ad_300x390;
                    break;
                case SIZE_728X90:
                    layoutResource = R.layout.ad_728x90;
                    break;
                case SIZE_970X250:
                    layoutResource = R.layout.ad_970x250;
                    break;
                case SIZE_88X31:
                    layoutResource = R.layout.ad_88x31;
                    break;
                case SIZE_2X3:
                    layoutResource = R.layout.ad_bc;
                    break;
                case SIZE_VARIABLE:
                default:
                    layoutResource = R.layout.ad_variable_size;
                    break;

            }
            // Assigns the slot and, when it is set, parses the A9 size: "320x50" gives width 320
            // and height 50. Any parse error, such as a missing "x" or a null size, drops the slot
            // so no Amazon bid is requested.
            if (!GeneralUtilities.isNull(a9SlotUuid = positionSizes.getA9SlotUuid())) {
                try {
                    String[] s = positionSizes.getA9Size().split("x");
                    a9Width = Integer.parseInt(s[0]);
                    a9Height = Integer.parseInt(s[1]);
                }
                catch (Exception e) {
                    a9SlotUuid = null;
                }
            }
            // The position key is resolved into the product-and-unit value sent as the position
            // parameter.
            dfpPos = AdUtility.getProductAndUnit(context, adConfig, positionSizes.getDfpPosition());
        }
        // Rebuilds the params with device type (empty without a bucket), the current night mode
        // and the resolved position; every later request reads this instance, not the caller's.
        this.adParams = new AdParams.MutableBuilder(adParams)
                .setDeviceType(deviceBucket != null ? deviceBucket.getDeviceType() : "")
                .setIsNightMode(ContextKt.isSystemNightModeEnabled(context))
                .setPosition(dfpPos).build();

        // Reflow mode fallback: the banner's own mode, else the configuration's general mode, else
        // GROW_OR_SHRINK. For example, an empty banner mode with a null config gives
        // GROW_OR_SHRINK, and a config whose general mode is empty is caught by the second check.
        adDetails = AdUtility.getBannerAd(context, adConfig, cst, adId);
        if (adDetails != null) {
            reflowMode = adDetails.getAdDetailedReflowMode();
            if (reflowMode == null || reflowMode.isEmpty()) {
                reflowMode = adConfig != null ? adConfig.getAdsGeneralReflowMode() : GROW_OR_SHRINK;
            }
        }
        if (reflowMode == null || reflowMode.isEmpty()) {
            reflowMode = GROW_OR_SHRINK;
        }
        // There is one guid per retriever, so Lorvemex retries log under the same guid.
        requestGuid = UUID.randomUUID().toString();
        Log.d(LOG_TAG, "Ads: Ad " + adId + "|" + requestGuid + " size " + sizeString + " constructed.");
    }

    /**
     * Whether this ad can be the gravity ad's leave-behind: a front poster slot
     * ("section_front_top"/"section_front_bottom") while a gravity creative is set up.
     */
    public boolean canBeLeaveBehind() {
        return GravityWell.isGravityInitalized()
                && ("section_front_top".equals(adId) || "section_front_bottom".equals(adId));
    }

    /**
     * Makes this ad the leave-behind of the ready creative cacheId, before getAd: the request
     * carries the cache id, so the ad server can answer with that creative's leave-behind, and a
     * tap on the ad asks the listener to expand the gravity ad again (from the user, animated). A
     * null cacheId (no ready creative) or listener leaves the ad as it is.
     */
    public void setLeaveBehindinfo(String cacheId, GravityWell.GravityExpandListener listener) {
        if (cacheId != null && listener != null) {
            this.leaveBehindCacheId = cacheId;
            this.leaveBehindListener = listener;
            adParams = new AdParams.MutableBuilder(adParams).setCacheId(cacheId).build();
        }
    }

    /**
     * For a leave-behind: reads the loaded creative's markup and, when it is a flex ad (it defines
     * getAd()), hands the web view to the flex handling, which shows the creative and sends its
     * gdaup:/expand calls to the leave-behind listener (a tap inside the creative does not reach
     * the frame's click listener). Any other creative stays as the ad view shows it.
     */
    private void handleLeaveBehind(final WebView webView) {
        // The callback runs later, once the page script returns; leaveBehindListener is read again
        // inside it, so a listener set in the meantime is the one used.
        webView.evaluateJavascript("(function() { return document.documentElement.outerHTML; })();", adSource -> {
            String markup;
            try {
                // The script result arrives as a JSON value: a quoted, escaped string or null.
                markup = new JSONArray("[" + adSource + "]").optString(0, null);
            } catch (JSONException e) {
                markup = null;
            }
            GravityWell.GravityExpandListener listener = leaveBehindListener;
            if (listener != null && DfpAdUtility.isFlexAd(markup)) {
                Log.d(LOG_TAG, "Ads: " + adId + " is the flex leave-behind of gravity cacheId " + leaveBehindCacheId);
                DfpAdUtility.handleFlexInteractions(new WeakReference<>(webView), markup, false, listener, null, null);
            }
        });
    }

    // Must be set before the request is built: prepareAdRequest joins the list into the params'
    // category value and setupAdRequestBuilder adds each entry as a category exclusion.
    public void setCategoryExclusions(List<String> categoryExclusions) {
        this.categoryExclusions = categoryExclusions;
    }


    // Null before prepareAdRequest has made a view, and after that view has been
    // garbage-collected.
    public AdManagerAdView getAdView() {
        if (adViewRef == null) {
            return null;
        }
        return adViewRef.get();
    }

    // Remembers the previous size so the new container starts at it instead of the first filtered
    // size, then builds exactly as getAd does.
    public View getAd(AdSize previousAdSize) {
        this.previousAdSize = previousAdSize;
        return getAd();
    }

    /**
     * Requests a new ad and creates a view (if possible) or returns null (if the ad
     * does not exist or if anything else goes wrong).
     * @return  null or a view which will (eventually) contain an ad. The ad view is built
     *          on the main thread.
     */
    public View getAd() {

        Context context = this.context.get();
        if (context == null) {
            return null;
        }

        // Pre-inflated approach: we configure size and start request before adding instance.

        final FrameLayout outerFrame = new FrameLayout(context);
        outerFrame.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The listener is copied into a final local, so a tap on the frame calls the listener
        // present when the frame was built.
        if (leaveBehindCacheId != null && leaveBehindListener != null) {
            final GravityWell.GravityExpandListener expandListener = leaveBehindListener;
            outerFrame.setOnClickListener(v -> expandListener.onGravityAdShouldExpand(true, true));
        }

        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                View adOnMainThread = getAdOnMainThread(outerFrame);
                if(adOnMainThread != null) {
                    outerFrame.addView(adOnMainThread);
                }
            }
        };

        // On the main thread the container is added before getAd returns; from any other thread
        // the work is posted and the returned frame stays empty until the main looper runs it.
        if (Looper.getMainLooper().isCurrentThread()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }

        return outerFrame;
    }

    // Inflates the position's layout as a ParanoidContainer, gives it a provisional size, decides
    // whether the request is already authorized and starts the request flow; it returns that
    // container for the frame, or null after reporting failure. Because sizes come from
    // getAdSizes, a position whose sizes are all wider than the screen is reported as not
    // retrieved here.
    private View getAdOnMainThread(ViewGroup frame) {
        // Check if adDetails and adSizes are available
        AdSize[] adSizes = getAdSizes();

        if (layoutResource != 0 && adSizes != null && adSizes.length >= 1) {
            try {
                Context context = this.context.get();
                if (context != null) {
                    LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    if (inflater == null) {
                        Log.e(LOG_TAG, "LayoutInflater is null for adId: " + adId);
                        onAdNotRetrieved();
                        return null;
                    }
                    // Passing the frame with attachToRoot false uses it only for layout params;
                    // the caller adds the view. The cast requires the layout's root to be a
                    // ParanoidContainer.
                    ParanoidContainer outerContainer = (ParanoidContainer) inflater.inflate(layoutResource, frame, false);
                    // A size handed to getAd(AdSize) wins over the first filtered config size as
                    // the starting size.
                    AdSize configSize = previousAdSize != null ? previousAdSize : adSizes[0];

                    String message = "Data AdId: " + adId + "\n adUnit: " + adDetails.getAdUnit() + "\n adCount: " + adCount +"\n sizes: " + Arrays.toString(adDetails.getAdSizes()) + "\n configSize: " + configSize + "\n reflowMode: " + reflowMode
                   + "\n isAnArticleAd: " + isAnArticleAd + "\n adcount: " + adParams.getAdCount() + "\n\n";
                    logMessage += message;
                    Log.d(LOG_TAG, message);

                    // Set initial container size
                    setInitialSize(outerContainer, configSize);

                    // With doNotWaitForOnScreen the request is authorized at once; otherwise the
                    // container's first visibility authorizes it through
                    // RequestAuthorizingScreenEventListener.
                    if (doNotWaitForOnScreen) {
                        isRequestAuthorized = true;
                    } else {
                        outerContainer.init(new RequestAuthorizingScreenEventListener(this), adId, adDetails.getAdUnit(),adCount);
                    }

                    // Stored before the flow starts, because the Amazon callbacks and timeout
                    // fetch the container from this reference.
                    outerContainerRef = new WeakReference<>(outerContainer);

                    startAdRequestFlow(outerContainer, configSize);

                    return outerContainer;
                }
            }
            catch (InflateException | OutOfMemoryError e) {
                e.printStackTrace();
                Log.e(LOG_TAG, "Exception inflating ad layout for adId: " + adId, e);
                onAdNotRetrieved();
                return null;
            }
            // Reached only when the context was cleared between the two reads: the listener hears
            // of the failure, but no container exists to hide.
            callListenerOnAdNotRetrieved();
        }
        else {
            Log.d(LOG_TAG, "AdOnMainThread AdId: " + adId + " not requested — it doesn't have ad sizes or layout");
            onAdNotRetrieved();
        }

        return null;
    }

    /**
     * Checks if Prebid targeting is enabled for the current device type.
     */
    private boolean isPreBidEnabled() {
        // Picks the phone or tablet switch by the isTablet resource; a tablet with Prebid enabled
        // only for phones gives false. It is evaluated on every call, and onAdLoaded uses it too,
        // so an ad that skipped Prebid, such as native-front_tile, still waits for the
        // creative-size check when Prebid is enabled.
        if (prebidAds != null) {
            Context context = this.context.get();
            if (context != null) {
                boolean isTablet = context.getResources().getBoolean(R.bool.isTablet);
                boolean preBidEnabled = (!isTablet && prebidAds.getAndroidPhone().getEnablePrebid())
                        || (isTablet && prebidAds.getAndroidTablet().getEnablePrebid());
                return preBidEnabled;
            }
            return false;
        }
        return false;
    }

    /**
     * Returns the configured max retries for Lorvemex ad blocking.
     * Falls back to MAX_LORVEMEX_RETRIES if config is not available.
     */
    private int lorvemexMaxRetries() {
        if (lorvemexConfig != null) {
            return lorvemexConfig.getMaxRetries();
        }
        return MAX_LORVEMEX_RETRIES;
    }

    /**
     * Cancels the Amazon timeout (if any) and resets pending state.
     */
    private void cancelAmazonTimeout() {
        // Clearing amazonRequestPending makes a queued Amazon timeout return early and lets
        // RequestInitiatingScreenEventListener recreate the ad again.
        if (amazonTimeoutRunnable != null) {
            mainHandler.removeCallbacks(amazonTimeoutRunnable);
            amazonTimeoutRunnable = null;
        }
        amazonRequestPending = false;
    }

    /**
     * Starts the ad request flow: an Amazon bid request when an A9 slot is configured,
     * otherwise goes straight to Prebid/DFP.
     *
     * @param outerContainer The outer container for the ad
     * @param configSize Current calculated ad size
     */
    private void startAdRequestFlow(ParanoidContainer outerContainer, AdSize configSize) {
        // Start ad request flow
        if (GeneralUtilities.isNull(a9SlotUuid) || a9SlotUuid.isEmpty()) {
            validatePrebid(outerContainer, configSize, null);
        } else {
            try {
                // From here the Amazon result, or its timeout, calls validatePrebid on the main
                // thread; nothing else continues the flow on this path.
                makeAmazonBidRequest();
            } catch (IllegalStateException e) {
                // Amazon SDK not initialized - continue without Amazon bid
                Log.d(LOG_TAG, String.format("Amazon SDK not initialized for adId: %s|%s - continuing without Amazon bid. Error: %s", adId, requestGuid, e.getMessage()));
                // Clears the pending state before going on without a bid, so a timeout posted
                // before the exception returns early.
                cancelAmazonTimeout();
                validatePrebid(outerContainer, configSize, null);
            }
        }
    }

    // Shared entry into the request chain for the direct path, the Amazon success, failure and
    // timeout, Lorvemex retries and ad recreation. compareAndSet on haveBegunPreparingAdRequest
    // lets only the first caller through: if the timeout fires at 1000 ms and the bid arrives at
    // 1200 ms, the bid is logged as done after timeout and dropped.
    private void validatePrebid(
            @Nullable ParanoidContainer outerContainer,
            @Nullable AdSize configSize,
            @Nullable DTBAdResponse a9Response
    ) {
        if (!haveBegunPreparingAdRequest.compareAndSet(false, true)) {
            Log.d(LOG_TAG, "validatePrebid already in progress for adId: " + adId + ", skipping duplicate call");
            return;
        }

        // The null checks reset the gate before failing, so a later call may try again.
        if (outerContainer == null) {
            Log.e(LOG_TAG, "validatePrebid called with null outerContainer for adId: " + adId);
            haveBegunPreparingAdRequest.set(false);
            onAdNotRetrieved();
            return;
        }
        if (configSize == null) {
            Log.e(LOG_TAG, "validatePrebid called with null configSize for adId: " + adId);
            haveBegunPreparingAdRequest.set(false);
            onAdNotRetrieved();
            return;
        }

        amazonDataLogMessage(a9Response);

        // The native-front_tile ad does not get prebid set up
        if (Objects.equals(adId, "native-front_tile")) {
            prepareAdRequest(outerContainer, a9Response, null);
            return;
        }

        // Check if PreBid is enabled for this device type
        if (isPreBidEnabled()) {
            // The Prebid unit is built from the ad unit, the ad count and the provisional config
            // size; storing it in prebidAdUnitPending marks the fetch as in flight for
            // RequestInitiatingScreenEventListener.
            String baseConfigId = PrebidManager.buildConfigId(siteCode, cst, false);

            prebidAdUnitPending = PrebidManager.buildAdUnit(
                    adDetails.getAdUnit(),
                    adCount,
                    baseConfigId,
                    configSize.getWidth(),
                    configSize.getHeight()
            );
            prepareAdRequest(outerContainer, a9Response, prebidAdUnitPending);
        } else {
            prepareAdRequest(outerContainer, a9Response, null);
        }
    }

    /**
     * Sets provisional container size based on config dimensions.
     * Actual ad size is determined later when the ad loads and resizeAdAndReflowMode is called.
     */
    private void setInitialSize(ParanoidContainer outerContainer, AdSize configSize){
        // Width is always the full display width in pixels; height comes from calculateHeightPx
        // with aspect ratio 0, so a regular 300x250 config gives a 250 dp tall container in pixels
        // before the served size is known.
        Context context = this.context.get();
        if (context == null) {
            return;
        }

        ViewGroup.LayoutParams containerLayoutParams = outerContainer.getLayoutParams();
        boolean configSizeIsParamount1x1 = isParamount1x1(configSize);
        boolean configSizeIsPolar3x3 = isPolarAdSize(configSize);
        boolean configSizeIsFullWidthAd = AdUtilityKt.isFullWidthAd(Objects.requireNonNull(configSize));
        int configWidth = configSize.getWidth();
        int displayWidth = context.getResources().getDisplayMetrics().widthPixels;
        int containerFinalWidth = displayWidth ;  // Full width in pixels
        int containerFinalHeight = calculateHeightPx(configSize.getHeight(), configSizeIsParamount1x1, configSizeIsPolar3x3, configSizeIsFullWidthAd, 0f, context);

        containerLayoutParams.height = containerFinalHeight;
        containerLayoutParams.width = displayWidth;
        outerContainer.setLayoutParams(containerLayoutParams);
        String message = "setInitialHeight AdId: " + adId + "\n configWidthDp: " + configWidth + " configHeightDp: " + configSize.getHeight() + "\n configSizeIsParamount1x1: " + configSizeIsParamount1x1
                + "\n configSizeIsPolar3x3: " + configSizeIsPolar3x3 + "\n configSizeIsFullWidthAd: " + configSizeIsFullWidthAd + "\n containerFinalWidthDp: " + MetricsKtx.pxToDp(context, containerFinalWidth) + " containerFinalHeightDp: " + MetricsKtx.pxToDp(context, containerFinalHeight) + "\n\n";
        logMessage += message;

        Log.d(LOG_TAG, message);
    }

    /**
     * Calculates the final width for the ad, using smart min/max constraints.
     * 
     */
    private int calculateWidthDp(
            int configWidthDp,
            boolean configSizeIsParamount1x1,
            boolean configSizeIsPolar3x3,
            boolean configSizeIsFullWidthAd,
            Context context
    ) {
        // Returns dp, checked in this order, so isParamount1x1 beats full-width and polar. On a
        // 411 dp phone: a 728 wide regular ad gives 411, a 300 wide one gives 300, and a polar
        // size gives 411, under the 480 cap; on an 800 dp screen the polar size gives 480.
        if (configSizeIsParamount1x1) {
            // For Paramount, use the full width available.
            boolean isTablet = context.getResources().getBoolean(R.bool.isTablet);
            boolean hasFullWidthAvailable = isTablet && isAnArticleAd;
            if(hasFullWidthAvailable) {
                return AdUtility.fullWidthWithMarginDp(context);
            }
            else {
                return getMaxScreenWidthDp(context);
            }
        }
        // Full width ads should always be full screen width
        if (configSizeIsFullWidthAd) {
            return getMaxScreenWidthDp(context);
        }

        // Polar ads should be max width POLAR_MAX_WIDTH
        if (configSizeIsPolar3x3) {
            return Math.min(POLAR_MAX_WIDTH, getMaxScreenWidthDp(context));
        }
        // Regular ads: smart min/max between config and max screen width
        return Math.min(getMaxScreenWidthDp(context), configWidthDp);
    }

    /**
     * Calculates the final height for the ad, using smart min/max constraints.
     * 
     */
    private int calculateHeightPx(
            int configHeightDp,
            boolean configSizeIsParamount1x1,
            boolean configSizeIsPolar3x3,
            boolean configSizeIsFullWidthAd,
            float aspectRatio,
            Context context
    ) {
        // Returns pixels. isParamount1x1 heights depend on the column count, polar heights are
        // fixed, and all others use the dp height, scaled by the aspect ratio when one is given.
        if (configSizeIsParamount1x1) {
            // For Paramount: the height depends on the number of columns
            DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
            boolean isTablet = context.getResources().getBoolean(R.bool.isTablet);
            boolean hasFullWidthAvailable = isTablet && isAnArticleAd;
            int widthPx;
            if(hasFullWidthAvailable) {
                int widthWithMarginDp = AdUtility.fullWidthWithMarginDp(context);
                widthPx = MetricsKtx.dpToPx(context, widthWithMarginDp);
            }
            else {
                widthPx = displayMetrics.widthPixels;
            }
            int numberOfCols = context.getResources().getInteger(R.integer.numberOfFrontCols);
            // widthDpi is the width in dp; 900 dp or more forces three columns, e.g. 1800 px at
            // density 2.0 is exactly 900 dp.
            float widthDpi = widthPx / displayMetrics.density;
            if (widthDpi >= 900) {
                numberOfCols = 3; // Override config
            }

            // One column uses the display width, not widthPx: 1080 px wide gives 1080 * 13 / 11 =
            // 1276 px.
            if (numberOfCols == 1) {
                // 13:11 aspect ratio
                return (int) (context.getResources().getDisplayMetrics().widthPixels * 13f / 11f);
            } else if (numberOfCols == 2) {
                // Two columns use the display height: a 2400 px tall display gives 2400 * 9 / 21 =
                // 1028, minus 1, so 1027 px.
                return (int) (displayMetrics.heightPixels * 9f / 21f) - 1;
            } else { // cols 3, 4
                // Three or more columns: a 2560 px wide display gives 2560 * 9 / 21 = 1097, minus
                // 1, so 1096 px.
                return (int) (displayMetrics.widthPixels * 9f / 21f) - 1;
            }
        }
        // Polar ads should have fixed height (square ads)
        else if (configSizeIsPolar3x3) {
            // 250 dp at density 2.75 gives 687.5, truncated to 687 px.
            return (int) (POLAR_HEIGHT * context.getResources().getDisplayMetrics().density);
        } else {
            // Regular ads and full width ads: height will be calculated from ad aspect ratio
            if(aspectRatio > 0) {
                // A positive ratio scales the height with the width: 90 dp at ratio 0.5646 rounds
                // to 51 dp before dpToPx; ratio 0 keeps the configured dp height.
                return MetricsKtx.dpToPx(context, (int) Math.round((double) configHeightDp * aspectRatio));
            }
            else {
                return MetricsKtx.dpToPx(context, configHeightDp);
            }
        }
    }

    // Filters once and caches the result, including an empty array when there are no details or
    // sizes, or the context is already gone at that first call. Every later caller, the debug
    // dialog included, reads this same array.
    private AdSize[] getAdSizes() {
        // Return cached value if already calculated
        if (filteredAdSizes != null) {
            return filteredAdSizes;
        }
        // Filter and cache ad sizes
        if(adDetails != null) {
            AdSize[] adSizes = adDetails.getAdSizes();
            if(adSizes != null) {
                filteredAdSizes = filterValidAdSizes(adSizes);
            }
            else {
                filteredAdSizes = new AdSize[]{};
            }
        }
        else {
            filteredAdSizes = new AdSize[]{};
        }
        return filteredAdSizes;
    }

    /**
     * Filter out ad sizes that are larger than the screen size.
     * Ads with a width of 1000 (black bars) are always kept.
     */
    private AdSize[] filterValidAdSizes(AdSize[] origSizes) {
        // With no context the result is empty, so the position is treated as having no sizes.
        List<AdSize> filteredSizes = new ArrayList<>(origSizes.length);
        Context context = this.context.get();
        if (context == null) {
            return filteredSizes.toArray(new AdSize[0]);
        }

        int maxScreenWidthDp = getMaxScreenWidthDp(context);
        for (AdSize size : origSizes) {
            final int width = size.getWidth();
            // A size is kept when its dp width fits the screen or equals 1000. On a 411 dp screen,
            // 300x250 and a 1000 wide size stay and 728x90 is dropped; 1x1 and 3x3 always fit.
            if (width == 1000 || maxScreenWidthDp >= width) {
                filteredSizes.add(size);
            }
        }

        return filteredSizes.toArray(new AdSize[0]);
    }

    // Runs on the main thread from startAdRequestFlow: it sets content URL attributes, builds an
    // Ad Manager-targeted DTB request for the slot with us_privacy settings, starts the load on a
    // new HandlerThread and posts the timeout on the main looper.
    private void makeAmazonBidRequest() {
        Context context = this.context.get();
        if (context == null) {
            return;
        }
        // Mark that an Amazon request is in flight
        amazonRequestPending = true;

        // AdRegistration attributes are set through static calls, so they are removed when this ad
        // has no URL rather than left over from an earlier request.
        String contentUrl = adParams.getContentUrl();
        if(contentUrl != null && !contentUrl.isEmpty()) {
            AdRegistration.addCustomAttribute("contentURL", contentUrl);
            AdRegistration.addCustomAttribute("app.content.url", contentUrl);
        }
        else {
            AdRegistration.removeCustomAttribute("contentURL");
            AdRegistration.removeCustomAttribute("app.content.url");
        }

        JSONObject obj = new JSONObject();
        String privacyString = ConsentService.getPrivacyString(context);
        try {
            // The privacy string from ConsentService travels as us_privacy in the slot's pub
            // settings.
            obj.put("us_privacy", privacyString);
        } catch (JSONException e) {
            System.out.println(e.getMessage());
        }
        DTBAdSize size = new DTBAdSize(a9Width, a9Height, a9SlotUuid);
        size.setPubSettings(obj);
        DTBAdNetworkInfo firstNetwork = new DTBAdNetworkInfo(DTBAdNetwork.GOOGLE_AD_MANAGER);
        DTBAdRequest firstAdLoader = new DTBAdRequest(firstNetwork);
        firstAdLoader.setSizes(size);

        Handler mainHandler = new Handler(Looper.getMainLooper());

        // A new HandlerThread is started for each bid request; LoadAmazonDataRunnable runs on its
        // looper, off the main thread.
        HandlerThread handlerThread = new HandlerThread("loadAdThread");
        handlerThread.start();
        Handler threadHandler = new Handler(handlerThread.getLooper());
        // Save timeout reference so we can cancel it when Amazon completes
        amazonTimeoutRunnable = new AmazonTimeoutRunnable(this);
        Runnable loadAmazonData = new LoadAmazonDataRunnable(this, firstAdLoader);

        // The timeout and both Amazon callbacks run on the main looper one after another, so
        // whichever runs second sees amazonRequestPending already cleared.
        mainHandler.postDelayed(amazonTimeoutRunnable, amazonTimeoutInMillis);
        threadHandler.post(loadAmazonData);
    }

    /**
     * Prepare AdManagerAdView synchronously; then request ad if on screen; otherwise,
     * {@link ParanoidContainer.ScreenEventListener} will be attached to perform ad load on
     * container becoming visible.
     * @param prebidAdUnit The Prebid BannerAdUnit to fetch demand for (null if Prebid not configured)
     */
    private void prepareAdRequest(@Nullable ParanoidContainer outerContainer, @Nullable DTBAdResponse a9Response, @Nullable BannerAdUnit prebidAdUnit) {
        // The Amazon bid is kept in a field before the builder is set up, because
        // setupAdRequestBuilder reads a9Response rather than this argument.
        this.a9Response = a9Response;
        try {
            Context context = this.context.get();
            if (context == null) {
                return;
            }

            // A new AdManagerAdView for each preparation; Lorvemex retries and recreation destroy
            // the previous one first.
            final AdManagerAdView adView = new AdManagerAdView(context);

            // Keep the ad view's descendants from taking focus when configured
            if(adConfig != null && adConfig.isBlockFocusAdViewDescendants()){
                adView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            }
            // Only filtered sizes are requested, so sizes wider than the screen are never asked
            // for, except the 1000 wide ones.
            adView.setAdSizes(getAdSizes()); // Use filtered ad sizes
            adView.setAdUnitId(adDetails.getAdUnit());
            adView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            adView.setAdListener(new DfpAdListenerImpl());
            // Manual impressions exactly when the ad loads without waiting for visibility; the
            // container listener below and onAdRetrieved then record the impression.
            adView.setManualImpressionsEnabled(doNotWaitForOnScreen);

            // App events from the creative reach the interaction listener through
            // AlravikAppEventListener, which holds this retriever only weakly.
            adView.setAppEventListener(new AdUtility.AlravikAppEventListener(adInteractionListenerRef, new WeakReference<>(this), adCount));

            adViewRef = new WeakReference<>(adView);

            // In this mode getAdOnMainThread skipped container init and isRequestAuthorized is
            // already true, so preMakeAdRequest will not install a listener; this one only records
            // the impression.
            if(doNotWaitForOnScreen) {
                outerContainer.init(new ParanoidContainer.ScreenEventListener() {
                    @Override
                    public void onFirstTimeVisible() {
                        seenOnScreen = true;
                        // adNotRetrieved starts true and is cleared only in onAdRetrieved. So no
                        // impression is recorded here for an ad that has not loaded or that failed;
                        // onAdRetrieved records it once the ad loads.
                        if (!adNotRetrieved) {
                            Log.d(LOG_TAG, "Ads: Paramount ad seen on screen...counting impression.");
                            adView.recordManualImpression();
                        }
                    }
                    //unused for now
                    @Override
                    public void onDetachedFromWindow() { }

                }, adId, adDetails.getAdUnit(),adCount);
            }

            // The joined categories replace the params' category value and night mode is read
            // again; setupAdRequestBuilder separately adds each entry as an exclusion.
            if (categoryExclusions != null && !categoryExclusions.isEmpty()) {
                String categories = GeneralUtilities.commaDelimit(categoryExclusions.toArray(new String[0]));
                adParams = new AdParams.MutableBuilder(adParams)
                        .setCategoryValue(categories)
                        .setIsNightMode(ContextKt.isSystemNightModeEnabled(context))
                        .build();
            }

            // The builder exists before the Prebid fetch so the bid callback can add its targeting
            // to it.
            AdManagerAdRequest.Builder builder = setupAdRequestBuilder();

            if (isPreBidEnabled() && prebidAdUnit != null) {
                // Cancel any previous Prebid timeout to avoid premature fallback
                if (prebidTimeoutRunnable != null) {
                    mainHandler.removeCallbacks(prebidTimeoutRunnable);
                }

                // AtomicBoolean ensures only one of the callback and the timeout proceeds
                AtomicBoolean prebidCompleted = new AtomicBoolean(false);

                // On timeout the request goes out with the targeting the builder already has; a
                // fetchDemand result arriving later finds the flag set and is ignored.
                prebidTimeoutRunnable = () -> {
                    if (prebidCompleted.compareAndSet(false, true)) {
                        Log.w(LOG_TAG, "Prebid timeout for adId: " + adId + ", continuing without prebid");
                        prebidAdUnitPending = null;
                        preMakeAdRequest(outerContainer, adView, builder);
                    }
                };
                mainHandler.postDelayed(prebidTimeoutRunnable, PREBID_TIMEOUT_FETCH_MILLIS);

                // The callback adds Prebid targeting to the same builder the timeout would use,
                // then builds and sends it; sharing that builder is why only one of the two may
                // proceed.
                prebidAdUnit.fetchDemand(bidInfo -> {
                    if (!prebidCompleted.compareAndSet(false, true)) {
                        Log.d(LOG_TAG, "Prebid callback received but already completed, ignoring for adId: " + adId);
                        return;
                    }
                    // Removes the timeout from the handler it was posted on, so a finished fetch
                    // leaves no timeout queued.
                    if (prebidTimeoutRunnable != null) {
                        mainHandler.removeCallbacks(prebidTimeoutRunnable);
                        prebidTimeoutRunnable = null;
                    }

                    prebidAdUnitPending = null;

                    Log.d(LOG_TAG, "Fetch demand bidInfo result: " + bidInfo.getResultCode());

                    prebidDataLogMessage(bidInfo);

                    PrebidManager.addPrebidParamsToAdManagerAdRequest(prebidAds, bidInfo, builder);

                    preMakeAdRequest(outerContainer, adView, builder);
                });
            } else {
                preMakeAdRequest(outerContainer, adView, builder);
            }

        } catch (Exception e) {
            Log.e(LOG_TAG, "Ads: delivery error in prepareAdRequest for adId: " + adId, e);
            haveBegunPreparingAdRequest.set(false);
            cleanUpPendingOperations();
            onAdNotRetrieved();
        }
    }

    // Builds the final request, then loads it now or hands it to a visibility listener, and places
    // the ad view in the container either way.
    private void preMakeAdRequest(@Nullable ParanoidContainer outerContainer, @NonNull AdManagerAdView adView, AdManagerAdRequest.Builder builder) {
        adReq = builder.build();

        if(outerContainer == null) {
            makeAdRequest(adView, adReq);
            return;
        }

        if (isRequestAuthorized) {
            makeAdRequest(adView, adReq);
        } else {
            // Not yet visible: the container gets a listener that loads adReq on first visibility,
            // which is why adReq is kept in a field.
            outerContainer.init(new RequestInitiatingScreenEventListener(this, adView, a9Response), adId, adDetails.getAdUnit(),adCount);
        }
        // The ad view is placed in the layout's adViewContainer and the container is shown whether
        // or not loading has begun; a layout without that id is reported as not retrieved.
        ViewGroup adViewContainer = outerContainer.findViewById(R.id.adViewContainer);
        if (adViewContainer != null) {
            adViewContainer.removeAllViews();
            adViewContainer.addView(adView);
            outerContainer.setVisibility(View.VISIBLE);
        } else {
            Log.e(LOG_TAG, "adViewContainer not found in layout for adId: " + adId + ", adView not added to container. Calling onAdNotRetrieved.");
            onAdNotRetrieved();
        }
    }

    // Turns the params into an Ad Manager request builder: Amazon targeting first, then string
    // extras as custom targeting, consent flags, network extras, publisher id, category exclusions
    // and content URL.
    private AdManagerAdRequest.Builder setupAdRequestBuilder() {
        Context context = this.context.get();
        if (context == null) {
            return null;
        }

        Bundle extras = adParams.getAdExtrasAsBundle();

        AdUtility.logExtras(extras, adId, requestGuid);

        AdManagerAdRequest.Builder builder;
        // An Amazon bid seeds the builder with its targeting through DTBAdUtil; without one the
        // builder starts empty.
        if (a9Response != null) {
            builder = DTBAdUtil.INSTANCE.createAdManagerAdRequestBuilder(a9Response);
        } else {
            builder = new AdManagerAdRequest.Builder();
        }

        // Only String extras become custom targeting; getString gives null for other types, so
        // those reach the ad only through the network extras bundle below.
        for (String key : extras.keySet()) {
            if (extras.getString(key) != null) {
                builder.addCustomTargeting(key, Objects.requireNonNull(extras.getString(key)));
            }
        }
        // With consent for the ad id denied, restricted data processing is flagged twice: gad_rdp
        // in the default shared preferences and rdp=1 in the extras. It is added after the
        // targeting loop, so it goes only into the network extras.
        int authStatus = ConsentService.authorizationStatus(context, ConsentService.DFP_ID);
        if (authStatus == ConsentService.DENIED) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            prefs.edit().putInt("gad_rdp", 1).apply();
            extras.putInt("rdp", 1);
        }

        builder.addNetworkExtrasBundle(AdMobAdapter.class, extras);

        // The signed-in user's anonymous id, when present, is sent as the publisher-provided id.
        GupUser gupUser = subscriptionRepository.getGupUser().getValue();
        if (gupUser != null && gupUser.getAnonymousId() != null) {
            builder.setPublisherProvidedId(gupUser.getAnonymousId());
        }

        if (categoryExclusions != null) {
            for (String category : categoryExclusions) {
                builder.addCategoryExclusion(category);
            }
        }

        // Only a non-null content URL is set on the request.
        if (!GeneralUtilities.isNull(adParams.getContentUrl())) {
            builder.setContentUrl(adParams.getContentUrl());
        }

        return builder;
    }

    // Starts a trace and loads the request; also called by RequestInitiatingScreenEventListener
    // when the container becomes visible.
    private void makeAdRequest(AdManagerAdView adView, AdManagerAdRequest adReq) {

        if (adView != null) {
            logTimestamp("DFP_REQUEST_BEGIN");
            AdUtility.logAdRequest(adDetails, logString, adId, cst);
            try {
                adTrace = FirebasePerformance.getInstance().newTrace( "ad_retriever_trace");
                adTrace.start();
                adView.loadAd(adReq);
            } catch (OutOfMemoryError e) {
                // Out of memory while loading stops the trace with an oom metric, reopens the gate
                // and reports the ad as not retrieved.
                Log.e(LOG_TAG, "Out of memory requesting ad for adId: " + adId + "|" + requestGuid, e);
                if (adTrace != null) {
                    adTrace.incrementMetric("oom", 1);
                    adTrace.stop();
                }
                haveBegunPreparingAdRequest.set(false);
                onAdNotRetrieved();
            }
        }
        else {
            Log.e(LOG_TAG, "Attempt to make an ad request on a null adView for adId: " + adId + "|" + requestGuid);
            haveBegunPreparingAdRequest.set(false);
            onAdNotRetrieved();
        }
    }

    /**
     * Cancels all pending async operations (Prebid and Amazon timeouts, pending Prebid ad unit).
     * Safe to call at any time.
     */
    private void cleanUpPendingOperations() {
        // Cancel Prebid timeout and clear any pending bid reference 
        if (prebidTimeoutRunnable != null) {
            mainHandler.removeCallbacks(prebidTimeoutRunnable);
            prebidTimeoutRunnable = null;
        }
        prebidAdUnitPending = null;

        // Cancel Prebid findSize timeout
        if (prebidFindSizeTimeoutRunnable != null) {
            mainHandler.removeCallbacks(prebidFindSizeTimeoutRunnable);
            prebidFindSizeTimeoutRunnable = null;
        }

        // Clearing the Amazon pending flag here makes any queued Amazon timeout return early.
        cancelAmazonTimeout();
    }

    // The placement is unregistered before destroy, since its key is read from the view's response
    // info. The container and outer frame stay in place, so a Lorvemex retry can put a new ad view
    // into them.
    public void destroyAd() {
        cleanUpPendingOperations();
        if (adViewRef != null) {
            AdManagerAdView adView = adViewRef.get();
            if (adView != null) {
                unregisterLorvemex(adView);
                adView.destroy();
                ViewParent parent = adView.getParent();
                if (parent instanceof ViewGroup) {
                    ((ViewGroup) parent).removeView(adView);
                }
            }
        }
    }

    // Runs after load: it records a delayed impression, registers with Lorvemex, shows and resizes
    // the ad, prepares the creative's web view and notifies the request listener.
    private void onAdRetrieved() {
        // Cleared first, so a first-visibility event arriving from now on records the manual
        // impression.
        adNotRetrieved = false;
        Log.d(LOG_TAG, "Ad: " + adId + " ad retrieved. requestGuid: " + requestGuid);
        logTimestamp("DFP_REQUEST_SUCCEED");

        // The interaction listener hears of every load, before any of the view checks below.
        if (adInteractionListenerRef != null) {
            AdUtility.AdInteractionListener adInteractionListener = adInteractionListenerRef.get();
            if (adInteractionListener != null) {
                adInteractionListener.onBrandedContentAdLoaded();
            }
        }
        if (adViewRef == null) {
            return;
        }

        AdManagerAdView adView = adViewRef.get();
        if (adView == null) {
            return;
        }

        // Covers the other order, seen before loaded; with the container listener, whichever order
        // load and first visibility come in, the impression is recorded once.
        if (doNotWaitForOnScreen && seenOnScreen) {
            Log.d(LOG_TAG, "Ads: Paramount ad loaded after being seen on screen...counting impression.");
            adView.recordManualImpression();
        }
        adInfoDatalogMessage(adView);

        // Registration waits for the load because the placement key needs the response id.
        registerLorvemex(adView);

        ParanoidContainer outerContainer = getParanoidContainer();
        if (outerContainer == null) {
            Log.w(LOG_TAG, "outerContainer is null in onAdRetrieved for adId: " + adId);
            return;
        }
        outerContainer.setVisibility(View.VISIBLE);
        adView.setVisibility(View.VISIBLE);

        // Container height after the provisional sizing; in GROW mode the resized ad is compared
        // against it.
        int configContainerHeightPx = outerContainer.getHeight();
        // Use pre-calculated filtered ad sizes
        AdSize[] adSizes = getAdSizes();
        if (adSizes == null || adSizes.length == 0) {
            Log.e(LOG_TAG, "getAdSizes() returned empty array for adId: " + adId);
            return;
        }

        // The first filtered config size, not previousAdSize, is the reference passed to the
        // resize.
        AdSize configSize = adSizes[0]; // Config size from ad markup
        AdSize adViewSize = adView.getAdSize(); // Actual ad dimensions after load
        if (adViewSize == null) {
            // This should not normally happen after ad loads, but handle defensively
            Log.e(LOG_TAG, "adViewSize is null after ad loaded for adId: " + adId + ", using config size as fallback");
            adViewSize = configSize;
        }

        int sourceHeightDp = adViewSize.getHeight(); // Ad actual height in DP
        int sourceWidthDp = adViewSize.getWidth(); // Ad actual width in DP

        // Classification now uses the served size, so a 1x1 config answered with a 300x250
        // creative is resized as a regular ad.
        boolean adSizeIsParamount1x1 = isParamount1x1(adViewSize);
        boolean adSizeIsPolar3x3 = isPolarAdSize(adViewSize);
        boolean adSizeIsFullWidthAd = AdUtilityKt.isFullWidthAd(Objects.requireNonNull(adViewSize));

        // Resize ad dimensions and reflow mode to fit the ads and container
        resizeAdAndReflowMode(adSizeIsParamount1x1, adSizeIsPolar3x3, adSizeIsFullWidthAd, adView,  configSize,  configContainerHeightPx,  sourceWidthDp,  sourceHeightDp);

        // Searches the ad view's children, up to five levels deep, for the creative's web view.
        WebView webViewChild = findWebViewChild((ViewGroup)adView, 0);
        if(webViewChild != null) {
            // Disables inspection so that the debugger cannot be connected to get real-time
            // console, timeline, edit, and debugging info for launched webview
            WebView.setWebContentsDebuggingEnabled(false);

            WebSettings webSettings = webViewChild.getSettings();
            // JavaScript must stay on for the markup read below and for the creative itself.
            webSettings.setJavaScriptEnabled(true);

            if(adSizeIsParamount1x1) {
                // Load the source html from the ad (so that we can get the parameters from it), for Paramount ads only
                webViewChild.evaluateJavascript("(function() { return document.documentElement.outerHTML; })();", adSource -> {
                    // Enable drag and drop when the ad markup asks for it
                    if (adSource != null && (adSource.contains("<!-- enable dragdrop -->") || adSource.contains("\\u003C!-- enable dragdrop -->"))) {
                        outerContainer.requestDisallowInterceptTouchEvent = true;
                    }
                });
            }

            // Wraps the web view's current chrome client, so its callbacks keep working while
            // JavaScript dialogs are cancelled.
            webViewChild.setWebChromeClient(new JSAlertBlockingClient(webViewChild.getWebChromeClient()));

            // Only an ad set up by setLeaveBehindinfo has its markup checked for flex handling.
            if (leaveBehindCacheId != null && leaveBehindListener != null) {
                handleLeaveBehind(webViewChild);
            }
        }

        // Both listener overloads are called, the second with the served size.
        AdUtility.AdRequestListener adRequestListener = adRequestListenerRef.get();
        if (adRequestListener != null) {
            adRequestListener.onAdRetrieved(adId);
            adRequestListener.onAdRetrieved(adId, adViewSize);
        }

        // Padding is removed and the ad centred after resizing, so a narrower ad sits in the
        // middle of the full-width container.
        outerContainer.setPadding(0, 0, 0, 0);
        outerContainer.setGravity(Gravity.CENTER);
        adView.setForegroundGravity(Gravity.CENTER);

        debugAd(outerContainer, adView);
    }

    /**
     * True if the ad is a polar ad (3x3 or 2x3) as verified by width or height being 2 or 3.
     */
    private boolean isPolarAdSize(AdSize adSize) {
        // Any single dimension of 2 or 3 counts, so 3x3, 2x3 and a size such as 300x2 all match;
        // isParamount1x1 is checked first wherever both apply.
        return adSize.getWidth() == 2
            || adSize.getWidth() == 3
            || adSize.getHeight() == 2
            || adSize.getHeight() == 3;
    }

    /**
     * True if the ad is a Paramount ad (1x1) as verified by width or height being 1.
     */
    private boolean isParamount1x1(AdSize adSize) {
        // Any dimension equal to 1 counts, so 1x1 and 1280x1 match while 1280x1280 does not.
        return adSize.getWidth() == 1 || adSize.getHeight() == 1;
    }

    // Debug hook; no-op in this build
    private void debugAd(@NonNull ParanoidContainer outerContainer, @NonNull AdManagerAdView adView) {}

    // Long-press handler that highlights the container and opens the debug dialog
    private boolean onDebugLongClick(ParanoidContainer container, AdManagerAdView adView, View view) {
        // Marks the container red before opening the dialog; returning true consumes the long
        // click.
        container.setBackgroundColor(Color.RED);
        showDebugDialog(container, adView);
        return true;
    }

    // Debug dialog to try another reflow mode, config size and ad size on the live ad; Apply
    // re-runs the provisional sizing and the resize with the entered values.
    private void showDebugDialog(@NonNull  ParanoidContainer container, @NonNull AdManagerAdView adView) {
        Context context = this.context.get();
        if (context == null) {
            return;
        }

        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_debug_params, null, false);

        Spinner reflowPicker = dialogView.findViewById(R.id.spinnerReflow);
        EditText configWidth = dialogView.findViewById(R.id.editText_config_width);
        EditText configHeight = dialogView.findViewById(R.id.editText_config_height);
        EditText adWidth = dialogView.findViewById(R.id.editText_ad_width);
        EditText adHeight = dialogView.findViewById(R.id.editText_ad_height);
        TextView logLabel = dialogView.findViewById(R.id.textView_ad_log);

        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, new String[]{GROW, GROW_OR_SHRINK});
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        reflowPicker.setAdapter(adapter);

        // getAdSizes must be non-empty here; the stored size is reused on later openings.
        if (debugConfigSize == null) {
            debugConfigSize = getAdSizes()[0];
        }
        if (debugAdSize == null) {
            debugAdSize = adView.getAdSize();
        }
        // Any mode other than GROW shows as GROW_OR_SHRINK in the picker.
        reflowPicker.setSelection(reflowMode.equals(GROW) ? 0 : 1);

        configWidth.setText(String.valueOf(debugConfigSize.getWidth()));
        configHeight.setText(String.valueOf(debugConfigSize.getHeight()));
        adWidth.setText(String.valueOf(debugAdSize.getWidth()));
        adHeight.setText(String.valueOf(debugAdSize.getHeight()));
        logLabel.setText(logMessage);

        logLabel.setOnLongClickListener(v -> {
            Toast.makeText(context, "Log copied", Toast.LENGTH_LONG).show();
            ClipboardManager clipboard = (ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("AdsLogMessage", logMessage);
            clipboard.setPrimaryClip(clip);
            return true;
        });

        new AlertDialog.Builder(context)
                .setTitle("Debug Ad Params")
                .setView(dialogView)
                .setPositiveButton("Apply", (dialog, which) -> {
                    // The chosen mode replaces reflowMode for this retriever from now on.
                    // isParamount1x1 is taken from the edited config size and the other two checks
                    // from the edited ad size, which is used as the resize source.
                    reflowMode = (String) reflowPicker.getSelectedItem();
                    int configWidthPx = Integer.parseInt(configWidth.getText().toString());
                    int configHeightPx = Integer.parseInt(configHeight.getText().toString());
                    int adWidthPx = Integer.parseInt(adWidth.getText().toString());
                    int adHeightPx = Integer.parseInt(adHeight.getText().toString());
                    debugConfigSize = new AdSize(configWidthPx, configHeightPx);
                    debugAdSize = new AdSize(adWidthPx, adHeightPx);

                    setInitialSize(container, debugConfigSize);

                    AdSize newConfigSize = debugConfigSize;
                    AdSize newAdSize = debugAdSize;
                    boolean adSizeIsParamount1x1 = isParamount1x1(debugConfigSize);
                    boolean adSizeIsPolar3x3 = isPolarAdSize(newAdSize);
                    boolean adSizeIsFullWidthAd = AdUtilityKt.isFullWidthAd(newAdSize);
                    int configContainerHeightPx = container.getHeight();
                    int adWidthDp = newAdSize.getWidth();
                    int adHeightDp = newAdSize.getHeight();

                    resizeAdAndReflowMode(adSizeIsParamount1x1, adSizeIsPolar3x3, adSizeIsFullWidthAd, adView,  newConfigSize,  configContainerHeightPx,  adWidthDp,  adHeightDp);
                })
                .setNegativeButton("Cancel", null)
                .show();
    }

    private ParanoidContainer getParanoidContainer() {
        if(outerContainerRef == null){
            return null;
        }
        return outerContainerRef.get();
    }
    /**
     * This method is used to resize the ad and container to fit properly
     * @param adSizeIsParamount1x1 is it a paramount ad format
     * @param adSizeIsPolar3x3 is this a polar ad format
     * @param adSizeIsFullWidthAd is this a full width ad
     * @param adView the adView that the ad will be shown in
     * @param configSize the config provided size of the ad
     * @param configContainerHeightPx height of the container in pixels before resizing
     * @param sourceWidthDp the original ads width in dp
     * @param sourceHeightDp the original ads height in dp
     */
    private void resizeAdAndReflowMode(boolean adSizeIsParamount1x1, boolean adSizeIsPolar3x3, boolean adSizeIsFullWidthAd, AdManagerAdView adView, AdSize configSize, int configContainerHeightPx, int sourceWidthDp, int sourceHeightDp) {
        // Example on a 411 dp phone with a 728x90 ad: final width 411, ratio 411 / 728 = 0.5646,
        // height 90 * 0.5646 rounds to 51 dp; the ad view is sized 411x51 and the container
        // follows the reflow mode.
        Context context = this.context.get();
        if (context == null) {
            return;
        }

        int configWidthDp = configSize.getWidth();

        int adFinalWidth = calculateWidthDp(sourceWidthDp, adSizeIsParamount1x1, adSizeIsPolar3x3, adSizeIsFullWidthAd, context);
        int adFinalWidthDeltaDp = sourceWidthDp -  adFinalWidth;
        // The ratio is the width scale when the ad shrinks or keeps its width (1.0 for 300 on a
        // 411 screen). It is 0 when the final width is larger, so a widened full-width ad keeps
        // its source height instead of being scaled up.
        float aspectRatio = adFinalWidthDeltaDp >= 0 ?  (float) adFinalWidth / sourceWidthDp : 0;
        int adFinalHeight = calculateHeightPx(sourceHeightDp, adSizeIsParamount1x1, adSizeIsPolar3x3, adSizeIsFullWidthAd, aspectRatio, context);

        int adFinalHeightDpForSizeConfig = MetricsKtx.pxToDp(context, adFinalHeight);
        ParanoidContainer adViewContainer = getParanoidContainer();
        if (adViewContainer == null){
            return;
        }
        // The ad view's only size becomes the computed one: width in dp and height converted back
        // from pixels.
        adView.setAdSizes(new AdSize(adFinalWidth, adFinalHeightDpForSizeConfig));
        // Apply reflow behavior
        applyReflowMode(adFinalHeight, configContainerHeightPx, reflowMode);

        int containerFinalWidthDp = MetricsKtx.pxToDp(context, adViewContainer.getWidth());
        int containerFinalHeightDp = MetricsKtx.pxToDp(context, adViewContainer.getHeight());

        String message = "FinalValues AdId: " + adId + "\n adInitialWidthDp: " + sourceWidthDp + " adInitialHeightDp: " + sourceHeightDp + "\n adSizeIsParamount1x1: " + adSizeIsParamount1x1 + "\n adSizeIsPolar3x3: " + adSizeIsPolar3x3
                + "\n adSizeIsFullWidthAd: " + adSizeIsFullWidthAd + "\n adFinalWidthDp: " + adFinalWidth + " adFinalHeightDp: " + adFinalHeightDpForSizeConfig + "\n\n\n configWidth: " + configWidthDp + " configHeight: " + configSize.getHeight() +
                "\n containerFinalWidthDp: " + containerFinalWidthDp + " containerFinalHeightDp: " + containerFinalHeightDp + "\n adFinalWidthDp: " + adFinalWidth + " adFinalHeightDp: " + adFinalHeightDpForSizeConfig + "\n\n";
        logMessage += message;
        Log.d(LOG_TAG, message);
    }

    // Display width in pixels converted to dp, e.g. 1080 px at density 2.625 is about 411 dp,
    // depending on pxToDp's rounding.
    private int getMaxScreenWidthDp(Context context) {
        int phone4x1ScreenMaxWidthDp = context.getResources().getDisplayMetrics().widthPixels;
        return MetricsKtx.pxToDp(context, phone4x1ScreenMaxWidthDp);
    }

    /**
     * Reflow mode affects container height only. Width is not affected.
     * - "grow":  The container only grows, to the ad height when the ad is taller.
     * - "growOrShrink":  Set the container height to the ad height.
     * @param finalAdHeightPx final height of the ad
     * @param containerHeightAfterLayout height of the containing wrapper
     */
    private void applyReflowMode(int finalAdHeightPx, int containerHeightAfterLayout, String reflowMode) {
        // Example: a 500 px container with a 400 px ad stays 500 px in GROW and becomes 400 px in
        // GROW_OR_SHRINK; a 600 px ad makes it 600 px in both.
        ParanoidContainer adViewContainer = getParanoidContainer();
        if (adViewContainer == null){
            return;
        }

        // Any mode other than GROW, including an unknown string, sets the height exactly.
        if (GROW.equals(reflowMode)) {
            if (finalAdHeightPx < containerHeightAfterLayout) {
                return;
            }
        }

        ViewGroup.LayoutParams containerLayoutParams = adViewContainer.getLayoutParams();
        containerLayoutParams.height = finalAdHeightPx;
        adViewContainer.setLayoutParams(containerLayoutParams);
    }

    // GONE, so neither the container nor the ad view takes any space in the layout.
    private void hideAdContainer() {
        ParanoidContainer adViewContainer = getParanoidContainer();
        if (adViewContainer != null){
            adViewContainer.setVisibility(View.GONE);
            Log.d(LOG_TAG, "Ad container hidden for adId: " + adId + "|" + requestGuid);
        }
        
        if (adViewRef == null) {
            return;
        }

        AdManagerAdView adView = adViewRef.get();
        if (adView == null) {
            return;
        }

        adView.setVisibility(View.GONE);
        Log.d(LOG_TAG, "AdView hidden for adId: " + adId + "|" + requestGuid);
    }

    // Marks the ad as not loaded, so the manual-impression listener stops recording, then hides
    // the views and tells the request listener.
    private void onAdNotRetrieved() {
        adNotRetrieved = true;
        Log.d(LOG_TAG, "Ads: ad not retrieved: " + adId + "|" + requestGuid);
        logTimestamp("DFP_REQUEST_FAIL");

        hideAdContainer();
        callListenerOnAdNotRetrieved();
    }

    // Tells the listener without hiding anything; also used directly when no container exists.
    private void callListenerOnAdNotRetrieved() {
        AdUtility.AdRequestListener adRequestListener = adRequestListenerRef.get();
        if (adRequestListener != null) {
            adRequestListener.onAdNotRetrieved(adId);
        }
    }

    // Null when the view has no response info or no response id, which is the case before any
    // response has arrived.
    @Nullable private String getResponseId(AdManagerAdView adView) {
        if(adView.getResponseInfo() == null || adView.getResponseInfo().getResponseId() == null) {
            return null;
        }
        else {
            return adView.getResponseInfo().getResponseId();
        }
    }

    @Nullable
    private String lorvemexPlacementId(@NonNull AdManagerAdView adView) {
        // For example, response id "R", ad unit "/1/x" and count 2 give "R/1/x2".
        String responseId = getResponseId(adView);
        if(responseId == null) {
            return null;
        }
        // The placement key is the response id, ad unit and ad count joined with no separator. It
        // is null before a response exists, and then Lorvemex is neither registered nor
        // unregistered.
        return  responseId + adDetails.getAdUnit() + adCount;
    }

    // Registers this retriever as the observer's listener under the placement key and marks the ad
    // view with the Lorvemex instance under the same key; errors in either step are logged and
    // swallowed, so brand-safety setup never fails the ad.
    private void registerLorvemex(@NonNull AdManagerAdView adView) {
        try {
            String placementId = lorvemexPlacementId(adView);
            if (placementId != null) {
                LorvemexAdObserver.INSTANCE.register(placementId, this);
                Lorvemex lorvemex = LorvemexManager.INSTANCE.getLorvemex();
                if(lorvemex != null) {
                    try {
                        lorvemex.mark0(new SlotMatching.Marked.SlotView(adView), placementId);
                        Log.d(LOG_TAG, "Lorvemex - mark0 called for adId: " + adId + " placementId: " + placementId);
                    } catch (Exception e) {
                        Log.d(LOG_TAG, "Lorvemex - Error calling Lorvemex mark0: " + e.getMessage());
                    }
                }
            }
        }
        catch (Exception e) {
            Log.d(LOG_TAG, "Error registering Lorvemex observer: " + e.getMessage());
        }
    }

    // Without a response id there is nothing to unregister, matching registerLorvemex, which also
    // skipped it.
    private void unregisterLorvemex(@NonNull AdManagerAdView adView) {
        try {
            String placementId = lorvemexPlacementId(adView);
            if (placementId != null) {
                LorvemexAdObserver.INSTANCE.unregister(placementId);
                Log.d(LOG_TAG, "Lorvemex - unregistered for adId: " + adId + " placementId: " + placementId);
            }
        }
        catch (Exception e) {
            Log.d(LOG_TAG, "Error unregistering Lorvemex observer: " + e.getMessage());
        }
    }

    /**
     * Called when lorvemex has blocked an ad.
     * If max retries have not been reached, request a new ad.
     * If max retries have been reached, report the ad as not retrieved.
     */
    @Override
    public void onAdBlockedByLorvemex(String adKey) {
        // With a limit of 3, the first three blocks each start a new request and the fourth
        // reports the ad as not retrieved. Both outcomes run on the main thread through a posted
        // runnable.
        Log.d(LOG_TAG, "Blocked ad for key: " + adKey + " adId: " + adId + "|" + requestGuid);

        int maxRetries = lorvemexMaxRetries();
        // lorvemexRetryCount is never reset, so the limit covers the retriever's whole life, not
        // each request.
        if (lorvemexRetryCount >= maxRetries) {
            Log.d(LOG_TAG, "Blocked ad for key - max retries reached (" + maxRetries + "): " + adKey + " adId: " + adId);
            // Don't request another ad
            // Run on main thread through the handler
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    onAdNotRetrieved();
                }
            });
            return;
        }

        // The counter is raised on the calling thread before the retry is posted, so a second
        // block arriving before the retry runs counts against the limit too.
        lorvemexRetryCount++;
        Log.d(LOG_TAG, "Blocked ad for key - retrying (" + lorvemexRetryCount + "/" + maxRetries + "): " + adKey + " adId: " + adId);

        // Post retry to main thread via Handler.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    ParanoidContainer adViewContainer = getParanoidContainer();
                    if (adViewContainer == null) {
                        Log.w(LOG_TAG, "Cannot retry: outerContainer is null for adId: " + adId);
                        onAdNotRetrieved();
                        return;
                    }

                    // Clean up the blocked ad
                    destroyAd();

                    // Reset flag to allow new ad request
                    haveBegunPreparingAdRequest.set(false);

                    // Mark request as already authorized
                    isRequestAuthorized = true;
                    // The old Amazon bid is dropped; startAdRequestFlow fetches a new one when a
                    // slot is configured.
                    a9Response = null;

                    AdSize[] currentAdSizes = getAdSizes();
                    if (currentAdSizes != null && currentAdSizes.length != 0) {
                        AdSize configSize = currentAdSizes[0];
                        Log.d(LOG_TAG, "Retrying ad after Lorvemex block for adId: " + adId + "|" + requestGuid + " (attempt " + lorvemexRetryCount + "/" + maxRetries + ")");
                        // Restarts with the first filtered size as provisional size;
                        // setInitialSize is not called again, so the container keeps its current
                        // dimensions until the new ad loads.
                        startAdRequestFlow(adViewContainer, configSize);
                    } else {
                        Log.e(LOG_TAG, "Cannot retry: no valid ad sizes for adId: " + adId);
                        onAdNotRetrieved();
                    }
                } catch (Exception e) {
                    Log.e(LOG_TAG, "Error during Lorvemex retry for adId: " + adId, e);
                    onAdNotRetrieved();
                }
            }
        });
    }

    // Walks the children in order, descending into view groups while depth is below 5; a later
    // match overwrites an earlier one, so the result is the last web view found in that walk, or
    // null.
    public static WebView findWebViewChild(ViewGroup vg, int depth) {
        WebView retVal = null;
        for (int i = 0; i < vg.getChildCount(); i++) {
            View child = vg.getChildAt(i);
            if (child instanceof WebView) {
                retVal = (WebView) child;
            } else if (depth < 5 && child instanceof ViewGroup) {
                depth++;
                WebView found = findWebViewChild((ViewGroup) child, depth);
                if (found != null) {
                    retVal = found;
                }
            }
        }
        return retVal;
    }

    /** Notify delivery system to stop updating ad impressions, clicks, etc */
    public void pause() {
        // Nothing happens when no view was made or it has been collected; resume behaves the same
        // way.
        if(adViewRef != null) {
            AdManagerAdView adView = adViewRef.get();
            if (adView != null) {
                adView.pause();
            }
        }
    }

    /** Notify delivery system to begin updating ad impressions, clicks, etc */
    public void resume() {
        if(adViewRef != null) {
            AdManagerAdView adView = adViewRef.get();
            if (adView != null) {
                adView.resume();
            }
        }
    }

    private void logTimestamp(String kind) {
        // Logs one pipe-joined line of ad id, guid, event kind, the current time and the millis
        // since the previous event.
        long currenTimestamp = System.currentTimeMillis();
        long difference = currenTimestamp - lastTimestamp; // 0 on first
        Log.d(LOG_TAG + "|AD_TIMING", GeneralUtilities.delimitWithEmpty("|", adId, requestGuid, kind, "" + currenTimestamp, "" + difference));
        lastTimestamp = currenTimestamp;
    }

    /**
     * Blocks JavaScript alerts, prompts, and confirms from ads.
     * Common in sketchier ads as an attempt to trick the user into clicking something
     * or interrupting their flow to get them to view some other ad.
     * If a JS alert is received, it will be automatically canceled.
     */
    private static class JSAlertBlockingClient extends WebChromeClient {

        /**
         * Chrome client the web view had before wrapping; it may be null.
         */
        private final WebChromeClient previous;

        /**
         * Callbacks other than the three dialogs go to previous when it exists, otherwise to
         * WebChromeClient's own behavior.
         */
        public JSAlertBlockingClient(WebChromeClient previous) {
            this.previous = previous;
        }


        ////////////////////////////////////////////////////////////
        ///////////////// THIS IS THE IMPORTANT PART ///////////////
        ////////////////////////////////////////////////////////////

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            // Cancelling the result and returning true marks the dialog as handled, so none is
            // shown and the page sees it dismissed: confirm returns false, prompt returns null.
            result.cancel();
            return true;
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
            result.cancel();
            return true;
        }

        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
            result.cancel();
            return true;
        }

        ////////////////////////////////////////////////////////////
        ///////////////// THIS IS THE IMPORTANT PART ///////////////
        ////////////////////////////////////////////////////////////

        public void onProgressChanged(WebView view, int newProgress) { if (previous != null) previous.onProgressChanged(view, newProgress); else super.onProgressChanged(view, newProgress); }
        public void onReceivedTitle(WebView view, String title) { if (previous != null) previous.onReceivedTitle(view, title); else super.onReceivedTitle(view, title); }
        public void onReceivedIcon(WebView view, Bitmap icon) { if (previous != null) previous.onReceivedIcon(view, icon); else super.onReceivedIcon(view, icon); }
        public void onReceivedTouchIconUrl(WebView view, String url, boolean precomposed) { if (previous != null) previous.onReceivedTouchIconUrl(view,url,precomposed); else super.onReceivedTouchIconUrl(view,url,precomposed); }
        public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) { if (previous != null) previous.onShowCustomView(view, callback); else super.onShowCustomView(view, callback); }
        public void onShowCustomView(View view, int requestedOrientation, WebChromeClient.CustomViewCallback callback)  { if (previous != null) previous.onShowCustomView(view,requestedOrientation,callback); else super.onShowCustomView(view,requestedOrientation,callback); }
        public void onHideCustomView() { if (previous != null) previous.onHideCustomView(); else super.onHideCustomView(); }
        public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) { if (previous != null) return previous.onCreateWindow(view, isDialog, isUserGesture, resultMsg); else return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg); }
        public void onRequestFocus(WebView view) { if (previous != null) previous.onRequestFocus(view); else super.onRequestFocus(view); }
        public void onCloseWindow(WebView window) { if (previous != null) previous.onCloseWindow(window); else super.onCloseWindow(window); }
        public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) { if (previous != null) return previous.onJsBeforeUnload(view, url, message, result); else return super.onJsBeforeUnload(view, url, message, result); }
        public void onExceededDatabaseQuota(String url, String databaseIdentifier, long quota, long estimatedDatabaseSize, long totalQuota, WebStorage.QuotaUpdater quotaUpdater)  { if (previous != null) previous.onExceededDatabaseQuota(url, databaseIdentifier, quota, estimatedDatabaseSize, totalQuota, quotaUpdater); else super.onExceededDatabaseQuota(url, databaseIdentifier, quota, estimatedDatabaseSize, totalQuota, quotaUpdater); }
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) { if (previous != null) previous.onGeolocationPermissionsShowPrompt(origin, callback); else super.onGeolocationPermissionsShowPrompt(origin, callback); }
        public void onGeolocationPermissionsHidePrompt() { if (previous != null) previous.onGeolocationPermissionsHidePrompt(); else super.onGeolocationPermissionsHidePrompt(); }
        public void onPermissionRequest(PermissionRequest request) { if (previous != null) previous.onPermissionRequest(request); else super.onPermissionRequest(request); }
        public void onPermissionRequestCanceled(PermissionRequest request) { if (previous != null) previous.onPermissionRequestCanceled(request);  else super.onPermissionRequestCanceled(request); }
        public boolean onJsTimeout() { if (previous != null) return previous.onJsTimeout(); else return super.onJsTimeout(); }
        public void onConsoleMessage(String message, int lineNumber, String sourceID) { if (previous != null) previous.onConsoleMessage(message, lineNumber, sourceID); super.onConsoleMessage(message, lineNumber, sourceID); }
        public boolean onConsoleMessage(ConsoleMessage consoleMessage){ if (previous != null) return previous.onConsoleMessage(consoleMessage); else return super.onConsoleMessage(consoleMessage); }
        public Bitmap getDefaultVideoPoster() { if (previous != null) return previous.getDefaultVideoPoster(); else return super.getDefaultVideoPoster(); }
        public View getVideoLoadingProgressView() { if (previous != null) return previous.getVideoLoadingProgressView(); else return super.getVideoLoadingProgressView(); }
        public void getVisitedHistory(ValueCallback<String[]> callback) { if (previous != null) previous.getVisitedHistory(callback); else super.getVisitedHistory(callback); }
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) { if (previous != null) return previous.onShowFileChooser(webView, filePathCallback, fileChooserParams); else return super.onShowFileChooser(webView, filePathCallback, fileChooserParams); }
    }

    // Receives the outcome of the load started in makeAdRequest; both callbacks stop the trace
    // started there, so adTrace must be set before loadAd.
    private class DfpAdListenerImpl extends AdListener {
        @Override
        public void onAdLoaded() {
            // The trace is counted and stopped before any waiting for the Prebid creative size.
            adTrace.incrementMetric("ad_loaded", 1);
            adTrace.stop();

            // With Prebid enabled, onAdRetrieved waits for the Prebid creative size or for
            // PREBID_TIMEOUT_FIND_SIZE_MILLIS, whichever comes first; the findSizeCompleted flag
            // lets only one of success, failure and timeout go on.
            if (isPreBidEnabled()) {
                // When Prebid is active, wait for AdViewUtils.findPrebidCreativeSize callback
                // before calling onAdRetrieved() to apply Prebid's recommended ad size
                if (adViewRef != null) {
                    AdManagerAdView adView = adViewRef.get();
                    if (adView != null) {
                        // Cancel any previous findSize timeout
                        if (prebidFindSizeTimeoutRunnable != null) {
                            mainHandler.removeCallbacks(prebidFindSizeTimeoutRunnable);
                        }

                        // AtomicBoolean guards against both callbacks firing
                        AtomicBoolean findSizeCompleted = new AtomicBoolean(false);

                        // On timeout the ad is shown with the sizes the view already has; a size
                        // answer arriving later is ignored.
                        Runnable findSizeTimeoutRunnable = () -> {
                            if (findSizeCompleted.compareAndSet(false, true)) {
                                Log.w(LOG_TAG, "AdViewUtils.findPrebidCreativeSize timeout for adId: " + adId + ", proceeding without size adjustment");
                                if (!collapsed) {
                                    onAdRetrieved();
                                }
                            }
                        };
                        prebidFindSizeTimeoutRunnable = findSizeTimeoutRunnable;
                        mainHandler.postDelayed(findSizeTimeoutRunnable, PREBID_TIMEOUT_FIND_SIZE_MILLIS);

                        // Success replaces the view's sizes with the creative size Prebid found,
                        // e.g. 300x250, before onAdRetrieved runs the resize.
                        AdViewUtils.findPrebidCreativeSize(adView, new AdViewUtils.PbFindSizeListener() {
                            @Override
                            public void success(int width, int height) {
                                if (!findSizeCompleted.compareAndSet(false, true)) {
                                    Log.d(LOG_TAG, "AdViewUtils.findPrebidCreativeSize success received but already completed (timeout), ignoring for adId: " + adId);
                                    return;
                                }
                                if (prebidFindSizeTimeoutRunnable != null) {
                                    mainHandler.removeCallbacks(prebidFindSizeTimeoutRunnable);
                                    prebidFindSizeTimeoutRunnable = null;
                                }
                                adView.setAdSizes(new AdSize(width, height));
                                Log.d(LOG_TAG, "AdViewUtils.findPrebidCreativeSize - width: " + width + ", height: " + height + " for adId: " + adId);
                                if (!collapsed) {
                                    onAdRetrieved();
                                }
                            }

                            @Override
                            public void failure(PbFindSizeError error) {
                                if (!findSizeCompleted.compareAndSet(false, true)) {
                                    Log.d(LOG_TAG, "AdViewUtils.findPrebidCreativeSize failure received but already completed (timeout), ignoring for adId: " + adId);
                                    return;
                                }
                                if (prebidFindSizeTimeoutRunnable != null) {
                                    mainHandler.removeCallbacks(prebidFindSizeTimeoutRunnable);
                                    prebidFindSizeTimeoutRunnable = null;
                                }
                                // Failure means no Prebid size was found; the ad goes on
                                // unchanged.
                                Log.d(LOG_TAG, "AdViewUtils.findPrebidCreativeSize - returned null for adId: " + adId);
                                if (!collapsed) {
                                    onAdRetrieved();
                                }
                            }
                        });
                    } else {
                        // The view is gone, so there is nothing to measure; onAdRetrieved still
                        // runs and returns at its own null check after notifying the interaction
                        // listener.
                        Log.w(LOG_TAG, "Ad loaded but adView lost (WeakReference) for adId: " + adId);
                        if (!collapsed) {
                            onAdRetrieved();
                        }
                    }
                } else {
                    Log.w(LOG_TAG, "Ad loaded but adViewRef was null for adId: " + adId);
                    if (!collapsed) {
                        onAdRetrieved();
                    }
                }
            } else {
                // No Prebid - proceed immediately
                if (!collapsed) {
                    onAdRetrieved();
                }
            }
        }

        @Override
        public void onAdFailedToLoad(@NonNull LoadAdError adError) {
            // No retry here: the failure hides the container and tells the listener.
            adTrace.incrementMetric("ad_load_error", 1);
            adTrace.stop();

            String failureMessage = "Ad failed to load: " + adError.toString();
            Log.d(LOG_TAG, failureMessage);

            onAdNotRetrieved();
        }
    }

    // Empty logging hooks called along the flow; they have no effect.
    private void adInfoDatalogMessage(@NonNull AdManagerAdView adView) {}

    private void  amazonDataLogMessage(DTBAdResponse a9Response) {}


    private void prebidDataLogMessage(@NonNull BidInfo bidInfo) {}

    // Holds the retriever weakly so a queued timeout does not keep it reachable; posted by
    // makeAmazonBidRequest on the main looper.
    private static class AmazonTimeoutRunnable implements Runnable {
        private final WeakReference<DfpAdRetriever> dfpAdRetrieverRef;

        AmazonTimeoutRunnable(DfpAdRetriever dfpAdRetriever) {
            this.dfpAdRetrieverRef = new WeakReference<>(dfpAdRetriever);
        }

        @Override
        public void run() {
            // Acts only if the retriever and its container still exist and the Amazon request is
            // still pending. It then clears the flag and calls validatePrebid without a bid, which
            // the gate turns into a no-op if the flow has already started.
            DfpAdRetriever dfpAdRetriever = dfpAdRetrieverRef.get();
            if (dfpAdRetriever != null && dfpAdRetriever.outerContainerRef.get() != null) {
                // Verify that Amazon request is still pending (prevents firing after request completes)
                if (!dfpAdRetriever.amazonRequestPending) {
                    Log.d(LOG_TAG, "Amazon timeout ignored - request already completed for adId: " + dfpAdRetriever.adId);
                    return;
                }
                // Clear Amazon pending state before proceeding
                dfpAdRetriever.amazonRequestPending = false;

                // Log the timeout only if the request has not started yet; validatePrebid skips duplicate calls
                if (!dfpAdRetriever.haveBegunPreparingAdRequest.get()) {
                    dfpAdRetriever.logTimestamp("AMAZON_REQUEST_TIMEOUT");
                }

                String status = (dfpAdRetriever.haveBegunPreparingAdRequest.get() ? "done" : "CONTINUING AFTER TIMEOUT");
                String logMessage = String.format("Amazon timeout for %s - %s", dfpAdRetriever.adDetails.getAdUnit(), status);
                Log.d(LOG_TAG, logMessage);
                // Uses the first configured size from adDetails, before screen-width filtering, as
                // the provisional size.
                dfpAdRetriever.validatePrebid(dfpAdRetriever.outerContainerRef.get(),  dfpAdRetriever.adDetails.getAdSizes()[0], null);
            }
        }
    }

    // Runs on the bid HandlerThread and starts the Amazon load; each callback moves to the main
    // looper, where it cancels the timeout and calls validatePrebid, with the response on success
    // and none on failure.
    private static class LoadAmazonDataRunnable implements Runnable {
        private final WeakReference<DfpAdRetriever> retrieverRef;
        private final DTBAdLoader adLoader;
        LoadAmazonDataRunnable(DfpAdRetriever dfpAdRetriever, DTBAdLoader adLoader) {
            retrieverRef = new WeakReference<>(dfpAdRetriever);
            this.adLoader = adLoader;
        }

        // Callback methods for Amazon adLoader
        @Override
        public void run() {
            // The retriever is read through a weak reference each time, so a retriever already
            // collected skips the load and both callbacks.
            DfpAdRetriever retriever = retrieverRef.get();
            if (retriever == null) {
                return;
            }
            retriever.logTimestamp("AMAZON_REQUEST_BEGIN");
            // The callback's retriever lookups are separate from this one, since the load may
            // finish after the retriever has been collected.
            adLoader.loadAd(
                    new DTBAdCallback() {
                        @Override
                        public void onFailure(@NonNull AdError adError) {
                            DfpAdRetriever retriever = retrieverRef.get();
                            if (retriever == null) {
                                return;
                            }
                            // Post to main thread to prevent race conditions with onSuccess
                            Runnable onFailureRunnable = () -> {
                                retriever.logTimestamp("AMAZON_REQUEST_FAIL");

                                // Cancel the timeout since Amazon request has completed (error)
                                retriever.cancelAmazonTimeout();

                                // If the request was already prepared, validatePrebid skips this call
                                String status = (retriever.haveBegunPreparingAdRequest.get() ? "DONE AFTER TIMEOUT" : "continuing" );
                                String logMessage = String.format("Amazon error for %s - %s. Error: %s", retriever.adDetails.getAdUnit(), status, adError.getMessage());
                                Log.d(LOG_TAG, logMessage);
                                retriever.validatePrebid(retriever.outerContainerRef.get(), retriever.adDetails.getAdSizes()[0], null);
                            };
                            new Handler(Looper.getMainLooper()).post(onFailureRunnable);
                        }

                        @Override
                        public void onSuccess(DTBAdResponse adResponse) {
                            DfpAdRetriever retriever = retrieverRef.get();
                            if (retriever == null) {
                                return;
                            }
                            // Post to main thread to prevent race conditions with onFailure
                            Runnable onSuccessRunnable = () -> {
                                retriever.logTimestamp("AMAZON_REQUEST_SUCCEED");

                                // Cancel the timeout since Amazon request has completed successfully
                                retriever.cancelAmazonTimeout();

                                // If the request was already prepared, validatePrebid skips this call
                                String status = (retriever.haveBegunPreparingAdRequest.get() ? "DONE AFTER TIMEOUT" : "continuing" );
                                String logMessage = "Amazon SUCCESS for " + retriever.adDetails.getAdUnit() + " - " + status;
                                Log.d(LOG_TAG, logMessage);
                                retriever.validatePrebid(retriever.outerContainerRef.get(), retriever.adDetails.getAdSizes()[0], adResponse);
                            };
                            new Handler(Looper.getMainLooper()).post(onSuccessRunnable);
                        }
                    });
        }
    }

    // Installed by preMakeAdRequest when the request is not yet authorized. On first visibility it
    // loads the stored request into the ad view; if that view has been collected, it rebuilds the
    // flow only while no Amazon bid, Prebid fetch or preparation is in flight.
    private static class RequestInitiatingScreenEventListener implements ParanoidContainer.ScreenEventListener {

        private final WeakReference<DfpAdRetriever> dfpAdRetrieverRef;
        private final WeakReference<AdManagerAdView> adViewRef;
        private final DTBAdResponse dtbAdResponse;

        RequestInitiatingScreenEventListener(@NonNull DfpAdRetriever dfpAdRetriever, @NonNull AdManagerAdView adView, @Nullable DTBAdResponse dtbAdResponse) {
            dfpAdRetrieverRef = new WeakReference<>(dfpAdRetriever);
            adViewRef = new WeakReference<>(adView);
            this.dtbAdResponse = dtbAdResponse;
        }

        @Override
        public void onFirstTimeVisible() {
            // A collected retriever means there is nothing to load into and nothing to report.
            DfpAdRetriever dfpAdRetriever = dfpAdRetrieverRef.get();
            if (dfpAdRetriever == null) {
                return;
            }

            AdManagerAdView adView = adViewRef.get();
            if (adView != null) {
                // adReq is read from the retriever at this moment, so the request built most
                // recently by preMakeAdRequest is the one loaded.
                dfpAdRetriever.makeAdRequest(adView, dfpAdRetriever.adReq);
                String message = "Ads: Ad " + dfpAdRetriever.adId + "|" + dfpAdRetriever.requestGuid + " size " + dfpAdRetriever.sizeString + " seen on screen...making request.";
                Log.d(LOG_TAG, message);
                return;
            }
            // AdView was GC'd - attempt to recreate if safe to do so
            WeakReference<ParanoidContainer> outerContainerRef = dfpAdRetriever.outerContainerRef;
            // Recreation needs the container and at least one filtered size; the first size
            // becomes the provisional size passed to validatePrebid.
            if (outerContainerRef != null) {
                ParanoidContainer outerContainer = outerContainerRef.get();
                AdSize[] adSizes = dfpAdRetriever.getAdSizes();
                if (outerContainer != null && adSizes != null && adSizes.length != 0) {
                    AdSize configSize = adSizes[0];
                    // Only recreate ad if no async operations are still in progress
                    if (dfpAdRetriever.amazonRequestPending) {
                        Log.w(LOG_TAG, "Cannot recreate ad: Amazon request still pending for adId: " + dfpAdRetriever.adId);
                        return;
                    }
                    if (dfpAdRetriever.prebidAdUnitPending != null) {
                        Log.w(LOG_TAG, "Cannot recreate ad: Prebid fetchDemand still pending for adId: " + dfpAdRetriever.adId);
                        return;
                    }
                    // The flag stays true after a successful preparation and is reset only on
                    // failure paths and Lorvemex retries. So recreation happens here only after
                    // such a reset.
                    if (dfpAdRetriever.haveBegunPreparingAdRequest.get()) {
                        Log.w(LOG_TAG, "Cannot recreate ad: prepareAdRequest still in progress for adId: " + dfpAdRetriever.adId);
                        return;
                    }
                    // Clean up current ad view before recreating
                    dfpAdRetriever.destroyAd();
                    // Reset flag to allow new ad creation
                    dfpAdRetriever.haveBegunPreparingAdRequest.set(false);
                    dfpAdRetriever.validatePrebid(outerContainer, configSize, null);

                } else {
                    Log.w(LOG_TAG, "Cannot recreate ad: outerContainer or adSizes invalid for adId: " + dfpAdRetriever.adId);
                }
            }
        }

        //unused for now
        @Override
        public void onDetachedFromWindow() { }

    }

    // Installed by getAdOnMainThread when the ad should wait for visibility; it only sets
    // isRequestAuthorized. If visibility comes before preMakeAdRequest runs, the flag makes it
    // load at once instead of installing RequestInitiatingScreenEventListener.
    private static class RequestAuthorizingScreenEventListener implements ParanoidContainer.ScreenEventListener {

        private final WeakReference<DfpAdRetriever> dfpAdRetrieverRef;

        RequestAuthorizingScreenEventListener(DfpAdRetriever dfpAdRetriever) {
            dfpAdRetrieverRef = new WeakReference<>(dfpAdRetriever);
        }

        @Override
        public void onFirstTimeVisible() {
            // Only the flag changes here; no request is sent from this listener.
            DfpAdRetriever dfpAdRetriever = dfpAdRetrieverRef.get();
            if (dfpAdRetriever == null) {
                return;
            }

            String message = "Ads: Ad " + dfpAdRetriever.adId + "|" + dfpAdRetriever.requestGuid + " size " + dfpAdRetriever.sizeString + " seen on screen...authorizing request.";
            Log.d(LOG_TAG, message);
            dfpAdRetriever.isRequestAuthorized = true;
        }

        //unused for now
        @Override
        public void onDetachedFromWindow() { }
    }

    // Hilt entry point read in the constructor through EntryPointAccessors.fromApplication to get
    // the SubscriptionRepository.
    public interface DfpAdRetrieverEntryPoint {
        SubscriptionRepository getSubscriptionRepository();
    }
}
