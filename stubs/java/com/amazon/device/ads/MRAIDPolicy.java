// Stand-in for the Amazon ads SDKs (APS and the older Amazon ads, com.amazon.device.ads): how MRAID creatives are handled.
package com.amazon.device.ads;

public enum MRAIDPolicy {
    CUSTOM
}
