// Stand-in for Airship (com.urbanairship.analytics): records nothing.
package com.urbanairship.analytics;

import android.app.Activity;

public class Analytics {

    public static void activityStarted(Activity activity) {
    }

    public static void activityStopped(Activity activity) {
    }
}
