package com.altetra.insight;

import android.content.Context;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.altetra.insight.policy.DispatchMode;
import com.altetra.insight.policy.NetworkRestriction;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

/**
 * This is the factory class for trackers and event handlers. You are not expected to instantiate
 * this class. All public methods are static.
 */
public class AltetraInsight {

    private static final String TAG                                       = AltetraInsight.class.getSimpleName();

    // This is the only instance of this class throughout the module.
    private static AltetraInsight instance;

    // Components shared by all trackers created by the module.
    private final Context context;
    private final TrackingDatabase database;
    private final NetworkAssistant network;
    private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();

    // This task calls "requestDispatch" when run.
    private final DispatchTask dispatchTask = new DispatchTask();
    private final Handler dispatchHandler;

    // These are the state variables for the module.
    private String userAgent;
    private int dispatchPeriod = 300;
    private DispatchMode dispatchMode = DispatchMode.ONLINE;
    private NetworkRestriction networkRestriction = NetworkRestriction.NONE;
    private Map<String, Map<String, String>> afterTheFactEvents = new HashMap<String, Map<String, String>>();

    /**
     * Handler() binds to the calling thread's Looper, so init must run on a thread that has one,
     * normally the main thread, which is also where the WebView below is created.
     */
    private AltetraInsight(Context context) {
        this.dispatchHandler = new Handler();
        this.context = context;

        // Obtain the user agent for the current version of android.
        WebView webView = new WebView(context);
        WebSettings webSettings = webView.getSettings();
        userAgent = webSettings.getUserAgentString();

        this.database = new TrackingDatabase(context);
        this.network = new NetworkAssistant(context);
    }

    /**
     * This method is mandatory to call before using any methods of this class.
     *
     * @param context  Any context. Only application context will be used.
     */
    public static void init(Context context) {
        // Every call replaces the instance, with a new database helper, network helper and
        // executor; trackers created earlier keep the ones they were given.
        instance = new AltetraInsight(context.getApplicationContext());
    }

    /**
     * Tracker is responsible for tracking events. Every tracker has a site id and an user id, and
     * this pair is supposed to be unique. Page view tracking for each page requires its own tracker
     * object.
     *
     * @param siteId  The site identifier.
     * @return A new instance of a {@link Tracker} object.
     */
    public static Tracker newTracker(String siteId) {
        throwIfUninitialized();
        if (TextUtils.isEmpty(siteId)) {
            throw new IllegalArgumentException("siteId must not be empty or null");
        }

        // All trackers share this single-threaded executor, so their store tasks run one at a time
        // in submission order.
        return new Tracker(instance.context, instance.database, instance.executor, siteId);
    }

    /**
     * This method provides the get-once feature for after-the-fact parameters.
     *
     * @param customId  The unique identifier to match an event to get the last-moment parameters.
     * @return The match if there is any, null otherwise.
     */
    static Map<String, String> findAfterTheFactEvent(String customId) {
        // remove() makes this a one-time lookup: a second call with the same id returns null.
        // There is no initialization check here, so instance must already exist.
        return instance.afterTheFactEvents.remove(customId);
    }

    /**
     * The current dispatch mode in use.
     * @return The current dispatch mode.
     */
    public static DispatchMode getDispatchMode() {
        throwIfUninitialized();
        return instance.dispatchMode;
    }

    /**
     * Try to dispatch whatever stored events into the network. Errors are logged, not thrown.
     */
    public static void dispatch() {
        throwIfUninitialized();
        // Any exception from creating or starting the report is logged here, so callers of
        // dispatch never receive it.
        try {
            new Dispatcher(instance.database, instance.executor, instance.userAgent).report();
        }
        catch (Exception ex) {
            Log.e(TAG, ex.getMessage(), ex);
        }
    }

    /**
     * Calls "dispatch" unless the network is restricted by the current network restriction.
     */
    static void requestDispatch() {
        // When the network is restricted, nothing is sent on this call.
        if (!instance.network.isRestricted(instance.networkRestriction)) {
            dispatch();
        }
    }

    /**
     * Check if the module has been initialized before using it. If not it throws an exception.
     */
    private static void throwIfUninitialized() {
        if (instance == null) {
            throw new IllegalStateException("The SDK is not initialized! Make sure to call init " +
                    "before calling other methods.");
        }
    }

    /**
     * Returns the Android ID of the device.
     *
     * @param context  Any context for operation.
     * @return The Android ID of the device.
     */
    public static String getDefaultUserId(Context context) {
        // Needs no init. The tracker stores this value as "usi" and copies it into "ckp" for every
        // event.
        return Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }

    /**
     * This task only redirects the call to "requestDispatch".
     */
    private class DispatchTask implements Runnable {
        @Override
        public void run() {
            requestDispatch();
        }
    }
}
