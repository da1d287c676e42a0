package com.alravik.android.news.features.base.utils

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import com.alravik.android.configuration.entities.ForceUpgradeConfig
import com.alravik.android.extensions.getAppVersion
import com.alravik.android.news.R
import timber.log.Timber

/**
 * The forced-upgrade checks of the launch. The force upgrade config names two version bounds: the
 * running version below minimumVersion is expired, below gracePeriodVersion (and not expired) it is
 * in its grace period. A bound the config leaves out never matches.
 */
object ForcedUpdateUtility {

    /** True when this version may no longer be used: it is below the config's minimumVersion. */
    @JvmStatic
    fun isVersionExpired(context: Context, config: ForceUpgradeConfig?): Boolean =
        config != null && isBelow(context, config.minimumVersion)

    /** True while this version still runs but should be updated: below gracePeriodVersion, not expired. */
    @JvmStatic
    fun isVersionInGracePeriod(context: Context, config: ForceUpgradeConfig?): Boolean =
        config != null && !isVersionExpired(context, config) && isBelow(context, config.gracePeriodVersion)

    // The installed versionName (getAppVersion gives "name (code)") compared with the bound.
    private fun isBelow(context: Context, bound: String?): Boolean {
        if (bound.isNullOrBlank()) return false
        val current = runCatching { context.getAppVersion().substringBefore(" (") }
            .onFailure { Timber.w(it, "No version of the installed app") }
            .getOrNull() ?: return false
        return compareVersions(current, bound.trim()) < 0
    }

    // Dot-separated versions segment by segment; missing or non-numeric segments count as 0.
    private fun compareVersions(a: String, b: String): Int {
        val aParts = a.split(".")
        val bParts = b.split(".")
        for (i in 0 until maxOf(aParts.size, bParts.size)) {
            val x = aParts.getOrNull(i)?.toIntOrNull() ?: 0
            val y = bParts.getOrNull(i)?.toIntOrNull() ?: 0
            if (x != y) return x.compareTo(y)
        }
        return 0
    }

    /** Offers the update: the store link of the config, or a later reminder. */
    @JvmStatic
    fun showNoticeDialog(activity: Activity, config: ForceUpgradeConfig) {
        if (activity.isFinishing) return
        AlertDialog.Builder(activity)
            .setTitle(R.string.forced_upgrade_title)
            .setMessage(R.string.forced_update_notice_message)
            .setPositiveButton(R.string.forced_upgrade_button) { _, _ ->
                try {
                    activity.startActivity(Intent(Intent.ACTION_VIEW, config.getStoreLink()))
                } catch (e: ActivityNotFoundException) {
                    Timber.e(e, "No activity for the store link")
                }
            }
            .setNegativeButton(R.string.forced_update_notice_later, null)
            .show()
    }
}
