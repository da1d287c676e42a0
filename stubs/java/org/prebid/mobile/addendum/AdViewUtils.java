// Stand-in for Prebid Mobile (org.prebid.mobile): finds the size of a Prebid creative in an ad view; none is ever there.
package org.prebid.mobile.addendum;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class AdViewUtils {

    public interface PbFindSizeListener {
        void success(int width, int height);

        void failure(@NonNull PbFindSizeError error);
    }

    private AdViewUtils() {
    }

    public static void findPrebidCreativeSize(@Nullable View adView, @NonNull PbFindSizeListener listener) {
        listener.failure(new PbFindSizeError("No Prebid creative in the ad view"));
    }
}
