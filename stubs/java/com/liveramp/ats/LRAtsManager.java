// Stand-in for the LiveRamp ATS SDK (com.liveramp.ats): the SDK; it resolves no envelopes.
package com.liveramp.ats;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.liveramp.ats.model.LRAtsConfiguration;

public final class LRAtsManager {

    private LRAtsManager() {
    }

    /** Reports failure on the main thread: there is no ATS service here. */
    public static void initialize(@NonNull LRAtsConfiguration configuration, @NonNull LRCompletionHandlerCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.invoke(false, "No ATS service in this build"));
    }

    public static void resetSdk() {
    }
}
