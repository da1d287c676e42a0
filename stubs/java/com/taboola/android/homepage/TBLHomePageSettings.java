// Stand-in for the Taboola SDK (com.taboola.android): settings of a home page integration.
package com.taboola.android.homepage;

import androidx.annotation.NonNull;

public class TBLHomePageSettings {

    private TBLHomePageSettings() {
    }

    public static class TBLHomePageSettingsBuilder {

        /**
         * Keeps nothing: Taboola's builder stores the URL and section names.
         */
        public TBLHomePageSettingsBuilder(@NonNull String homePageUrl, @NonNull String[] sectionNames) {
        }

        @NonNull
        public TBLHomePageSettingsBuilder setSwappedThumbnailFallbackImage(int drawableRes) {
            return this;
        }

        @NonNull
        public TBLHomePageSettings build() {
            return new TBLHomePageSettings();
        }
    }
}
