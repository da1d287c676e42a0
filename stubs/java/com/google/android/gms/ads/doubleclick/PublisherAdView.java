// Stand-in for Google Mobile Ads' older view (com.google.android.gms.ads.doubleclick): an empty ad view.
package com.google.android.gms.ads.doubleclick;

import android.content.Context;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

public final class PublisherAdView extends FrameLayout {

    public PublisherAdView(@NonNull Context context) {
        super(context);
    }

    public void recordManualImpression() {
    }

    public void destroy() {
    }
}
