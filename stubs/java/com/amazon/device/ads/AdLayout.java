// Stand-in for the Amazon ads SDKs (APS and the older Amazon ads, com.amazon.device.ads): an empty older-style ad view; every load reports no fill.
package com.amazon.device.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class AdLayout extends FrameLayout {

    private AdListener listener;

    public AdLayout(Activity activity, AdSize adSize) {
        super(activity);
    }

    public void setListener(AdListener listener) {
        this.listener = listener;
    }

    /** Reports no fill to the listener on the main thread; returns true as the request was accepted. */
    public boolean loadAd(AdTargetingOptions options) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onAdFailedToLoad(this, new AdError("No Fill"));
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
