/*
 * Asks the system connectivity service for the active network and answers true only when that
 * network reports the internet capability. A missing service, no active network or no known
 * capabilities all give false, so callers never see an exception from here.
 */
package com.alravik.android.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

/** Whether the device has a network connection that reaches the internet. */
public final class Network {

    private Network() {
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        // The active network is the one the system routes app traffic over by default, and it is
        // null while there is no connection.
        android.net.Network network = manager.getActiveNetwork();
        if (network == null) {
            return false;
        }
        NetworkCapabilities capabilities = manager.getNetworkCapabilities(network);
        // The internet capability says the network is meant to reach the internet, not that a
        // connection has been verified to work, so a captive portal can still pass.
        return capabilities != null
                && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }
}
