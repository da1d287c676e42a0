/*
 * Sets up the application once per process. onCreate first does the steps every process needs: it
 * clears the zip path check, reads dependencies from a Hilt early entry point and registers the
 * notification modal callbacks. It then stops unless the process name equals the package name. In
 * the main process it initializes WebView storage, consent, measurement, ads, content patterns,
 * session tracking and navigation checks in a fixed order, and finally registers callbacks that
 * pause and resume Adjust with each activity. Install-referrer lookup is a separate static entry
 * point that records the referrer once in preferences.
 */
package com.alravik.android.news;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.os.StrictMode;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatDelegate;

import com.adjust.sdk.Adjust;
import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.alravik.android.ads.AdUtility;
import com.alravik.android.ads.ComScoreSidecarKt;
import com.alravik.android.ads.ConsentService;
import com.alravik.android.ads.prebid.PrebidManager;
import com.alravik.android.content.nav.entities.Navigation;
import com.alravik.android.content.news.articles.NewsContent;
import com.alravik.android.euclid_repository.tracking.SessionTracker;
import com.alravik.android.news.features.base.analytics.AnalyticsUtility;
import com.alravik.android.news.features.base.utils.TaboolaUtils;
import com.alravik.android.news.features.configuration.ApplicationConfiguration;
import com.alravik.android.news.features.deeplinks.DeepLinkUtilities;
import com.alravik.android.news.features.local_storage.PreferencesManager;
import com.alravik.android.news.features.notifications.NotificationModalLifeCycleCallbacks;
import com.alravik.android.news.receiver.PushIntentReceiver;
import com.alravik.android.news.utils.GupBucketSyncApiService;
import com.gu.toolargetool.TooLargeTool;

import dagger.hilt.android.EarlyEntryPoint;
import dagger.hilt.android.EarlyEntryPoints;

import dalvik.system.ZipPathValidator;

import java.util.List;

public class ApplicationCore extends Application {
    /**
     * Reset to false in every main-process onCreate.
     */
    protected boolean localyticsConfigured;

    /**
     * Gives onCreate its dependencies through Hilt's early entry point API, because an Application
     * is not field-injected here.
     */
    @EarlyEntryPoint
    interface ApplicationEarlyEntryPoint {
        NotificationModalLifeCycleCallbacks getNotificationModalCallbacks();
        GupBucketSyncApiService gupBucketSyncApiService();
        SessionTracker getSessionTracker();
    }

    @Override
    public void onCreate() {
        super.onCreate();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            // On API 34 and later the platform's default zip entry name check is removed, so names
            // containing ".." or starting with "/" no longer raise an exception when read.
            ZipPathValidator.clearCallback();
        }

