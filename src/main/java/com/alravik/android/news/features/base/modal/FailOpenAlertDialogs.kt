package com.alravik.android.news.features.base.modal

import android.content.Context
import android.widget.ProgressBar
import androidx.appcompat.app.AlertDialog
import com.alravik.android.news.R

/**
 * Dialogs for the subscription service's fail-open mode, in which access is granted while the
 * account service cannot be reached.
 */
object FailOpenAlertDialogs {

    /** Tells the reader that access is open while the account service is down. */
    @JvmStatic
    fun grantAccess(context: Context) {
        AlertDialog.Builder(context)
            .setMessage(R.string.fail_open_access_granted)
            .setPositiveButton(R.string.common_ok) { dialog, _ -> dialog.dismiss() }
            .show()
    }

    /** A progress dialog, not yet shown, for the wait while the account status is checked. */
    @JvmStatic
    fun statusCheck(context: Context): AlertDialog = AlertDialog.Builder(context)
        .setTitle(R.string.fail_open_status_check)
        .setView(ProgressBar(context).apply { isIndeterminate = true; setPadding(0, 32, 0, 32) })
        .setCancelable(true)
        .create()
}
