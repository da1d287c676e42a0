package com.alravik.android.utils;

import android.app.Activity;
import android.os.Build;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;

/**
 *  A class full of functions useful for dealing with certain devices.
 */
public class CompatibilityUtility {

    /**
     * @return true on a Galaxy Note (model numbers GT-N and SM-N, and the first Note, GT-I9220)
     */
    public static boolean isGalaxyNote() {
        String model = Build.MODEL == null ? "" : Build.MODEL;
        return model.startsWith("GT-N") || model.startsWith("SM-N") || model.equals("GT-I9220");
    }

    /**
     * Force portrait orientation on small and normal screen sizes.
     * @param activity the activity to set requested orientation for
     * @return true if orientation forced portrait
     */
    public static boolean forcePortraitOrientationOnSmallAndNormal(Activity activity) {
        // The mask keeps only the size bits of screenLayout. The other bits hold unrelated layout
        // flags.
        final int screenSize = activity.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        // Only small and normal screens are locked. Large and extra-large screens return false and
        // keep the orientation already requested.
        if (screenSize == Configuration.SCREENLAYOUT_SIZE_SMALL || screenSize == Configuration.SCREENLAYOUT_SIZE_NORMAL) {
            ((Activity)activity).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            return true;
        }
        return false;
    }

    /**
     * Clear the requested orientation so the system chooses it.
     * @param activity the activity to set requested orientation for
     */
    public static void allowSensorOrientation(Activity activity) {
        ((Activity)activity).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
    }

}
