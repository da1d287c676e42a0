/*
 * Stores pieces of dialog and settings text as shared composable values, which are created on
 * first access to the object and then passed into content slots. Values with a RowScope receiver
 * fit button content slots, and plain ones fit titles or dialog bodies. Most of the text is fixed
 * English that is not looked up in resources. Only the title reads a string resource.
 */
package com.prideria.play

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

// Shared composable content used by NotificationSettingsScreen.
object ComposableSingletonsNotificationSettingsScreen {
    internal val `lambda$_1456300499`: @Composable RowScope.() -> Unit = {
        Text("Open Settings")
    }

    /**
     * This has the same text as the later Cancel value, but they are two separate lambda objects.
     */
    internal val `lambda$_2067569557`: @Composable RowScope.() -> Unit = {
        Text("Cancel")
    }

    internal val `lambda$671177381`: @Composable () -> Unit = {
        Text(
            text = "Enable notifications in system settings to receive alerts.",
        )
    }

    internal val `lambda$_878026174`: @Composable RowScope.() -> Unit = {
        Text("Close")
    }

    internal val `lambda$925951369`: @Composable () -> Unit = {
        Text("Airship Debug Info")
    }

    /**
     * Reads the title at composition time, so it follows the device locale. Size and weight are
     * fixed here, not chosen by the caller.
     */
    internal val `lambda$890314671`: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.notification_settings_title),
            fontSize = 14.sp,
            fontWeight = FontWeight.SemiBold,
        )
    }

    internal val `lambda$_1843386938`: @Composable RowScope.() -> Unit = {
        Text("OK")
    }

    internal val `lambda$_1479920440`: @Composable RowScope.() -> Unit = {
        Text("Cancel")
    }

    internal val `lambda$_512194867`: @Composable () -> Unit = {
        Text(
            text = "Select reminder time",
        )
    }
}
