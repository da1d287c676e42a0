/*
 * Shows the system splash screen while app configuration loads, then opens either the main
 * navigation screen or onboarding and finishes itself. onCreate holds the splash on screen and
 * subscribes to the loader's loaded flow. It then calls continueCreate, which starts loading the
 * configs and does one-time launch setup. A true emission runs configLoaded, which initializes
 * remote config, logs the launch and calls proceed. proceed shares the stopped and proceeding
 * flags with onStop under the activity's lock, so navigation happens at most once and never after
 * the activity has stopped.
 */
package com.alravik.android.news.features.splash;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.splashscreen.SplashScreen;
import androidx.lifecycle.FlowLiveDataConversions;

import com.alravik.android.configuration.entities.IabSku;
import com.alravik.android.content.nav.entities.Navigation;
import com.alravik.android.content.news.articles.NewsContent;
import com.alravik.android.news.R;
import com.alravik.android.news.features.base.analytics.AnalyticsUtility;
import com.alravik.android.news.features.configuration.ApplicationConfiguration;
import com.alravik.android.news.features.configuration.AutoNavUserHomeTracker;
import com.alravik.android.news.features.configuration.ConfigLoader;
import com.alravik.android.news.features.configuration.RemoteConfig;
import com.alravik.android.news.features.configuration.entities.atoms.AtomsConfiguration;
import com.alravik.android.news.features.front.ActivityNavigation;
import com.alravik.android.news.features.local_storage.PreferencesManager;
import com.alravik.android.news.features.onboarding.ActivityOnBoard;
import com.alravik.android.news.features.onboarding.OnBoardingView;
import com.alravik.android.news.features.subscriptions.SubscriptionUtility;
import com.alravik.android.news.settings.UpdateDownloadedArticles;
import com.alravik.android.subscriptions.SubscriptionManager;
import com.alravik.android.utils.StringTags;

import java.util.List;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;
import timber.log.Timber;

/**
 * Loading screen, displays during the brief early load period
 */
@AndroidEntryPoint
public class ActivityLoading extends Hilt_ActivityLoading {
    /**
     * Tag for the Timber log line written when offline downloads start on launch.
     */
    private static final String LOG_TAG = "ActivityLoading";

    /**
     * Value of the all-time launch counter that marks the first launch; only then may proceed
     * force night mode.
     */
    private static final int FIRST_LOADING_COUNT = 1;
    @Inject
    ConfigLoader configLoader;

    /**
     * Set in onStop under this object's lock; once true, proceed no longer starts a destination
     * screen, and nothing resets it for this instance.
     */
    private boolean stopped = false;

    /**
     * Set by the first proceed call that passes its guard, so later calls, such as a repeated true
     * emission, skip navigation.
     */
    private boolean proceeding = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        //Keeping splash screen on screen until configs are loaded
       SplashScreen splashScreen =  SplashScreen.installSplashScreen(this);
        // The condition always returns true, so the splash stays up until this activity finishes
        // after starting its destination in proceed.
        splashScreen.setKeepOnScreenCondition(() -> true);

        super.onCreate(savedInstanceState);

        // Observation is tied to this activity's lifecycle, and only true values lead on; false
        // emissions are ignored.
        FlowLiveDataConversions.asLiveData(configLoader.getConfigsLoadedFlow()).observe(this, isLoaded -> {
            if (isLoaded) {
                configLoaded();
            }
        });

