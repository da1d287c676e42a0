// Stand-in for Google Mobile Ads (com.google.android.gms.ads): the SDK entry point; serves no ads.
package com.google.android.gms.ads;

import android.content.Context;

import androidx.annotation.NonNull;

public class MobileAds {

    private MobileAds() {
    }

    public static void initialize(@NonNull Context context) {
    }

    public static void setAppVolume(float volume) {
    }

    public static void setAppMuted(boolean muted) {
    }

    @NonNull
    public static VersionInfo getVersion() {
        return new VersionInfo(0, 0, 0);
    }
}
