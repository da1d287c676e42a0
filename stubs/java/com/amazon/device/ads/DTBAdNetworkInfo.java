// Stand-in for the Amazon ads SDKs (APS and the older Amazon ads, com.amazon.device.ads): the ad server of a bid request.
package com.amazon.device.ads;

public class DTBAdNetworkInfo {

    public DTBAdNetworkInfo(DTBAdNetwork network) {
    }
}
