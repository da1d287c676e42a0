package com.altetra.insight.policy;

/** Networks automatic dispatches may use: any (NONE) or Wi-Fi only. */
public enum NetworkRestriction {
    NONE,
    WIFI_ONLY
}
