package com.prideria.play

import androidx.compose.runtime.Composable

// Shared composable content used by PlayWebViewScreen.
object ComposableSingletonsPlayWebViewScreen {
    /**
     * This emits no UI, so any slot given this value stays blank.
     */
    internal val `lambda$_1155001498`: @Composable () -> Unit = {
    }
}
