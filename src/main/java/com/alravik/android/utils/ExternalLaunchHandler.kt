package com.alravik.android.utils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * A class that handles external URIs by opening them in a browser.
 */
class ExternalLaunchHandler(
    private val externalHosts: List<String>?
) {
    fun handleUri(
        context: Context,
        uri: Uri
    ): Boolean {
        // URIs without a host are never handled here.
        val host = uri.host ?: return false
        // This is a substring match, so an entry matches any host containing it. A null list
        // treats every host as internal.
        val isExternal = externalHosts?.any { host.contains(it) } ?: false
        return if (isExternal) {
            // Opens the uri through the browser; false if no activity can handle it
            val intentToUse = Intent(Intent.ACTION_VIEW, uri).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            try {
                context.startActivity(intentToUse)
                true
            } catch (e: ActivityNotFoundException) {
                false
            }
        } else {
            false
        }
    }
}
