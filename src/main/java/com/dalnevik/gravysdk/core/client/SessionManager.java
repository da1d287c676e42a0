package com.dalnevik.gravysdk.core.client;

import java.util.UUID;

/**
 * The SDK's current session. Receiver actions carry its id, so broadcasts of one session never
 * reach receivers registered for another; with no session they go to the session expired action.
 */
final class SessionManager {

    static final class Session {
        private final String id = UUID.randomUUID().toString();

        String getId() {
            return id;
        }
    }

    private volatile Session session;

    Session getSession() {
        return session;
    }

    Session startSession() {
        session = new Session();
        return session;
    }
}
