// Stand-in for the Amazon ads SDKs (APS and the older Amazon ads, com.amazon.device.ads): properties of a loaded older-style ad; none loads here.
package com.amazon.device.ads;

public final class AdProperties {

    private AdProperties() {
    }
}
