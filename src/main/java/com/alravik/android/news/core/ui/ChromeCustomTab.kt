/*
 * Binds to a browser's Custom Tabs service and opens URLs in a custom tab locked to that browser's
 * package. The constructor binds and at once asks for warmup and a URL prefetch. While the client
 * is not yet connected these calls only set pending flags, and the connection callback replays
 * them when the client arrives. The session is built lazily from the client and callback and is
 * reused by buildIntent. Call unbindService when finished.
 */
package com.alravik.android.news.core.ui

import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.BitmapFactory

import androidx.browser.customtabs.CustomTabsCallback
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsIntent
import androidx.browser.customtabs.CustomTabsServiceConnection
import androidx.browser.customtabs.CustomTabsSession
import androidx.core.net.toUri

class ChromeCustomTab(
    private val context: Context,
    private val url: String?,
    private val callback: CustomTabsCallback?
) {
    private var client: CustomTabsClient? = null
    private var session: CustomTabsSession? = null
    /**
     * Pending requests. Each stays true until the matching call succeeds against a connected
     * client.
     */
    private var mayLaunchWhenReady = false
    private var warmupWhenReady = false

    private var packageName: String? = null

    private val connection = object : CustomTabsServiceConnection() {
        override fun onCustomTabsServiceConnected(name: ComponentName, client: CustomTabsClient) {
            this@ChromeCustomTab.client = client
            if (warmupWhenReady) {
                warmup()
            }
            if (mayLaunchWhenReady) {
                mayLaunch()
            }
        }

        // Dropping both means getSession builds a fresh session after any later reconnection.
        override fun onServiceDisconnected(name: ComponentName) {
            client = null
            session = null
        }
    }

    init {
        bindCustomTabService()
        warmup()
        mayLaunch()
    }

    /**
     * Returns null before connection or when no callback was given. Once created, the session is
     * reused until disconnect.
     */
    private fun getSession(): CustomTabsSession? {
        if (callback != null && session == null) {
            session = client?.newSession(callback)
        }
        return session
    }

    private fun warmup() {
        // The flag is set before the client check, so a call made before connection is remembered
        // and replayed.
        warmupWhenReady = true
        client?.let {
            warmupWhenReady = false
            it.warmup(0L)
        }
    }

    private fun mayLaunch() {
        val session = getSession()
        // A null url returns before the flag is set, so no prefetch is left pending.
        val url = url ?: return

        mayLaunchWhenReady = true
        // Without a callback there is never a session, so the flag stays true and each connection
        // retries without effect.
        if (client != null && session != null) {
            session.mayLaunchUrl(url.toUri(), null, null)
            mayLaunchWhenReady = false
        }
    }

    /**
     * Returns early when already connected. If no browser supports Custom Tabs, packageName stays
     * null and show returns false.
     */
    private fun bindCustomTabService() {
        if (client != null) {
            return
        }

        val supportedPackage = supportedPackage(context) ?: return
        packageName = supportedPackage
        CustomTabsClient.bindCustomTabsService(context, supportedPackage, connection)
    }

    /**
     * Unbinding a connection that was never bound throws IllegalArgumentException. It is
     * swallowed, so this can be called whether or not binding happened.
     */
    fun unbindService() {
        try {
            context.unbindService(connection)
        } catch (e: IllegalArgumentException) {
            // Do nothing
        }
    }

    fun buildIntent(): CustomTabsIntent {
        return CustomTabsIntent.Builder(getSession())
            .setUrlBarHidingEnabled(true)
            .setShowTitle(true)
            .setCloseButtonIcon(
                BitmapFactory.decodeResource(
                    context.resources,
                    R.drawable.ic_arrow_back_24_white
                )
            )
            .build()
    }

    fun show(url: String, customTabsIntent: CustomTabsIntent? = null): Boolean {
        if (packageName == null) return false
        return try {
            val intent = customTabsIntent ?: buildIntent()
            // Pinning the package sends the launch to the bound browser. If that browser has no
            // matching activity, the ActivityNotFoundException turns into false.
            intent.intent.setPackage(packageName)
            intent.launchUrl(context, url.toUri())
            true
        } catch (e: ActivityNotFoundException) {
            false
        }
    }

    companion object {

        /**
         * Prefers the user's default browser package. Otherwise it collects every package with an
         * activity for a generic http VIEW intent and asks CustomTabsClient for one that supports
         * Custom Tabs, with the default check skipped. It returns null when none does.
         */
        fun supportedPackage(context: Context): String? {
            var supportedPackage = CustomTabsClient.getPackageName(context, null)
            if (supportedPackage != null) return supportedPackage

            val packageList = mutableListOf<String>()
            val intent = Intent(Intent.ACTION_VIEW, "http://www.example.com".toUri())
            val list = context.packageManager.queryIntentActivities(
                intent,
                PackageManager.MATCH_ALL
            )

            for (info in list) {
                packageList.add(info.activityInfo.packageName)
            }

            supportedPackage =
                CustomTabsClient.getPackageName(context, packageList, true)

            return supportedPackage
        }
    }
}
