// Stand-in for the Criteo publisher SDK (com.criteo.publisher): the SDK instance; it bids on nothing.
package com.criteo.publisher;

import android.app.Application;

import androidx.annotation.NonNull;

import com.criteo.publisher.model.AdUnit;

import java.util.List;

public class Criteo {

    private Criteo() {
    }

    public static class Builder {

        public Builder(@NonNull Application application, @NonNull String criteoPublisherId) {
        }

        @NonNull
        public Builder adUnits(@NonNull List<AdUnit> adUnits) {
            return this;
        }

        @NonNull
        public Criteo init() throws CriteoInitException {
            return new Criteo();
        }
    }
}
