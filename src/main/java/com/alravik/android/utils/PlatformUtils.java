package com.alravik.android.utils;

import android.content.Context;
import android.os.Build;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

/** What the device offers: an Amazon device, Google Play services. */
public final class PlatformUtils {

    private PlatformUtils() {
    }

    /** True on Amazon devices, which have no Google Play services. */
    public static boolean isAmazonBuild() {
        return "Amazon".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /** True when Google Play services are installed and usable. */
    public static boolean isUsingGooglePlay(Context context) {
        return !isAmazonBuild() && GoogleApiAvailability.getInstance()
                .isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS;
    }
}
