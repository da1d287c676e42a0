// Stand-in for the OneTrust headless SDK (com.onetrust.otpublishers.headless): the answer to an SDK request.
package com.onetrust.otpublishers.headless.Public.Response;

import androidx.annotation.NonNull;

public class OTResponse {

    private final int responseCode;
    private final String responseMessage;

    public OTResponse(int responseCode, @NonNull String responseMessage) {
        this.responseCode = responseCode;
        this.responseMessage = responseMessage;
    }

    public int getResponseCode() {
        return responseCode;
    }

    @NonNull
    public String getResponseMessage() {
        return responseMessage;
    }

    @NonNull
    @Override
    public String toString() {
        return responseCode + ": " + responseMessage;
    }
}
