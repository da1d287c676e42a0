// Stand-in for Prebid Mobile (org.prebid.mobile): an ad unit; fetching demand always finds no bids.
package org.prebid.mobile;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import org.prebid.mobile.api.data.BidInfo;
import org.prebid.mobile.api.original.OnFetchDemandResult;

public abstract class AdUnit {

    private String gpid;

    public String getGpid() {
        return gpid;
    }

    public void setGpid(String gpid) {
        this.gpid = gpid;
    }

    /** Reports NO_BIDS on the main thread. */
    public void fetchDemand(@NonNull OnFetchDemandResult listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(new BidInfo(ResultCode.NO_BIDS)));
    }

    public void stopAutoRefresh() {
    }

    public void destroy() {
    }
}
