// Stand-in for the Amazon ads SDKs (APS and the older Amazon ads, com.amazon.device.ads): the ad server a bid request is for.
package com.amazon.device.ads;

public enum DTBAdNetwork {
    GOOGLE_AD_MANAGER
}
