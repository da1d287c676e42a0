package com.alravik.android.extensions

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.res.Configuration
import androidx.core.content.pm.PackageInfoCompat

/** The Activity this context is, or wraps; throws IllegalStateException for an application or service context. */
fun Context.findActivity(): Activity =
    findActivityOrNull() ?: throw IllegalStateException("No Activity behind this context")

private fun Context.findActivityOrNull(): Activity? {
    var context: Context? = this
    while (context is ContextWrapper) {
        if (context is Activity) return context
        context = context.baseContext
    }
    return null
}

/** The Activity behind wrapping contexts (Hilt's view and fragment wrappers), else the context itself. */
fun Context.unwrap(): Context = findActivityOrNull() ?: this

fun Context.isSystemNightModeEnabled(): Boolean =
    resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES

/** "versionName (versionCode)" of the installed app. */
fun Context.getAppVersion(): String {
    val info = packageManager.getPackageInfo(packageName, 0)
    return "${info.versionName} (${PackageInfoCompat.getLongVersionCode(info)})"
}
