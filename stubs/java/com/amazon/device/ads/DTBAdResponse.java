// Stand-in for the Amazon ads SDKs (APS and the older Amazon ads, com.amazon.device.ads): a bid; no request succeeds here, so none is made.
package com.amazon.device.ads;

public final class DTBAdResponse {

    private DTBAdResponse() {
    }

    public String getDefaultPricePoints() {
        return null;
    }

    public String getBidId() {
        return null;
    }

    public String getHost() {
        return null;
    }
}
