package com.alravik.android.news.features.base.utils;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

/** Adds breadcrumbs and non-fatal errors to the crash reports. */
public final class CrashContext {
    private CrashContext() {
    }

    public static void log(String message) {
        FirebaseCrashlytics.getInstance().log(message);
    }

    public static void record(Throwable throwable) {
        FirebaseCrashlytics.getInstance().recordException(throwable);
    }

    /** Records an error of the crosswords feature, tagged so such reports can be told apart. */
    public static void recordCrosswordsNonFatalErorr(Throwable throwable) {
        FirebaseCrashlytics.getInstance().setCustomKey("feature", "crosswords");
        record(throwable);
    }
}
