// Stand-in for the Amazon ads SDKs (APS and the older Amazon ads, com.amazon.device.ads): why no ad was returned.
package com.amazon.device.ads;

public final class AdError {

    private final String message;

    AdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return message;
    }
}
