// Stand-in for the Taboola SDK (com.taboola.android): an empty recommendations unit; every fetch reports that no items came.
package com.taboola.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.taboola.android.listeners.TBLClassicListener;

import java.util.Map;

public class TBLClassicUnit extends FrameLayout {

    private String pageUrl;
    private TBLClassicListener listener;

    TBLClassicUnit(Context context, String pageUrl, TBLClassicListener listener) {
        super(context);
        this.pageUrl = pageUrl;
        this.listener = listener;
    }

    public String getPageUrl() {
        return pageUrl;
    }

    public void setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
    }

    public void setUnitExtraProperties(@NonNull Map<String, String> unitExtraProperties) {
    }

    /** Reports failure to the listener on the main thread. */
    public void fetchContent() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onAdReceiveFail("NO_ITEMS");
            }
        });
    }

    public void onDestroy() {
        listener = null;
    }
}
