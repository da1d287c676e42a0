/*
 * Holds one refresh label as a shared composable. Its RowScope receiver lets it serve as button
 * content, and its text comes from resources.
 */
package com.prideria.play

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

// Shared composable content used by OfflineScreen.
object ComposableSingletonsOfflineScreen {
    internal val `lambda$_1547406788`: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(id = R.string.refresh_page),
        )
    }
}
