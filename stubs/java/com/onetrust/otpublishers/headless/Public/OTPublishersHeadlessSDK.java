// Stand-in for the OneTrust headless SDK (com.onetrust.otpublishers.headless): no consent data is downloaded and no UI is shown, so consent stays
// not determined (-1), the banner counts as never shown, and a requested preference center closes at once.
package com.onetrust.otpublishers.headless.Public;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.onetrust.otpublishers.headless.Public.Response.OTResponse;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class OTPublishersHeadlessSDK {

    private final List<OTEventListener> eventListeners = new CopyOnWriteArrayList<>();

    public OTPublishersHeadlessSDK(@NonNull Context context) {
    }

    /** Reports failure on the main thread: there is no consent service to download from. */
    public void startSDK(@NonNull String domainUrl, @NonNull String domainId, @NonNull String languageCode,
                         @Nullable OTSdkParams params, @NonNull OTCallback callback) {
        new Handler(Looper.getMainLooper()).post(
                () -> callback.onFailure(new OTResponse(1, "No consent data in this build")));
    }

    public int getConsentStatusForSDKId(@NonNull String sdkId) {
        return -1;
    }

    public int getConsentStatusForGroupId(@NonNull String groupId) {
        return -1;
    }

    public int isBannerShown(@NonNull Context context) {
        return -1;
    }

    public void setupUI(@NonNull Activity activity, int uiType) {
    }

    /** Shows nothing: the listeners added by then hear that the preference center was closed. */
    public void showPreferenceCenterUI(@NonNull Activity activity) {
        new Handler(Looper.getMainLooper()).post(() -> {
            for (OTEventListener listener : eventListeners) {
                listener.onHidePreferenceCenter();
                listener.allSDKViewsDismissed("preference_center_close");
            }
        });
    }

    public void addEventListener(@NonNull OTEventListener listener) {
        eventListeners.add(listener);
    }
}
