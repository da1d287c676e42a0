package com.alravik.android.news

import android.content.ComponentName
import android.content.ContentProvider
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.startup.AppInitializer
import androidx.work.impl.WorkManagerImpl
import com.facebook.soloader.SoLoader
import com.google.firebase.sessions.SessionLifecycleService
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * The application as the tests' host creates it. Android creates the manifest's content providers
 * (highest initOrder first: Firebase's, then androidx.startup's with the app's EuclidInitializer and
 * PlayInitializer) before Application.onCreate; Robolectric does not, so they are attached here in
 * that order. WorkManager's and androidx.startup's static instances outlive an earlier test's application and
 * are cleared.
 * No native library loads on the host JVM: SoLoader runs in its test mode (loading is a no-op).
 * Android names the app's process after its package (WorkManager runs work only in that process) and
 * reports the machine's working connection as a validated internet network; Robolectric does neither.
 * Robolectric binds no service by itself: Firebase's session service is bound to its own binder.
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
        val sessions = ComponentName(this, SessionLifecycleService::class.java)
        val binder = Robolectric.buildService(SessionLifecycleService::class.java).create().get().onBind(Intent().setComponent(sessions))
        shadowOf(this).setComponentNameAndServiceForBindService(sessions, binder)
        val flags = PackageManager.GET_PROVIDERS or PackageManager.GET_META_DATA
        packageManager.getPackageInfo(packageName, flags).providers.orEmpty()
            .sortedByDescending { it.initOrder }
            .forEach { (Class.forName(it.name).getDeclaredConstructor().newInstance() as ContentProvider).attachInfo(this, it) }
        super.onCreate()
    }

    companion object {
        @Volatile
        var crash: Throwable? = null
    }
}
