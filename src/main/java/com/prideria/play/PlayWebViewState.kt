/*
 * Pairs a key string with a WebView state Bundle, and a Saver packs both into one Bundle so
 * Compose saveable state can store and restore them.
 */
package com.prideria.play

import android.os.Bundle

import androidx.compose.runtime.saveable.SaverScope
import androidx.core.os.bundleOf

/**
 * llsKey is mutable, so it can be changed after a restore.
 */
internal data class PlayWebViewState(var llsKey: String, val webViewState: Bundle) {

    object Saver : androidx.compose.runtime.saveable.Saver<PlayWebViewState, Bundle> {
        override fun SaverScope.save(value: PlayWebViewState): Bundle? = bundleOf(
            LLS_KEY to value.llsKey,
            WEBVIEW_STATE to value.webViewState
        )

        /**
         * Missing entries restore as an empty string and an empty Bundle, so restore never returns
         * null.
         */
        override fun restore(value: Bundle): PlayWebViewState? = PlayWebViewState(
            llsKey = value.getString(LLS_KEY).orEmpty(),
            webViewState = value.getBundle(WEBVIEW_STATE) ?: bundleOf()
        )
    }

    private companion object {
        const val LLS_KEY = "llsKey"
        const val WEBVIEW_STATE = "webViewState"
    }
}
