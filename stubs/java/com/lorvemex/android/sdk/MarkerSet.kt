// Stands in for the vendor's ad-quality scanning service, which cannot be had here: the markers that delimit the SDK's script in a WebView.
package com.lorvemex.android.sdk

internal object MarkerSet {
    class Marker(private val text: String) {
        fun text() = text
    }

    object Markers {
        fun start() = Marker("/* start */")
        fun end() = Marker("/* end */")
    }
}