        continueCreate();
    }

    private void continueCreate() {
        // Completion reaches this activity through the flow observed in onCreate.
        configLoader.loadAllConfigs();

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Stores the current display's width and height in pixels in preferences.
        PreferencesManager.setScreenSize(getApplicationContext(), dm.widthPixels, dm.heightPixels);
        // remove the status bar
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        SubscriptionUtility.coldStart(this);

        //Calling first time to setup shared data
        PreferencesManager.hasEverStarted(getApplicationContext());
        // setup sticky paywall message
        PreferencesManager.setStickyPaywallMessageDismissed(this, false);
        //Clear the video content that has been viewed before the app was close
        PreferencesManager.clearViewedVideoContentIds(this);
    }

    /**
     * Runs on each true emission of the loaded flow; proceed's guard keeps repeated runs from
     * navigating again.
     */
    private void configLoaded() {
        // Initialize the remote config.
        RemoteConfig.init(getApplicationContext(), /* callback= */null);

        // make sure we get fresh publication-specific configuration
        ApplicationConfiguration.getAppConfig(getApplicationContext());
        AnalyticsUtility.trackAppLaunchEvent(getApplicationContext(), ApplicationConfiguration.getAppConfig(this).getPublicationName());

        proceed();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Update the Auto Nav tracking of user home launches
        AutoNavUserHomeTracker.update();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The tracker is updated on every start, resume, pause and stop of this screen.
        AutoNavUserHomeTracker.update();
    }

    @Override
    public void onResume() {
        super.onResume();
        AutoNavUserHomeTracker.update();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Coming back after a stop relaunches this activity as a fresh task and finishes this
        // instance, because stopped stays true here and this instance could never proceed.
        final Intent intent = new Intent(this, getClass());
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void onStop() {
        // Takes the same lock as the synchronized proceed, so a proceed already running finishes
        // before stopped is set, and later calls see it.
        synchronized (this) {
            stopped = true;
        }

        // Update the Auto Nav tracking of user home launches
        AutoNavUserHomeTracker.update();

        super.onStop();
    }

    /**
     * Checks appropriate displays and initiates starting new activity.
     * <p>
     * Synchronized so that we do not proceed more than once.
     */
    public synchronized void proceed() {

        // Navigation runs at most once per instance and never after onStop; the paid-trial check
        // and subscription tracking at the end run on every call regardless.
        if (!stopped && !proceeding) {
            proceeding = true;
            // The user is sent to onboarding until it has been acknowledged, and to navigation
            // after that.
            final boolean onBoardingDisplayed = OnBoardingView.isOnBoardingAcknowledged(getApplicationContext());
            Intent destinationIntent;
            if (onBoardingDisplayed) {
                destinationIntent = new Intent(this, ActivityNavigation.class);
            } else {
                destinationIntent = new Intent(this, ActivityOnBoard.class);
            }

            destinationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            destinationIntent.putExtra(StringTags.FROM_INITIAL_LAUNCH, true);

            // Start the process of downloading all the articles and media items for
            // offline reading if it is enabled in preferences
            downloadArticlesOnLaunch();

            final boolean shouldDisplayNightModeOnFirstLaunch =
                    ApplicationConfiguration
                            .getAppConfig(this)
                            .isNightModeEnabled();
            // For example, a counter of 1 equals FIRST_LOADING_COUNT and counts as the first
            // launch, while 2 or more does not; night mode is forced only on that launch and only
            // if the publication config enables it.
            final boolean isFirstLaunch = PreferencesManager
                    .getLaunchCounterAllTime(ActivityLoading.this) == FIRST_LOADING_COUNT;

            if (shouldDisplayNightModeOnFirstLaunch && isFirstLaunch) {
                // Set before the destination starts, so it opens already in night mode; the
                // setting applies app-wide.
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
            }

            startActivity(destinationIntent);

            // Finish this activity
            finish();
        }

        paidTrialEndValidation();

        AnalyticsUtility.trackSubscriptionDuration(this);
    }

    /**
     * Asks the subscription manager to check for the end of a paid trial on the first configured
     * access SKU, only when the config's adjust flag and the paid-trial preference are both on and
     * at least one SKU exists; the callback records a paid-trial analytics event.
     */
    private void paidTrialEndValidation() {
        ApplicationConfiguration appConfig = ApplicationConfiguration.getAppConfig(this);
        List<IabSku> accessSkus = AtomsConfiguration.INSTANCE.getAccessSkus();
        // The emptiness check comes last but still runs before get(0), so an empty SKU list skips
        // validation rather than failing.
        if(appConfig.isAdjustEnabled(this) && com.alravik.android.content.utils.prefs.PreferencesManager.getPaidTrialEnable(this) && accessSkus.isEmpty() == false) {
            SubscriptionManager.validatePaidTrialSubscriptionEnd(
                    accessSkus.get(0).getSku(),
                    () -> {
                        AnalyticsUtility.trackPaidTrialSubmit(this);
                        return null;
                    });
        }
    }

    /**
     * Does nothing unless the offline-reading-on-launch preference is on.
     */
    private void downloadArticlesOnLaunch() {
        if (PreferencesManager.getOfflineReadingOnLaunch(getApplicationContext())) {
            Timber.tag(LOG_TAG).d("Load articles for offline reading");
            AnalyticsUtility.trackOfflineReadingStartOnLaunch(getApplicationContext());
            // The download task is posted to the main thread's queue, so it runs after the current
            // work finishes rather than inline within proceed.
            final Handler startDownloadHandler = new Handler(Looper.getMainLooper());

            // The navigation passed to the download task is built from the bundled raw nav_config
            // resource.
            Navigation navigation = NewsContent.getNavigation(getApplicationContext(), R.raw.nav_config, null);
            startDownloadHandler.post(new UpdateDownloadedArticles(navigation, getApplicationContext(), null));
        }
    }
}
