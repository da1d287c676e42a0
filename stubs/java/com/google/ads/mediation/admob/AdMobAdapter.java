// Stand-in for Google Mobile Ads (com.google.ads.mediation.admob): the class that keys AdMob network extras.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
