package com.dalnevik.gravysdk.core.client;

import com.dalnevik.gravysdk.core.api.GravyListener;

/** A listener kept by ListenerManager under its id, with the type of the request it waits for. */
class ListenerWrapper {

    private final GravyListener listener;
    private String listenerID;
    private int type;

    ListenerWrapper(GravyListener listener) {
        this.listener = listener;
    }

    ListenerWrapper withListenerID(String listenerID) {
        this.listenerID = listenerID;
        return this;
    }

    ListenerWrapper withType(int type) {
        this.type = type;
        return this;
    }

    GravyListener getListener() {
        return listener;
    }
}
