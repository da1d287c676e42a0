/*
 * Disposal hook for a composable effect: when the effect leaves composition, it runs the optional
 * dismiss callback first and then destroys the given web view.
 */
package com.alravik.android.news.features.e_edition

import androidx.compose.runtime.DisposableEffectResult

import com.alravik.android.common.ui.view.DarkeningWebView

class WebViewPopUpDisposableEffect(
    private val dismiss: (() -> Unit)?,
    private val newWebView: DarkeningWebView,
) : DisposableEffectResult {
    override fun dispose() {
        dismiss?.invoke()
        newWebView.destroy()
    }
}
