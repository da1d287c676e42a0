package com.alravik.android.news.features.base.utils

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import com.alravik.android.configuration.entities.ForceUpgradeConfig
import com.alravik.android.news.R
import timber.log.Timber

/**
 * The forced-upgrade checks of the launch. The force upgrade config holds only how to update (the
 * in-app update or the store link); it names no expired version and no grace period, so no version
 * of the app is judged expired or in its grace period and neither the upgrade screen nor the notice
 * is started by these checks.
 */
object ForcedUpdateUtility {

    /** True when this version may no longer be used; the config names no expired version. */
    @JvmStatic
    fun isVersionExpired(context: Context, config: ForceUpgradeConfig?): Boolean = false

    /** True while this version still runs but should be updated; the config names no grace period. */
    @JvmStatic
    fun isVersionInGracePeriod(context: Context, config: ForceUpgradeConfig?): Boolean = false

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
