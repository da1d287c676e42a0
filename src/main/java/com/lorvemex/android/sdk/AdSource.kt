/*
 * Sealed choice of where an ad comes from: placement id, marked slot, WebView or native ad.
 */
package com.lorvemex.android.sdk

import android.webkit.WebView

internal sealed class AdSource {
    class PlacementSource(val placementId: String): AdSource()
    class MarkedSource(val marked: SlotMatching.Marked): AdSource()
    class WebViewSource(val webView: WebView): AdSource()
    class NativeAdSource(val nativeAd: NativeAd): AdSource()
}
