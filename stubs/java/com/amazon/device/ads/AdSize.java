// Stand-in for the Amazon ads SDKs (APS and the older Amazon ads, com.amazon.device.ads): the size of an older-style ad.
package com.amazon.device.ads;

public class AdSize {
}
