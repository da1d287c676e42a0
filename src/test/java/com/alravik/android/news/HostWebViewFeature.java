package com.alravik.android.news;

import androidx.webkit.WebViewFeature;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The tests' host has no WebView APK, so it supports none of the optional WebView features that
 * androidx.webkit asks the APK for (robolectric.properties names this shadow).
 */
@Implements(WebViewFeature.class)
public class HostWebViewFeature {

    @Implementation
    protected static boolean isFeatureSupported(String feature) {
        return false;
    }
}
