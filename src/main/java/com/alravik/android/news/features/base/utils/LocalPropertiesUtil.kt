package com.alravik.android.news.features.base.utils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.alravik.android.configuration.entities.LocalProperty

/** Helpers for the local properties (sister publications) of the local properties config. */
object LocalPropertiesUtil {

    /**
     * Opens the property's app when it is installed, otherwise its store listing (market URL, or
     * the web listing when no store app is present). Nothing happens without an app id.
     */
    @JvmStatic
    fun downloadApp(localProperty: LocalProperty, context: Context) {
        val appId = localProperty.appId
        if (appId.isNullOrEmpty()) return
        val launch = context.packageManager.getLaunchIntentForPackage(appId)
        val intent = launch ?: Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$appId"))
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            context.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$appId"))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }
    }
}
