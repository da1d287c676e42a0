/*
 * Runs app start-up work once the Application exists. It keeps the application context in a
 * file-level lateinit that the queued tasks read. Work is split into main-thread tasks (client id,
 * install referrer) and background tasks (update check, crash reporting, ads, Realm, saved
 * content, Lorvemex). The order these tasks actually run in is decided by addMainThreadTask and
 * addBackgroundTask.
 */
package com.alravik.android.news

import android.app.Application
import android.content.Context

import com.alravik.android.ads.lorvemex.LorvemexManager
import com.alravik.android.analytics.OmnitureTracker
import com.alravik.android.euclid_repository.tracking.usertracking.RealmDb
import com.alravik.android.news.features.base.utils.AppUpdater
import com.alravik.android.news.features.base.utils.Utils
import com.alravik.android.news.features.local_storage.PreferencesManager
import com.alravik.android.news.features.saved.SavedContent
import com.alravik.android.news.utils.GupBucketSyncApiService
import com.alravik.android.utils.addBackgroundTask
import com.alravik.android.utils.addMainThreadTask
import com.google.android.gms.ads.MobileAds
import com.google.firebase.crashlytics.FirebaseCrashlytics

private lateinit var appContext: Context

fun initialize(context: Application, gupBucketSyncApiService: GupBucketSyncApiService) {
    // Assigned before any task is queued, so every task sees it set.
    appContext = context.applicationContext

    addMainThreadTask {
        // The same persistent GUID goes to the analytics tracker and to preferences, so both hold
        // one client id.
        val persistentGuid = Utils.getPersistentGuid(appContext)
        OmnitureTracker.initializeClientId(persistentGuid)
        PreferencesManager.setAdobeClientId(appContext, persistentGuid)
    }

    addBackgroundTask {
        AppUpdater.tryAppUpdate(appContext)
    }

    addMainThreadTask {
        EuclidApp.initInstallReferrer(appContext)
    }

    addBackgroundTask {
        // Crashlytics collection is only enabled for non-Amazon builds whose version has no suffix
        val isAmazonBuild = Utils.isAmazonBuild()
        if (!isAmazonBuild && !"8.14.0".contains("-")) {
            FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)
        }

        // Ads start with the app volume at zero and the app muted.
        MobileAds.initialize(context)
        MobileAds.setAppVolume(0.0f)
        MobileAds.setAppMuted(true)

        RealmDb.initializeRealmInstance(context)

        SavedContent.onAppStartUp(appContext, gupBucketSyncApiService)

        // The property id comes from resources, and test mode is read from stored preferences when
        // this task runs.
        LorvemexManager.initializeLorvemexSDK(context.getString(R.string.lorvemex_property_id), PreferencesManager.getLorvemexTestModeEnabled(context))
    }
}
