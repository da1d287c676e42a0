// Stand-in for the Taboola SDK (com.taboola.android): the SDK entry point; it serves no recommendations.
package com.taboola.android;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taboola.android.homepage.TBLHomePage;
import com.taboola.android.homepage.TBLHomePageSettings;
import com.taboola.android.listeners.TBLHomePageListener;

public class Taboola {

    private Taboola() {
    }

    /**
     * Ignores the publisher info; Taboola's init sets the SDK up with it.
     */
    public static void init(@NonNull TBLPublisherInfo publisherInfo) {
    }

    @NonNull
    public static TBLClassicPage getClassicPage(@NonNull String pageUrl, @NonNull String pageType) {
        return new TBLClassicPage(pageUrl);
    }

    @NonNull
    public static TBLHomePage getHomePage(@NonNull TBLHomePageSettings settings, @Nullable TBLHomePageListener listener) {
        return new TBLHomePage(listener);
    }
}
