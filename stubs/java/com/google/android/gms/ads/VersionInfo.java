// Stand-in for Google Mobile Ads (com.google.android.gms.ads): a version number.
package com.google.android.gms.ads;

import androidx.annotation.NonNull;

/**
 * Unlike the Google Mobile Ads class, this stub has no getMajorVersion, getMinorVersion or
 * getMicroVersion.
 */
public final class VersionInfo {

    private final int major;
    private final int minor;
    private final int micro;

    public VersionInfo(int major, int minor, int micro) {
        this.major = major;
        this.minor = minor;
        this.micro = micro;
    }

    @NonNull
    @Override
    public String toString() {
        return major + "." + minor + "." + micro;
    }
}
