// Stand-in for the Amazon ads SDKs (APS and the older Amazon ads, com.amazon.device.ads): targeting of an older-style ad request.
package com.amazon.device.ads;

public class AdTargetingOptions {
}
