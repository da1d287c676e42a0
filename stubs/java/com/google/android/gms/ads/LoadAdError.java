// Stand-in for Google Mobile Ads (com.google.android.gms.ads): why an ad did not load.
package com.google.android.gms.ads;

import androidx.annotation.NonNull;

public final class LoadAdError {

    public static final int ERROR_CODE_NO_FILL = 3;

    private final int code;
    private final String message;

    public LoadAdError(int code, @NonNull String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    @NonNull
    public String getMessage() {
        return message;
    }

    @NonNull
    @Override
    public String toString() {
        // Google's JSON also carries Domain, Cause and Response Info keys.
        return "{ \"Code\": " + code + ", \"Message\": \"" + message + "\" }";
    }
}
