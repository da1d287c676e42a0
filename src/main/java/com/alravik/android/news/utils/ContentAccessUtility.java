/*
 * Decides once per process whether subscription content gating is active, and gives the rest of
 * the app access checks, manager instances and a fail-open dialog. isEnabled is the gate for every
 * other path. On its first call it looks for a marker class in the build and, if that class is
 * found, runs initialize. It caches the outcome in two static fields that are never reset.
 * getInstance and queryForUpdates create a new ContentAccessManager only while gating is enabled;
 * otherwise they return null or do nothing. hasAccess grants access when gating is off.
 */
package com.alravik.android.news.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;

import com.alravik.android.news.R;
import com.alravik.android.configuration.entities.Environment;
import com.alravik.android.news.features.base.analytics.AnalyticsUtility;
import com.alravik.android.news.features.configuration.ApiEnvironmentManager;
import com.alravik.android.news.features.configuration.ApplicationConfiguration;
import com.alravik.news.local.contentaccess.ContentAccessManager;

/**
 * Utility class for working with Firefly content access service.
 */
public class ContentAccessUtility {

    /**
     * Fully qualified name of the marker class; the concatenation yields one ordinary class name
     * for Class.forName to look up.
     */
    private static final String ENABLER_CLASS_NAME_PART = "com.alravik.android.news" + "." + "ContentAccessControlEnabler";
    /**
     * Cached result of isEnabled, meaningful only once the initialized flag below is true.
     */
    private static boolean isEnabled = false;
    /**
     * Set after the first isEnabled call whatever its outcome, so later calls return the cached
     * value without repeating the class lookup or initialize.
     */
    private static boolean initialized = false;

    /**
     * Initializes the {@link ContentAccessManager} with Firefly configuration variables.
     * 
     * @return true if successful, false if not, either because Firefly service is disabled, or Firefly configuration variables are not
     *         all set.
     */
    public static boolean initialize(Context context) {

        // This local shadows the static field of the same name and only records whether this call
        // reached ContentAccessManager.initialize.
        boolean initialized = false;

        ApplicationConfiguration config = ApplicationConfiguration.getAppConfig(context);

        final boolean fireflyDisabled = !config.getFireFlyConfig().isFireflyEnabled();

        if (!fireflyDisabled) {

            if (config.isFireflyConfigured()) {

                String fireflyWebFlowBaseUrl = null;
                String fireflyGatewayBaseUrl = null;

                // Both base URLs come from the currently selected API environment; if either is
                // missing, setup ends with false before any key resource or config value is read.
                final Environment env = ApiEnvironmentManager.getApiEnvironment(context.getApplicationContext());
                fireflyGatewayBaseUrl = env.getFireflyGatewayBaseUrl();
                fireflyWebFlowBaseUrl = env.getFireflyWebFlowBaseUrl();

                if (fireflyGatewayBaseUrl == null || fireflyWebFlowBaseUrl == null) {
                    return false;
                }

                // resource identifiers for the strings that hold the parts of
                // the Firefly vendor key
                final Resources resources = context.getResources();
                // getIdentifier returns 0 for a name not present in the package, so a build
                // lacking any one of these four string resources skips initialization and the
                // method returns false.
                final int vendorKeyPart1Id = resources.getIdentifier("chunkone", "string", context.getPackageName());
                final int vendorKeyPart2Id = resources.getIdentifier("parttwo", "string", context.getPackageName());
                final int vendorKeyPart3Id = resources.getIdentifier("sectionthree", "string", context.getPackageName());
                final int vendorKeyPart4Id = resources.getIdentifier("episodefour", "string", context.getPackageName());

                if (vendorKeyPart1Id != 0 && vendorKeyPart2Id != 0 && vendorKeyPart3Id != 0 && vendorKeyPart4Id != 0) {

                    // The key is the four resource strings joined in this fixed order with no
                    // separator.
                    final String vendorKey = resources.getString(vendorKeyPart1Id) + resources.getString(vendorKeyPart2Id)
                            + resources.getString(vendorKeyPart3Id) + resources.getString(vendorKeyPart4Id);

                    final String fireflyMarketId = config.getFireflyMarketId();
                    final String fireflyPublicationCode = config.getFireflyPublicationCode();
                    final String fireflyUnitNumber = config.getFireflyUnitNumber();
                    final String fireflyPurchaseableSku = config.getPurchaseableSku();
                    final boolean iabPurchaseTrackingApiCallsEnabled = config.getIabPurchaseTrackingApiCallsEnabled();
                    final String iabPurchaseTrackingApiUrl = config.getIabPurchaseTrackingApiUrl();

                    // Apart from the URLs, the key and the literal arguments, every value passed
                    // here comes from the application configuration read above.
                    ContentAccessManager.initialize("ff", vendorKey, fireflyPurchaseableSku, -1, -1, fireflyMarketId,
                            fireflyPublicationCode, fireflyUnitNumber, fireflyWebFlowBaseUrl, fireflyGatewayBaseUrl,
                            iabPurchaseTrackingApiCallsEnabled, iabPurchaseTrackingApiUrl);

                    initialized = true;
                }
            }
        }
        // False on every path that stops early: service disabled, not configured, a missing base
        // URL or a missing key resource.
        return initialized;
    }

