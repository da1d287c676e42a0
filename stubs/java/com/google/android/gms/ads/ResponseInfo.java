// Stand-in for Google Mobile Ads (com.google.android.gms.ads): the response of a loaded ad; none loads here.
package com.google.android.gms.ads;

import androidx.annotation.Nullable;

public final class ResponseInfo {

    private ResponseInfo() {
    }

    @Nullable
    public String getResponseId() {
        return null;
    }
}
