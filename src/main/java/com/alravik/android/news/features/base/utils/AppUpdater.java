/*
 * Performs per-launch bookkeeping and one-time upgrade work when the installed version code is
 * greater than the stored one. tryAppUpdate reads the package version and updates launch
 * timestamps and counters. On an update it runs doAppUpdateTasks, which resets the feedback state,
 * deletes cached config files and old databases, clears the disk cache and migrates legacy site
 * codes, and then it stores the new version code. Every 90 days after install it resets the
 * feedback offsets. doAppUpdateConfigTasks is a separate step for callers to run once
 * configuration has loaded. Repositories come lazily from the Hilt singleton component through an
 * entry point and are cached in static fields.
 */
package com.alravik.android.news.features.base.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.alravik.android.configuration.IConfigurationRepository;
import com.alravik.android.content.news.articles.NewsContent;
import com.alravik.android.core_networking.ContentRetriever;
import com.alravik.android.news.features.configuration.ApplicationConfiguration;
import com.alravik.android.news.features.configuration.entities.LocalPropertiesConfiguration;
import com.alravik.android.news.features.local_storage.PreferencesManager;
import com.alravik.android.news.features.manage_publications.data.IPublicationRepository;
import com.alravik.android.news.features.manage_publications.domain.GetLocalPublicationsUseCase;
import com.alravik.android.news.features.manage_publications.domain.GetSelectedLocalPublicationUseCase;
import com.alravik.android.news.features.saved.SavedContent;

