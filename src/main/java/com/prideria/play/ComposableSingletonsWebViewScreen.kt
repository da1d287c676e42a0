/*
 * Holds shared composables for a sign-in label, a white settings icon, two registration dialog
 * button labels and the dialog message. All text and the icon's description come from string
 * resources. Values with a RowScope receiver fit button content slots. Plain values fit icon,
 * title or body slots. Each is created on first access to the object and then reused.
 */
package com.prideria.play

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

// Shared composable content used by WebViewScreen.
object ComposableSingletonsWebViewScreen {
    /**
     * The 13 sp semibold styling is fixed here, so any button using this label gets the same look.
     */
    internal val `lambda$_1280617800`: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(id = R.string.web_view_sign_in),
            fontSize = 13.sp,
            fontWeight = FontWeight.SemiBold,
        )
    }

    /**
     * Draws a drawable through a painter, not an ImageVector. The white tint overrides the
     * drawable's own colors, and the localized description lets screen readers announce the icon.
     */
    internal val `lambda$_759766000`: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.ic_settings),
            contentDescription = stringResource(id = R.string.content_description_settings),
            tint = Color.White,
        )
    }

    internal val `lambda$_766929812`: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(
                id = R.string.registration_dialog_create_account,
            ),
        )
    }

    internal val `lambda$_1859565014`: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(
                id = R.string.registration_dialog_sign_in,
            ),
        )
    }

    /**
     * The message text is read from resources at composition time, so it changes with the locale.
     */
    internal val `lambda$_892014876`: @Composable () -> Unit = {
        Text(
            text = stringResource(
                id = R.string.registration_dialog_message,
            ),
        )
    }
}
