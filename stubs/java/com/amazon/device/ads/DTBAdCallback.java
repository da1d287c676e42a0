// Stand-in for the Amazon ads SDKs (APS and the older Amazon ads, com.amazon.device.ads): the result of a bid request.
package com.amazon.device.ads;

import androidx.annotation.NonNull;

public interface DTBAdCallback {

    void onFailure(@NonNull AdError adError);

    void onSuccess(@NonNull DTBAdResponse adResponse);
}
