package com.alravik.android.news.features.base.utils;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import timber.log.Timber;

/**
 * Breadcrumbs and non-fatal errors for the crash reports: logged always, and sent to Crashlytics
 * when Firebase is set up.
 */
public final class CrashContext {
    private static final String TAG = "CrashContext";

    private CrashContext() {
    }

    private static FirebaseCrashlytics crashlytics() {
        try {
            return FirebaseCrashlytics.getInstance();
        } catch (IllegalStateException notInitialized) {
            return null;
        }
    }

    public static void log(String message) {
        Timber.tag(TAG).i(message);
        FirebaseCrashlytics crashlytics = crashlytics();
        if (crashlytics != null) {
            crashlytics.log(message);
        }
    }

    public static void record(Throwable throwable) {
        Timber.tag(TAG).w(throwable);
        FirebaseCrashlytics crashlytics = crashlytics();
        if (crashlytics != null) {
            crashlytics.recordException(throwable);
        }
    }

    /** Records an error of the crosswords feature, tagged so such reports can be told apart. */
    public static void recordCrosswordsNonFatalErorr(Throwable throwable) {
        FirebaseCrashlytics crashlytics = crashlytics();
        if (crashlytics != null) {
            crashlytics.setCustomKey("feature", "crosswords");
        }
        record(throwable);
        if (crashlytics != null) {
            crashlytics.setCustomKey("feature", "");
        }
    }
}
