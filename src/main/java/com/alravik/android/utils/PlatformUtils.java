package com.alravik.android.utils;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.alravik.android.news.features.base.utils.Utils;

/** What the device offers: an Amazon device, Google Play services. */
public final class PlatformUtils {

    private PlatformUtils() {
    }

    /** True on Amazon devices, which have no Google Play services. */
    public static boolean isAmazonBuild() {
        return Utils.isAmazonBuild();
    }

    /** True when Google Play services are installed and usable. */
    public static boolean isUsingGooglePlay(Context context) {
        return !isAmazonBuild() && GoogleApiAvailability.getInstance()
                .isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS;
    }
}
