package com.alravik.android.news.features.base.utils

import com.google.firebase.crashlytics.FirebaseCrashlytics
import timber.log.Timber

/**
 * Breadcrumbs and non-fatal errors for crash reports. Each goes to Crashlytics when Firebase is
 * set up, and to the log in any case.
 */
object CrashContext {
    private const val TAG = "CrashContext"

    private fun crashlytics(): FirebaseCrashlytics? = runCatching { FirebaseCrashlytics.getInstance() }.getOrNull()

    @JvmStatic
    fun log(message: String) {
        Timber.tag(TAG).i(message)
        crashlytics()?.log(message)
    }

    @JvmStatic
    fun record(throwable: Throwable) {
        Timber.tag(TAG).w(throwable)
        crashlytics()?.recordException(throwable)
    }

    @JvmStatic
    fun recordCrosswordsNonFatalErorr(throwable: Throwable) {
        crashlytics()?.setCustomKey("feature", "crosswords")
        record(throwable)
    }
}
