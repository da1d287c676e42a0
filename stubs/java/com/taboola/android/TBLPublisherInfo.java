// Stand-in for the Taboola SDK (com.taboola.android): the publisher's identity.
package com.taboola.android;

import androidx.annotation.NonNull;

public class TBLPublisherInfo {

    public TBLPublisherInfo(@NonNull String publisherName) {
    }

    @NonNull
    public TBLPublisherInfo setApiKey(@NonNull String apiKey) {
        return this;
    }
}
