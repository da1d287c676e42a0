package com.alravik.android.ads;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;

/**
 * DeviceInfoUtility
 */
public class DeviceInfoUtility {
    private static final String NORMAL = "normal";
    private static final String LARGE = "large";
    private static final String XLARGE = "xlarge";

    /**
     * Gets the screen size in string format
     *
     * @param context the context
     * @return the screen size represented as a string
     */
    static String getScreenSize(Context context) {
        // Only wide-screen resource configurations are bucketed by layout size. Everything else,
        // including null resources, reports "normal".
        if (context.getResources() != null && context.getResources().getBoolean(R.bool.is_wide_screen)) {
            // SMALL is reported as "normal". UNDEFINED and any other unlisted size fall through
            // the default to "xlarge".
            int sizeDimensions = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
            switch (sizeDimensions) {
                case Configuration.SCREENLAYOUT_SIZE_SMALL:
                case Configuration.SCREENLAYOUT_SIZE_NORMAL:
                    return NORMAL;
                case Configuration.SCREENLAYOUT_SIZE_LARGE:
                    return LARGE;
                case Configuration.SCREENLAYOUT_SIZE_XLARGE:
                default:
                    return XLARGE;
            }
        } else {
            return NORMAL;
        }
    }

    /**
     * Gets the app version name
     *
     * @param context the context
     * @return the app version name
     */
    static String getVersion(Context context) {
        // Stays null when the package info cannot be found.
        String version = null;
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            version = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }

}
