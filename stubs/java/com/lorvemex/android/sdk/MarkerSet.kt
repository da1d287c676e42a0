// Stand-in for the Lorvemex ad-quality SDK (com.lorvemex.android.sdk), written from its callers: the markers that delimit the SDK's script in a WebView.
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
