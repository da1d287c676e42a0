// Stand-in for the Amazon ads SDKs (APS and the older Amazon ads, com.amazon.device.ads): something that loads bids.
package com.amazon.device.ads;

public interface DTBAdLoader {

    void loadAd(DTBAdCallback callback);
}
