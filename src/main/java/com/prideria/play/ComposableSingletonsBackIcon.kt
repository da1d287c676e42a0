/*
 * Keeps a back-arrow icon composable as one shared value that callers reuse rather than rebuild.
 */
package com.prideria.play

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

// Shared composable content used by BackIcon.
object ComposableSingletonsBackIcon {
    /**
     * The auto-mirrored arrow flips in right-to-left layouts, and the label from resources gives
     * accessibility services a localized description.
     */
    internal val `lambda$725329633`: @Composable () -> Unit = {
        Icon(Icons.AutoMirrored.Filled.ArrowBack, stringResource(id = R.string.common_back))
    }
}
