/*
 * Provides shared composables for a semibold title, three button labels and three empty slots that
 * emit nothing. Every piece of text comes from stringResource, so all the labels follow the device
 * locale. Each value is built once and reused by every reference.
 */
package com.prideria.play

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

// Shared composable content used by SettingsScreen.
object ComposableSingletonsSettingsScreen {
    internal val `lambda$485863123`: @Composable () -> Unit = {
        Text(
            text = stringResource(id = R.string.settings_title),
            fontSize = 14.sp,
            fontWeight = FontWeight.SemiBold,
        )
    }

    /**
     * This and the later close label both read R.string.close, so editing that resource changes
     * both.
     */
    internal val `lambda$_1452937316`: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(id = R.string.close),
        )
    }

    /**
     * The body is empty, so whichever slot receives it shows nothing.
     */
    internal val `lambda$_125529192`: @Composable () -> Unit = {
    }

    internal val `lambda$_158407917`: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(id = R.string.close),
        )
    }

    internal val `lambda$_124487665`: @Composable () -> Unit = {
    }

    internal val `lambda$2004894292`: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(id = R.string.common_ok),
        )
    }

    internal val `lambda$2038814544`: @Composable () -> Unit = {
    }
}
