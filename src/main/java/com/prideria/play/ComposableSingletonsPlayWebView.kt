/*
 * Provides shared slot content for a notification prompt: two button labels, a centered
 * explanation, and two empty composables.
 */
package com.prideria.play

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextAlign

// Shared composable content used by PlayWebView.
object ComposableSingletonsPlayWebView {
    /**
     * Emits nothing, so any slot given this value stays blank.
     */
    internal val `lambda$_1777855933`: @Composable () -> Unit = {
    }

    /**
     * Also empty, but its RowScope receiver lets it fill a row-shaped content slot.
     */
    internal val `lambda$_2079389610`: @Composable RowScope.() -> Unit = {
    }

    internal val `lambda$_2097803498`: @Composable RowScope.() -> Unit = {
        Text("Open Settings")
    }

    internal val `lambda$1367068628`: @Composable RowScope.() -> Unit = {
        Text("Close")
    }

    /**
     * Center alignment keeps each wrapped line of this long message centered.
     */
    internal val `lambda$141448590`: @Composable () -> Unit = {
        Text(
            text = "To get notifications, open the app's settings and set notifications to \"Allow\"",
            textAlign = TextAlign.Center,
        )
    }
}