    /**
     * Queries Firefly for access status. This invokes the {@link ContentAccessManager#queryForAccess} method with the
     * <i>performAccessCheckOnly</i> parameter set to true.
     */
    public static void queryForUpdates(Context context) {
        // Unlike the public getInstance, this passes true for disposeThisOnQueryComplete and
        // supplies a listener; the manager is only held in this local, so no reference outlives
        // the call.
        final ContentAccessManager cam = ContentAccessUtility.getInstance(context, true, new ContentAccessManager.CamEventListener() {

            @Override
            public void userSubscribed() {}

            @Override
            public void userSubscriptionFailedSoFailOpen() {}

            // Login is the only event with an effect here: its correlation id becomes the
            // analytics user id, and every other callback is ignored.
            @Override
            public void userLoggedIn(String correlationId) {
                AnalyticsUtility.setLocalyticsUserId(correlationId);
            }

            @Override
            public void accountCreatedAndUserLoggedIn(String correlationId) {}

            @Override
            public void subscriptionPurchasableStateChanged() {}

            @Override
            public void subscriptionFlowRequested() {}

            @Override
            public void accessStateUpdated(boolean hasAccess) {}

            @Override
            public void onError(Exception e) {}
        });

        // Null when gating is disabled, in which case no query is made.
        if (cam != null) {
            cam.queryForAccess(true);
        }
    }

    /**
     * Returns null when content access control is disabled, so callers must null-check; otherwise
     * each call builds a new manager with no listener.
     */
    public static ContentAccessManager getInstance(Context context) {
        return getInstance(context, false, null);
    }

    private static ContentAccessManager getInstance(Context context, boolean disposeThisOnQueryComplete,
            ContentAccessManager.CamEventListener listener) {
        // Calling isEnabled here can trigger the one-time initialization, so the first getInstance
        // call may also configure ContentAccessManager.
        return !isEnabled(context) ? null : new ContentAccessManager(context, disposeThisOnQueryComplete, listener);
    }

    /**
     * Determines if user has access.
     * 
     * @return the testing override value if access checks are bypassed; otherwise true if content access control is not
     *         enabled, else the result of {@link ContentAccessManager#hasAccess}.
     */
    public static boolean hasAccess(Context context) {

        // Defaults to true, so users keep access whenever gating is disabled or its initialization
        // failed.
        boolean hasAccess = true;

        // The testing override takes priority and is checked before isEnabled, so it can answer
        // without initialization ever running.
        if (TestingRuntimeVariablesUtility.ContentAccessUtility.bypassHasAccess) {
            hasAccess = TestingRuntimeVariablesUtility.ContentAccessUtility.hasAccess;

        } else {
            if (isEnabled(context)) {

                hasAccess = ContentAccessManager.hasAccess(context);

            }
        }

        return hasAccess;
    }

    /**
     * Determines if <i>content access control</i> is enabled by checking for presence of the ContentAccessControlEnabler class in the app's
     * build.
     * 
     * @return true if <i>content access control</i> is enabled, false if not.
     */
    public static boolean isEnabled(Context context) {

        // Example: with no marker class in the build, forName throws, the exception is swallowed,
        // isEnabled stays false and initialized becomes true, so gating stays off for the rest of
        // the process.
        if (!initialized) {
            Class<?> contentAccessEnablerMarker = null;

            try {
                contentAccessEnablerMarker = Class.forName(ENABLER_CLASS_NAME_PART);
            } catch (Exception e) {}

            if (contentAccessEnablerMarker != null) {
                isEnabled = initialize(context);
            }
            // Set even when initialize returned false, so a failed setup is not retried on later
            // calls.
            initialized = true;
        }

        return isEnabled;
    }

    /**
     * Builds, but does not show, a dialog with the fail-open error message and an OK button that
     * only dismisses it.
     */
    public static AlertDialog getAlertDialog(Activity activity) {
        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity).setMessage(R.string.error_message_fail_open)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

        return alertDialogBuilder.create();
    }
}
