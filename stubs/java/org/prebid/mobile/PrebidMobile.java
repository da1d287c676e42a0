// Stand-in for Prebid Mobile (org.prebid.mobile): SDK settings; no Prebid Server is contacted.
package org.prebid.mobile;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import org.prebid.mobile.api.data.InitializationStatus;
import org.prebid.mobile.rendering.listeners.SdkInitializationListener;

public class PrebidMobile {

    private PrebidMobile() {
    }

    public static void setShareGeoLocation(boolean share) {
    }

    public static void setPrebidServerAccountId(String accountId) {
    }

    public static void setCustomStatusEndpoint(String url) {
    }

    public static void checkGoogleMobileAdsCompatibility(String googleAdsVersion) {
    }

    /** Reports FAILED on the main thread: there is no server to initialize against. */
    public static void initializeSdk(Context context, @Nullable String host, @Nullable SdkInitializationListener listener) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationComplete(InitializationStatus.FAILED));
        }
    }
}
