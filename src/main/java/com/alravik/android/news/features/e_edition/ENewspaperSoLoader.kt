/*
 * Calls SoLoader.init with the merged library mapping once, when the singleton is first
 * constructed, and stores the outcome in initialized. Any Throwable, including Errors, is logged
 * and recorded to Crashlytics and turns into false, so constructing this class never throws.
 */
package com.alravik.android.news.features.e_edition

import android.content.Context
import com.facebook.react.soloader.OpenSourceMergedSoMapping
import com.facebook.soloader.SoLoader
import com.google.firebase.crashlytics.FirebaseCrashlytics
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ENewspaperSoLoader @Inject constructor(@ApplicationContext context: Context) {

    /**
     * Whether SoLoader initialized; failures are reported to Crashlytics instead of crashing the app.
     */
    val initialized: Boolean = try {
        SoLoader.init(context, OpenSourceMergedSoMapping)
        true
    } catch (t: Throwable) {
        FirebaseCrashlytics.getInstance().log("SoLoader initialization exception: $t")
        FirebaseCrashlytics.getInstance().recordException(t)
        false
    }
}
