// Stand-in for Airship (com.urbanairship): the app's takeoff hook, named by the manifest meta-data "com.urbanairship.autopilot".
package com.urbanairship;

import androidx.annotation.NonNull;

public abstract class Autopilot {

    /** Called once when Airship takes off, before the other ready callbacks. */
    public void onAirshipReady(@NonNull Airship airship) {
    }
}
