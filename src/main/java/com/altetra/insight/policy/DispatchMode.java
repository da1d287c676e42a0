package com.altetra.insight.policy;

/** When stored events are sent: right after each is stored (ONLINE), or only on dispatch() (MANUAL). */
public enum DispatchMode {
    ONLINE,
    MANUAL
}
