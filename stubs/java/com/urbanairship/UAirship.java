// Stand-in for Airship's older entry point (com.urbanairship.UAirship), as the older settings screens call it.
package com.urbanairship;

import com.urbanairship.analytics.Analytics;
import com.urbanairship.push.PushManager;

public class UAirship {

    private static final UAirship SHARED = new UAirship();
    private final Analytics analytics = new Analytics();

    private UAirship() {
    }

    public static UAirship shared() {
        return SHARED;
    }

    public PushManager getPushManager() {
        return Airship.getPush();
    }

    public Analytics getAnalytics() {
        return analytics;
    }
}
