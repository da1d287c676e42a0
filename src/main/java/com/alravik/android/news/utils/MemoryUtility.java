package com.alravik.android.news.utils;

import android.app.ActivityManager;
import android.content.Context;

/** Portions of the memory the system grants this app, for sizing in-memory caches. */
public final class MemoryUtility {

    private MemoryUtility() {
    }

    /**
     * The given fraction (numerator / denominator) of the app's memory class, in bytes: with a
     * 256 MB memory class, (1, 8) gives 32 MB.
     */
    public static int getSizeOfPortionOfMem(Context context, int numerator, int denominator) {
        ActivityManager activityManager =
                (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        long bytes = activityManager.getMemoryClass() * 1024L * 1024L;
        return (int) (bytes * numerator / denominator);
    }
}
