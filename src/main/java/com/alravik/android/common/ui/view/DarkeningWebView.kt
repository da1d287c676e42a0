/*
 * Builds a nested-scrolling web view that can take focus, also in touch mode. On Android 10 and
 * later, where the installed WebView supports it, it lets pages be darkened algorithmically.
 */
package com.alravik.android.common.ui.view

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import androidx.webkit.WebSettingsCompat
import androidx.webkit.WebViewFeature

/**
 * A [NestedScrollWebView] that supports algorithmic darkening (the "auto-dark" hint) on Android
 * devices.
 */
class DarkeningWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : NestedScrollWebView(context, attrs, defStyle) {

    init {
        this.isFocusable = true
        this.isFocusableInTouchMode = true

        // Both checks are needed: the SDK gate limits this to API 29 and up, and the feature check
        // keeps the call away from WebView versions that would throw.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q &&
            WebViewFeature.isFeatureSupported(WebViewFeature.ALGORITHMIC_DARKENING)
        ) {
            WebSettingsCompat.setAlgorithmicDarkeningAllowed(settings, true)
        }
    }
}
