// Stand-in for Google Mobile Ads (com.google.android.gms.ads.admanager): app events sent by a creative.
package com.google.android.gms.ads.admanager;

import androidx.annotation.NonNull;

public interface AppEventListener {

    void onAppEvent(@NonNull String name, @NonNull String data);
}
