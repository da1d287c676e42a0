// Stand-in for Google Mobile Ads (com.google.android.gms.ads.admanager): an empty ad view; every load reports no fill.
package com.google.android.gms.ads.admanager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.ResponseInfo;

public final class AdManagerAdView extends FrameLayout {

    private AdSize[] adSizes = new AdSize[0];
    private AdListener adListener;

    public AdManagerAdView(@NonNull Context context) {
        super(context);
    }

    public void setAdSizes(@NonNull AdSize... adSizes) {
        this.adSizes = adSizes.clone();
    }

    @Nullable
    public AdSize getAdSize() {
        return adSizes.length > 0 ? adSizes[0] : null;
    }

    /**
     * The unit id is dropped here, while Google's view keeps it for its loads.
     */
    public void setAdUnitId(@NonNull String adUnitId) {
    }

    public void setAdListener(@NonNull AdListener adListener) {
        this.adListener = adListener;
    }

    public void setAppEventListener(@Nullable AppEventListener appEventListener) {
    }

    public void setManualImpressionsEnabled(boolean enabled) {
    }

    /**
     * Does nothing here; Google's view records an impression for its loaded ad.
     */
    public void recordManualImpression() {
    }

    /** Reports no fill to the ad listener on the main thread. */
    public void loadAd(@NonNull AdManagerAdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adListener != null) {
                adListener.onAdFailedToLoad(new LoadAdError(LoadAdError.ERROR_CODE_NO_FILL, "No fill."));
            }
        });
    }

    @Nullable
    public ResponseInfo getResponseInfo() {
        return null;
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
        adListener = null;
    }
}
