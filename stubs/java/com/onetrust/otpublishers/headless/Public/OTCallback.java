// Stand-in for the OneTrust headless SDK (com.onetrust.otpublishers.headless): receives the outcome of startSDK.
package com.onetrust.otpublishers.headless.Public;

import androidx.annotation.NonNull;

import com.onetrust.otpublishers.headless.Public.Response.OTResponse;

public interface OTCallback {

    void onSuccess(@NonNull OTResponse otSuccessResponse);

    void onFailure(@NonNull OTResponse otErrorResponse);
}
