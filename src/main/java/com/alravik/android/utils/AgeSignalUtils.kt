/*
 * Runs a two-step age check through the Play Age Signals API and then either lets the app go on or
 * opens ActivityAgeBlocker. checkAgeSignal first requests access with the caller's Activity, and
 * the returned status decides whether to fetch the signals, block at once or complete.
 * retrieveAgeSignals then blocks or completes based on the fetched result. Request failures, a
 * context without an Activity and a null result all end in onComplete, so only an explicit signal
 * leads to blocking.
 */
package com.alravik.android.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.alravik.android.extensions.findActivity
import com.alravik.android.news.core.ui.ActivityAgeBlocker
import com.google.android.play.agesignals.AgeSignalsAccessRequest
import com.google.android.play.agesignals.AgeSignalsManager
import com.google.android.play.agesignals.AgeSignalsManagerFactory
import com.google.android.play.agesignals.AgeSignalsRequest
import kotlin.jvm.JvmStatic
import timber.log.Timber

object AgeSignalUtils {

    const val AGE_BLOCKER_DEFAULT_TEXT = "This app is available in your state only to users who are 18 years of age or older. Based on age information received from your app store account, access to this app and its features is blocked. If you believe this is an error, please check your age settings in the app store or contact the app store’s support for assistance."

    /**
     * onBlocked follows the launch of the blocker screen; onComplete means the app may carry on
     * unblocked.
     */
    interface AgeSignalCallback {
        fun onComplete()
        fun onBlocked()
    }

    @JvmStatic
    fun checkAgeSignal(
        context: Context,
        callback: AgeSignalCallback?,
        ageBlockerText: String,
        ageBlockerTermsAndPrivacyText: String
    ) {
        // The access request needs an Activity, so a context that yields none ends the check as
        // completed without blocking.
        val activity = context.findActivity()
        if (activity == null) {
            Timber.tag("AgeSignalCheck").e("Failed to check age signals: context is not an Activity")
            callback?.onComplete()
            return
        }

        // The same manager instance is passed on to retrieveAgeSignals for the second request.
        val ageSignalsManager: AgeSignalsManager = AgeSignalsManagerFactory.create(context.applicationContext)

        val request = AgeSignalsAccessRequest.builder()
            .setActivity(activity)
            .build()

        val requestAgeSignalsAccessTask =
            ageSignalsManager.requestAgeSignalsAccess(request)

        requestAgeSignalsAccessTask
            .addOnSuccessListener { result ->
                val status = result.ageSignalsStatus()

                // Status 1 fetches the signals, 3 blocks without fetching and 2 completes; any
                // other value calls neither callback method.
                when (status) {
                    1 -> {
                        retrieveAgeSignals(ageSignalsManager, activity, callback, ageBlockerText, ageBlockerTermsAndPrivacyText)
                    }

                    3 -> {
                        blockUser(activity, callback, ageBlockerText, ageBlockerTermsAndPrivacyText)
                    }

                    2 -> {
                        callback?.onComplete()
                    }
                }
            }
            .addOnFailureListener { e ->
                Timber.tag("AgeSignalCheck").e(e, "Failed to request age signals access")
                callback?.onComplete()
            }
    }

    private fun retrieveAgeSignals(
        ageSignalsManager: AgeSignalsManager,
        activity: Activity,
        callback: AgeSignalCallback?,
        ageBlockerText: String,
        ageBlockerTermsAndPrivacyText: String
    ) {
        val request = AgeSignalsRequest.builder().build()

        val checkAgeSignalsTask = ageSignalsManager.checkAgeSignals(request)

        checkAgeSignalsTask
            .addOnSuccessListener { result ->
                if (result == null) {
                    // A null result carries no signal, so the check completes without blocking.
                    callback?.onComplete()
                    return@addOnSuccessListener
                }

                val age = result.ageLower()
                val ageSharingSource = result.ageRangeSource()
                val significantChangeStatus = result.significantChangeStatus()
                // Blocks when the range source is 2, the significant-change status is 2 or 3, or a
                // known lower age bound is under 18. For example, ageLower 16 blocks, while a null
                // ageLower on its own does not.
                if (ageSharingSource == 2 || significantChangeStatus == 2 || significantChangeStatus == 3 || (age != null && age < 18)) {
                    blockUser(activity, callback, ageBlockerText, ageBlockerTermsAndPrivacyText)
                } else {
                    callback?.onComplete()
                }
            }
            .addOnFailureListener { e ->
                Timber.tag("AgeSignalCheck").e(e, "Failed to check age signals")
                callback?.onComplete()
            }
    }

    private fun blockUser(
        activity: Activity,
        callback: AgeSignalCallback?,
        ageBlockerText: String,
        ageBlockerTermsAndPrivacyText: String
    ) {
        // NEW_TASK is set on the intent, and both texts travel as extras under these two keys so
        // the blocker screen gets the caller's wording.
        val intent = Intent(activity, ActivityAgeBlocker::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            putExtra("AGE_BLOCKER_TEXT", ageBlockerText)
            putExtra("AGE_BLOCKER_TEXT_TERMS_PRIVACY", ageBlockerTermsAndPrivacyText)
        }
        activity.startActivity(intent)
        // Called right after the launch is requested, so the caller learns of the block in the
        // same step.
        callback?.onBlocked()
    }
}
