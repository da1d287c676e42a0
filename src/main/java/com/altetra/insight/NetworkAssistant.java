package com.altetra.insight;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.altetra.insight.policy.NetworkRestriction;

/** Tells whether the current connection may be used under a network restriction. */
class NetworkAssistant {

    private final Context context;

    NetworkAssistant(Context context) {
        this.context = context;
    }

    /** True without a connection, or when the restriction asks for Wi-Fi and this is none. */
    boolean isRestricted(NetworkRestriction restriction) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return true;
        }
        return restriction == NetworkRestriction.WIFI_ONLY && info.getType() != ConnectivityManager.TYPE_WIFI;
    }
}