import dagger.hilt.EntryPoint;
import dagger.hilt.EntryPoints;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class AppUpdater {

    /**
     * Filled lazily by getConfigurationRepository.
     */
    private static IConfigurationRepository configurationRepository;

    /**
     * Lets static code obtain singleton-scoped repositories from Hilt without constructor
     * injection.
     */
    @EntryPoint
    @InstallIn(SingletonComponent.class)
    public interface PreferencesManagerEntryPoint {
        IPublicationRepository getPublicationRepository();
        IConfigurationRepository getConfigurationRepository();
    }

    /**
     * Filled lazily by getPublicationRepository; migrateSiteCodeToAppId reads this field directly
     * after priming it.
     */
    private static IPublicationRepository publicationRepository;


    public static final String TAG = "AppUpdater";
    public static final String LOG_TAG = "AppUpdater";

    /**
     *  Runs the update tasks when the installed version code is newer than the stored one.
     *  After config loads, call doAppUpdateConfigTasks for actions that depend on config.
     */
    public static void tryAppUpdate(Context context) {

        Long daysSinceInstall = null;

        //  Get previous code version code & current app code version
        int prevVersionCode = PreferencesManager.getCurrentAppCodeVersion(context);
        // Stays 0 if the package lookup fails; isAppCodeVersionKnown then keeps that 0 from being
        // stored.
        int curVersionCode = 0;

        boolean isAppUpdate = false;
        boolean isAppCodeVersionKnown = false;

        try {
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            curVersionCode = info.versionCode;
            isAppCodeVersionKnown = true;

            Log.d(LOG_TAG, "prevApp: " + prevVersionCode + ", curApp: " + curVersionCode);

            // Example: stored 120 and installed 121 gives an update; equal or lower codes do not.
            if (curVersionCode > prevVersionCode) {
                isAppUpdate = true;
                ApplicationConfiguration.isAppUpdate = true;
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(LOG_TAG, "Package name retrieved from getPackageName() not found by getPackageInfo().  " +
                    "Can't retrieve version code.  Must assume app update");
            // Because the version code is not saved in this case, update tasks run again on each
            // launch while the lookup keeps failing.
            isAppUpdate = true;
        }

        // These run on every launch before the update tasks, so on an update launch the
        // since-upgrade counter is incremented and then reset by doAppUpdateTasks.
        PreferencesManager.saveLastActivityTimestamp(context);
        PreferencesManager.incrementLaunchCounterAllTime(context);
        PreferencesManager.incrementLaunchCounterSinceUpgrade(context);

        if (isAppUpdate) {
            doAppUpdateTasks(context);

            //  Only save the version code if it could be read
            if(isAppCodeVersionKnown)
                PreferencesManager.setCurrentAppCodeVersion(context, curVersionCode);
        }

        daysSinceInstall = daysFromToday(PreferencesManager.getInstallDate(context));

        PreferencesManager.incrementLaunchCounterSinceAdFreeMessage(context);
        // Example: day 180 resets (180 % 90 == 0); day 0 is excluded, and a partial day is
        // truncated, so 89.9 days counts as 89.
        if (daysSinceInstall > 0 && (daysSinceInstall % 90) == 0) {
            //  We ask for feedback and rating every 90 days
            PreferencesManager.resetFeedbackRatingOffset(context);
            PreferencesManager.resetFeedbackContentOffset(context);
        }
    }


    /**
     * Milliseconds from initialDate to now divided by 86,400,000 (ms per day), truncated toward
     * zero; a date in the future yields zero or a negative count.
     */
    private static Long daysFromToday(Calendar initialDate) {
        Date before = new Date();
        Date after = new Date(initialDate.getTimeInMillis());

        Long difference = before.getTime() - after.getTime();

        return difference / 86400000;
    }

    private static void doAppUpdateTasks(Context context) {
        Log.d(LOG_TAG, "doAppUpdateTasks");

        PreferencesManager.resetLaunchCounterSinceUpgrade(context);
        PreferencesManager.resetFeedbackContentOffset(context);
        PreferencesManager.resetFeedbackRatingOffset(context);

        PreferencesManager.setCompletedFeedback(context, false);

        File localAppConfig = new File(ApplicationConfiguration.getFileName(context));

        // The exists check runs only if delete fails, so a file that was already absent is not
        // logged.
        if (!localAppConfig.delete() && localAppConfig.exists()) {
            Log.d(LOG_TAG, "Failed to delete local app config");
        }

        File localNavConfig = new File(NewsContent.getNavConfigFileName());

        if (!localNavConfig.delete() && localNavConfig.exists()) {
            Log.d(LOG_TAG, "Failed to delete local nav config");
        }

        deleteOldDatabases(context);
        ContentRetriever.clearDiskCache();
        migrateSiteCodeToAppId(context);

        return;
    }

    /**
     * Migrates the followed publication list from legacy site codes to appIds.
     */
    public static void migrateSiteCodeToAppId(Context context) {
        // Primes the static publicationRepository field, which the use cases below read directly;
        // it must run before them.
        getPublicationRepository(context);
        GetLocalPublicationsUseCase getLocalPublicationsUseCase = new GetLocalPublicationsUseCase(publicationRepository, null);
        List<String> offlineItems = getLocalPublicationsUseCase.invoke();

        // Don't do anything unless necessary
        if (offlineItems.isEmpty()) {
            return; // User hasn't followed any publications
        }

        LocalPropertiesConfiguration localProperties = LocalPropertiesConfiguration.getLocalPropsConfig(context);

        boolean changed = false;
        List<String> newOfflineItems = new ArrayList<>();
        for (String offlineItem: offlineItems) {
            // Is current item a site code?
            if (offlineItem.length() == 4) {
                // Convert this item to appId
                offlineItem = localProperties.getAppIdForLegacySiteCode(offlineItem);
                changed = true;
            }

            if (offlineItem != null) {
                newOfflineItems.add(offlineItem);
            }
        }

        // The list is written back only when at least one entry had four characters.
        if (changed) {
            getPublicationRepository(context).setFollowedPublicationListBlocking(newOfflineItems);
        }

        // The selected publication gets the same four-character conversion, independently of the
        // followed list.
        GetSelectedLocalPublicationUseCase useCase = new GetSelectedLocalPublicationUseCase(publicationRepository, getLocalPublicationsUseCase);
        String selectedSiteCode = useCase.invoke();
        if (selectedSiteCode.length() == 4) {
            getPublicationRepository(context).setSelectedPublicationBlocking(localProperties.getAppIdForLegacySiteCode(selectedSiteCode));
        }
    }

    /**
     * Each group of resets runs only when the loaded config requests it.
     */
    public static void doAppUpdateConfigTasks(Context context, ApplicationConfiguration config) {

        if (config.getAppReviewConfig().isReset()) {
            PreferencesManager.rateOrLeaveFeedback(context, false);
            PreferencesManager.setSnackbarDismissalCount(context, 0);
        }

        if (config.getAdFreePromptConfig().resetOnUpgrade()) {
            PreferencesManager.resetLaunchCountSinceAdFreeMessage(context);
            PreferencesManager.clearAdFreeToastDismissals(context);
            PreferencesManager.setAdFreeModalSeen(context, false);
            PreferencesManager.setAdFreeModalToDisplay(context, false);
            PreferencesManager.setAdFreeToastToDisplay(context, false);
            PreferencesManager.clearAdFreeToastCount(context);
            PreferencesManager.setPrimaryAdFreeToastComplete(context, false);
        }
    }

    /**
     * Reads the saved-articles file and records each item's "id" value in SavedContent; an item
     * that cannot be mapped is logged and skipped without stopping the loop.
     */
    @SuppressWarnings("unchecked")
    private static void transferSavedArticles(Context context){
        ObjectMapper mapper = new ObjectMapper();
        Object[] savedArticles = NewsContent.getContentFile(UrlProducer.getSavedArticlesFilePath(context));

        if (savedArticles != null) {

            System.out.println(savedArticles.length);


            for (Object savedArticle : savedArticles) {
                try {
                    Map<String, Object> props = mapper.convertValue(savedArticle, Map.class);
                    String guid = props.get("id").toString();
                    SavedContent.put(guid);
                } catch (Exception e) {
                    System.out.println("Mapper Failed");
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Runs the same database and disk-cache cleanup as an update, without the preference resets or
     * migration.
     */
    public static void cleanupAll(Context context){
        deleteOldDatabases(context);
        ContentRetriever.clearDiskCache();
    }

    //  Delete old database files
    public static void deleteOldDatabases(Context context){
        // Paths resolve to the databases folder beside the files directory; "%1s" pads to a
        // minimum width of one, so names are inserted unchanged.
        final String FILE_CACHE_DATABASE = "file_cache.db";
        final String STORAGE_ROOT = "%1s/databases/%2s";
        final String LEGACY_STORAGE_ROOT = "%1s/databases/%2s";
        final String LEGACY_DATABASE = "usa_today.db";
        String file = String.format(STORAGE_ROOT, context.getApplicationContext().getFilesDir().getParentFile().getPath(), FILE_CACHE_DATABASE);
        File fileToDelete = new File(file);

        // Only existing files are deleted, so a missing database produces no log.
        if (fileToDelete.exists() &&  !fileToDelete.delete()) {
            Log.d(LOG_TAG, "Failed to delete local file");
        }

        file = String.format(LEGACY_STORAGE_ROOT, context.getApplicationContext().getFilesDir().getParentFile().getPath(), LEGACY_DATABASE);
        File legacyFileToDelete = new File(file);
        if (legacyFileToDelete.exists() &&  !legacyFileToDelete.delete()) {
            Log.d(LOG_TAG, "Failed to delete local file");
        }

    }

    /**
     * Depth-first: children are removed before their directory, because File.delete fails on a
     * non-empty directory. If listFiles returns null, the directory delete is still tried and its
     * failure is logged.
     */
    public static void deleteFileOrDirectoryRecursively(File file) {
        if (file != null) {
            if (file.isDirectory()) {

                File[] contents = file.listFiles();

                if (contents != null) {
                    for (File f : contents) {
                        deleteFileOrDirectoryRecursively(f);
                    }
                }

            }

            if (!file.delete()) {
                Log.d(LOG_TAG, "Failed to delete local file");
            }
        }
    }

    /**
     * Synchronized so concurrent first calls resolve the entry point once; the application context
     * is passed because Hilt entry points are looked up on the application.
     */
    private synchronized static IPublicationRepository getPublicationRepository(Context context) {
        if (publicationRepository == null) {
            PreferencesManagerEntryPoint preferencesManagerEntryPoint = EntryPoints.get(
                    context.getApplicationContext(),
                    PreferencesManagerEntryPoint.class
            );
            publicationRepository = preferencesManagerEntryPoint.getPublicationRepository();
        }

        return publicationRepository;
    }

    private synchronized static IConfigurationRepository getConfigurationRepository(Context context) {
        if (configurationRepository == null) {
            PreferencesManagerEntryPoint preferencesManagerEntryPoint = EntryPoints.get(
                    context.getApplicationContext(),
                    PreferencesManagerEntryPoint.class
            );
            configurationRepository = preferencesManagerEntryPoint.getConfigurationRepository();
        }

        return configurationRepository;
    }
}
