// Stand-in for Prebid Mobile (org.prebid.mobile): the result of fetching demand.
package org.prebid.mobile.api.data;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.prebid.mobile.ResultCode;

import java.util.Map;

public class BidInfo {

    private final ResultCode resultCode;

    public BidInfo(@NonNull ResultCode resultCode) {
        this.resultCode = resultCode;
    }

    @NonNull
    public ResultCode getResultCode() {
        return resultCode;
    }

    /** Keywords of the winning bid; null without one. */
    @Nullable
    public Map<String, String> getTargetingKeywords() {
        return null;
    }
}
