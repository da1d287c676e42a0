// Stand-in for the Amazon ads SDKs (APS and the older Amazon ads, com.amazon.device.ads): a bid request; every load reports no fill.
package com.amazon.device.ads;

import android.os.Handler;
import android.os.Looper;

public class DTBAdRequest implements DTBAdLoader {

    public DTBAdRequest(DTBAdNetworkInfo networkInfo) {
    }

    public void setSizes(DTBAdSize... sizes) {
    }

    /** Reports no fill on the main thread. */
    @Override
    public void loadAd(DTBAdCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onFailure(new AdError("No Fill")));
    }
}
