// Stand-in for the Amazon ads SDKs (APS and the older Amazon ads, com.amazon.device.ads): SDK settings; no ads are served.
package com.amazon.device.ads;

import android.content.Context;

public final class AdRegistration {

    private static final AdRegistration INSTANCE = new AdRegistration();

    private AdRegistration() {
    }

    public static AdRegistration getInstance(String appKey, Context context) {
        return INSTANCE;
    }

    public static void setAppKey(String appKey) {
    }

    public static void enableLogging(boolean enable) {
    }

    public static void enableTesting(boolean enable) {
    }

    public static void setMRAIDSupportedVersions(String[] versions) {
    }

    public static void setMRAIDPolicy(MRAIDPolicy policy) {
    }

    public static void addCustomAttribute(String key, String value) {
    }

    public static void removeCustomAttribute(String key) {
    }
}