        ApplicationEarlyEntryPoint accessor = EarlyEntryPoints.get(ApplicationCore.this, ApplicationEarlyEntryPoint.class);
        NotificationModalLifeCycleCallbacks notificationModalCallbacks = accessor.getNotificationModalCallbacks();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Registered before the process check, so on API 33 and later every process gets these
            // callbacks.
            registerActivityLifecycleCallbacks(notificationModalCallbacks);
        }

        // getCurrentProcessName returns "" when no running process matches this pid, which counts
        // as not main and ends setup here.
        if(!getCurrentProcessName().equals(getPackageName())) {
            // Not the main process, so skip the remaining initialization
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // From API 28 a WebView data directory cannot be shared between processes, and the
            // suffix must be set before any WebView is used in this process. The main process
            // keeps the same "_mainproc" directory on every launch.
            WebView.setDataDirectorySuffix("_mainproc");
        }
        TooLargeTool.startLogging(this);

        // Initialize OneTrust
        ConsentService.init(getApplicationContext(),getString(R.string.onetrust_app_id));
        // Initialize Adjust
        if (ConsentService.authorizationStatus(this.getApplicationContext(),ConsentService.ADJUST_ID) != ConsentService.DENIED) {
            AnalyticsUtility.initAdjust(ApplicationCore.this.getApplicationContext());
        } else {
            Adjust.setEnabled(false);
        }
        AdUtility.initDeviceTargetingId(this);
        AdUtility.initAmazonAds(getString(R.string.a9_app_id), this);

        initializeContentRetrievers();

        // Receives the bucket sync service from the entry point, so it must run after the accessor
        // lookup above.
        EuclidAppSidecarKt.initialize(this, accessor.gupBucketSyncApiService());

        ComScoreSidecarKt.init(
          this,
          getString(R.string.comscore_customer_id),
          getString(R.string.comscore_publisher_secret),
          getApplicationName(getApplicationContext())
        );

        localyticsConfigured = false;

        PrebidManager.initialize(this);

        SessionTracker sessionTracker = accessor.getSessionTracker();
        // The tracker instance comes from Hilt but is installed through a static initializer
        // together with this Application.
        SessionTracker.initialize(sessionTracker, ApplicationCore.this);
        // Navigation asks DeepLinkUtilities whether each URL can be shown, and the check is bound
        // to this Application as context.
        Navigation.setNavModuleUrlChecker(url -> DeepLinkUtilities.canDisplayNavUrl(ApplicationCore.this, url));

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        // Registered last, so Adjust resume and pause handling starts only after Adjust and the
        // other SDKs are set up.
        registerActivityLifecycleCallbacks(new AppActivityLifecycleCallbacks());
    }

    public static String getApplicationName(Context context) {
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        // Returns the label the package manager shows for this app, which ComScore receives as the
        // application name.
        return context.getPackageManager().getApplicationLabel(applicationInfo).toString();
    }

    /**
     * Protected so a subclass can supply different promo patterns.
     */
    protected void initializeContentRetrievers() {
        String[] promoPatterns = new String[]{
                "/in-depth/",
                "/storytelling/",
                "/20[0-2][0-9]{5}/"
        };
        NewsContent.setPromoUrlPatterns(promoPatterns);
    }

    public static void initInstallReferrer(Context context) {
        // The lookup runs only until a successful response has been stored; the connection reports
        // back asynchronously to the listener.
        if (!PreferencesManager.hasSentReferrerInfo(context)) {
            InstallReferrerClient referrerClient = InstallReferrerClient.newBuilder(context).build();
            referrerClient.startConnection(new InstallReferrerListener(context, referrerClient));
        }
    }

    protected Class<? extends BroadcastReceiver> getIntentReceiver() {
        return PushIntentReceiver.class;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    static class InstallReferrerListener implements InstallReferrerStateListener {
        private final Context appContext;
        private final InstallReferrerClient referrerClient;

        InstallReferrerListener(Context appContext, InstallReferrerClient referrerClient) {
            this.appContext = appContext;
            this.referrerClient = referrerClient;
        }

        @Override
        public void onInstallReferrerSetupFinished(int responseCode) {
            switch (responseCode) {
                case InstallReferrerClient.InstallReferrerResponse.OK:
                    // Connection established.
                    try {
                        // The sent flag is set before the referrer is read, so if that read throws
                        // the flag stays true and no later call retries.
                        PreferencesManager.referrerInfoSent(appContext, true);
                        PreferencesManager.setInstallReferrer(appContext, referrerClient.getInstallReferrer().getInstallReferrer());
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                    break;
                // In this case and the next the flag stays unset, so the next call to
                // initInstallReferrer tries again.
                case InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED:
                    // API not available on the current Play Store app.
                    break;
                case InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE:
                    // Connection couldn't be established.
                    break;
            }
        }

        @Override
        public void onInstallReferrerServiceDisconnected() {
        }
    }

    static class AppActivityLifecycleCallbacks implements ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) { /* Nothing */ }
        @Override
        public void onActivityStarted(Activity activity) { /* Nothing */ }
        @Override
        public void onActivityStopped(Activity activity) { /* Nothing */ }
        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) { /* Nothing */ }
        @Override
        public void onActivityDestroyed(Activity activity) { /* Nothing */ }

        /**
         * Short-circuits to false until the configuration is loaded, so getAppConfig is never
         * reached before then.
         */
        private Boolean isAdjustEnabled(Context context) {
            return ApplicationConfiguration.isConfigLoaded()
                && ApplicationConfiguration.getAppConfig(context).isAdjustEnabled(context);
        }

        @Override
        public void onActivityResumed(Activity activity) {
            // an activity wants to show it's UI to the user, or is in the process of returning to the foreground
            if (this.isAdjustEnabled(activity.getApplicationContext())) {
                Adjust.onResume();
            }
            // Runs on every resume whether or not Adjust is enabled.
            TaboolaUtils.setLastActivePair(activity);
            AnalyticsUtility.setIfClientIsInDarkMode(activity, PreferencesManager.getNightModeEnabled(activity));
        }

        @Override
        public void onActivityPaused(Activity activity) {
            // an activity no longer shows UI to the user
            if (this.isAdjustEnabled(activity.getApplicationContext())) {
                // Uses the same check as onActivityResumed, so Adjust only gets pause calls when
                // it would also get resume calls.
                Adjust.onPause();
            }
        }
    }

    // Enable Strict Mode for app debug testing.
    private void enableStrictMode() {
        // Every thread violation is only logged, never turned into a crash.
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
                .detectAll()
                .penaltyLog()
                .build());

        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder()
            .detectActivityLeaks()
            .detectFileUriExposure()
            .detectLeakedClosableObjects()
            .detectLeakedRegistrationObjects()
            .detectLeakedSqlLiteObjects()
            .penaltyLog();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // This detector exists only from API 31, hence the version check.
            builder.detectUnsafeIntentLaunch();
        }
        StrictMode.setVmPolicy(builder.build());
    }

    /**
     * Finds this process's name by matching its pid among the running app processes.
     */
    public String getCurrentProcessName() {
        int pid = android.os.Process.myPid();
        ActivityManager manager = (ActivityManager) this.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = null;
        if (manager != null) {
            runningAppProcesses = manager.getRunningAppProcesses();
        }
        if (runningAppProcesses != null) {
            for (ActivityManager.RunningAppProcessInfo procInfo : runningAppProcesses) {
                if (procInfo.pid == pid) {
                    return procInfo.processName;
                }
            }
            // The list was available but held no entry for this pid.
            return "";
        }
        // When the ActivityManager or its process list is null, the package name is returned, so
        // onCreate treats the process as the main one.
        return getPackageName();
    }
}
