// Stand-in for Google Mobile Ads (com.google.android.gms.ads.admanager): an ad request; nothing is sent anywhere.
package com.google.android.gms.ads.admanager;

import android.os.Bundle;

import androidx.annotation.NonNull;

public final class AdManagerAdRequest {

    private AdManagerAdRequest() {
    }

    public static final class Builder {

        /**
         * Each method drops its argument; Google's builder keeps each value in the built request.
         */
        @NonNull
        public Builder addCustomTargeting(@NonNull String key, @NonNull String value) {
            return this;
        }

        @NonNull
        public Builder addCategoryExclusion(@NonNull String category) {
            return this;
        }

        @NonNull
        public Builder setContentUrl(@NonNull String contentUrl) {
            return this;
        }

        @NonNull
        public Builder setPublisherProvidedId(@NonNull String publisherProvidedId) {
            return this;
        }

        @NonNull
        public Builder addNetworkExtrasBundle(@NonNull Class<?> adapterClass, @NonNull Bundle networkExtras) {
            return this;
        }

        @NonNull
        public AdManagerAdRequest build() {
            return new AdManagerAdRequest();
        }
    }
}
