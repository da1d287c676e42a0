package com.alravik.android.news

import android.content.ContentProvider
import android.content.pm.PackageManager
import androidx.work.impl.WorkManagerImpl

/**
 * The application as the tests' host creates it. Android creates the manifest's content providers
 * (highest initOrder first: Firebase's, then androidx.startup's with the app's EuclidInitializer and
 * PlayInitializer) before Application.onCreate; Robolectric does not, so they are attached here in
 * that order. WorkManager's static instance outlives an earlier test's application and is cleared.
 */
class RobolectricEuclidApp : EuclidApp() {
    override fun onCreate() {
        WorkManagerImpl.setDelegate(null)
        val flags = PackageManager.GET_PROVIDERS or PackageManager.GET_META_DATA
        packageManager.getPackageInfo(packageName, flags).providers.orEmpty()
            .sortedByDescending { it.initOrder }
            .forEach { (Class.forName(it.name).getDeclaredConstructor().newInstance() as ContentProvider).attachInfo(this, it) }
        super.onCreate()
    }
}
