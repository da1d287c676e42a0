// Stand-in for the Taboola SDK (com.taboola.android): a page that classic units are built for.
package com.taboola.android;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taboola.android.listeners.TBLClassicListener;

public class TBLClassicPage {

    private final String pageUrl;

    TBLClassicPage(String pageUrl) {
        this.pageUrl = pageUrl;
    }

    @NonNull
    public TBLClassicUnit build(@NonNull Context context, @NonNull String placement, @NonNull String mode,
                                int placementType, @Nullable TBLClassicListener listener) {
        return new TBLClassicUnit(context, pageUrl, listener);
    }
}
