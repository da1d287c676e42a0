package com.alravik.android.news

import android.content.ComponentName
import android.content.ContentProvider
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.startup.AppInitializer
import androidx.work.impl.WorkManagerImpl
import com.alravik.android.alravik_user_platform.GupContent
import com.alravik.android.content.news.articles.NewsContent
import com.alravik.android.core_networking.ContentRetriever
import com.alravik.android.core_networking.ObjectCache
import com.alravik.android.news.features.base.analytics.AnalyticsUtility
import com.alravik.android.news.features.base.front.FrontUtilities
import com.alravik.android.news.features.base.utils.AppUpdater
import com.alravik.android.news.features.base.utils.Utils
import com.alravik.android.news.features.configuration.AppConfigTasks
import com.alravik.android.news.features.configuration.ApplicationConfiguration
import com.alravik.android.news.features.configuration.entities.atoms.AtomsConfiguration
import com.alravik.android.subscriptions.SubscriptionManager
import com.alravik.android.subscriptions.SubscriptionStore
import com.android.vending.billing.StoreBillingService
import com.bumptech.glide.Glide
import com.facebook.soloader.SoLoader
import com.google.firebase.sessions.SessionLifecycleService
import com.urbanairship.Airship
import dagger.hilt.EntryPoints
import java.lang.reflect.Field
import java.lang.reflect.Modifier
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * The application as the tests' host creates it. Android creates the manifest's content providers
 * (highest initOrder first: Firebase's, then androidx.startup's with the app's EuclidInitializer and
 * PlayInitializer) before Application.onCreate; Robolectric does not, so they are attached here in
 * that order. WorkManager's and androidx.startup's static instances outlive an earlier test's application and
 * are cleared, and so are the app's own static holders: Android starts each run in a fresh process, where they
 * are unset (see [freshProcess]).
 * No native library loads on the host JVM: SoLoader runs in its test mode (loading is a no-op).
 * Android names the app's process after its package (WorkManager runs work only in that process) and
 * reports the machine's working connection as a validated internet network; Robolectric does neither.
 * Robolectric binds no service by itself: Firebase's session service is bound to its own binder.
 * A device has the store's billing service; Robolectric has none: the stand-in that answers as the store for an
 * account without purchases is registered.
 * Android ends the app on an exception no thread catches; here the first one is kept as [crash] and
 * AppDriver fails the test with it (Crashlytics hands it on to this handler).
 */
class RobolectricEuclidApp : EuclidApp() {
    override fun onCreate() {
        SoLoader.setInTestMode()
        crash = null
        Thread.setDefaultUncaughtExceptionHandler { thread, e ->
            System.err.println("FATAL EXCEPTION in ${thread.name}")
            e.printStackTrace()
            if (crash == null) crash = e
        }
        applicationInfo.processName = packageName
        val network = getSystemService(ConnectivityManager::class.java)
        shadowOf(network.getNetworkCapabilities(network.activeNetwork)).apply {
            addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        }
        WorkManagerImpl.setDelegate(null)
        WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }.set(null, null)
        AppInitializer::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        freshProcess()
        val sessions = ComponentName(this, SessionLifecycleService::class.java)
        val binder = Robolectric.buildService(SessionLifecycleService::class.java).create().get().onBind(Intent().setComponent(sessions))
        shadowOf(this).setComponentNameAndServiceForBindService(sessions, binder)
        val store = ComponentName("com.android.vending", "com.android.vending.billing.StoreBillingService")
        shadowOf(packageManager).addServiceIfNotPresent(store)
        shadowOf(packageManager).addIntentFilterForService(store, IntentFilter("com.android.vending.billing.InAppBillingService.BIND"))
        shadowOf(this).setComponentNameAndServiceForBindService(store, StoreBillingService())
        val flags = PackageManager.GET_PROVIDERS or PackageManager.GET_META_DATA
        packageManager.getPackageInfo(packageName, flags).providers.orEmpty()
            .sortedByDescending { it.initOrder }
            .forEach { (Class.forName(it.name).getDeclaredConstructor().newInstance() as ContentProvider).attachInfo(this, it) }
        super.onCreate()
        // The earlier application's activities are closed only when this test starts its first one (AppDriver), and
        // their calls would look the repository up through their own application: a fresh process has only this one
        ApplicationConfiguration::class.java.getDeclaredField("configurationRepository").apply { isAccessible = true }
            .set(null, EntryPoints.get(this, ApplicationConfiguration.ApplicationConfigurationEntryPoint::class.java).configurationRepository)
    }

    /**
     * The app's static holders as a fresh process has them: unset, empty or false. In one JVM they keep
     * an earlier test's application: objects of its Hilt component (repositories, entry points, the gup
     * preferences), the loaded config and navigation, services of its Retrofit, caches, flags and tasks,
     * Glide with its loaders, and Airship (its stand-in) with its listeners.
     */
    private fun freshProcess() {
        fun reset(field: Field, owner: Any?) {
            field.isAccessible = true
            when (val value = field.get(owner)) {
                is MutableMap<*, *> -> value.clear()
                is MutableCollection<*> -> value.clear()
                is Boolean -> field.set(owner, false)
                else -> if (!Modifier.isFinal(field.modifiers)) field.set(owner, null)
            }
        }
        fun unset(owner: Class<*>, vararg names: String) = names.forEach { reset(owner.getDeclaredField(it), null) }
        // The earlier application's subscriptions end with it: its billing connection closes, and there is no instance
        SubscriptionManager.disable()
        unset(ApplicationConfiguration::class.java, "appConfig", "configurationRepository",
            "applicationConfigurationLegacyDataSource", "rawConfigLoaded", "remoteConfigLoaded", "isAppUpdate")
        unset(Utils::class.java, "publicationRepository", "configurationRepository")
        unset(AppUpdater::class.java, "publicationRepository", "configurationRepository")
        unset(FrontUtilities::class.java, "entryPoint", "localPublicationsUseCase", "selectedLocalPublicationUseCase")
        unset(SubscriptionStore::class.java, "gupLocalDataSource", "subscriptionSharedPreferences", "gupFailOpen",
            "iabFailure", "subscriptionsLiveData")
        unset(SubscriptionManager::class.java, "initialized", "userListeners")
        unset(AppConfigTasks::class.java, "tasks", "appTasksHaveRun")
        unset(NewsContent::class.java, "navConfig", "navConfigInitialized", "rawConfigLoaded", "navConfigUrl",
            "newsContentService", "newsContentServiceInitialized")
        unset(ContentRetriever::class.java, "generalService")
        unset(GupContent::class.java, "gupService")
        unset(AnalyticsUtility::class.java, "appContext")
        AtomsConfiguration.run {
            modules = emptyMap(); accessSkus = emptyList(); featureSkus = emptyMap(); allSkus = emptyList()
            configLoaded = false; remoteConfigLoaded = false
        }
        ObjectCache.clear()
        Glide.tearDown()
        // Airship's stand-in takes off once per process, with the listeners of the application it took off with
        unset(Airship::class.java, "flying", "pendingCallbacks", "applicationContext")
        listOf(Airship.push, Airship.channel, Airship.privacyManager).forEach { state ->
            state.javaClass.declaredFields.filterNot { Modifier.isStatic(it.modifiers) }.forEach { reset(it, state) }
        }
    }

    companion object {
        @Volatile
        var crash: Throwable? = null
    }
}
