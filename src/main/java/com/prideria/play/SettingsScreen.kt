/*
 * Turns a tapped settings row into its effect and draws that row. handleSettingsAction dispatches
 * on the action. Navigation, the in-app web view and the sign-out, delete account, age signal and
 * generic dialogs go back to the caller through callbacks. Plain and custom tab URLs are opened
 * here with the given context. SettingsItemRow draws the title, optional subtitle and chevron, and
 * leaves the choice of action to its onClick.
 */
package com.prideria.play

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.prideria.play.settings.SettingsAction
import com.prideria.play.settings.SettingsItem
import com.prideria.play.ui.theme.DestructiveRed
import com.prideria.play.ui.theme.PlaySubtitleText

internal fun handleSettingsAction(
    action: SettingsAction,
    id: String,
    context: Context,
    onNavigate: (String) -> Unit,
    onOpenPlayWebView: (String) -> Unit,
    showSignOutDialog: () -> Unit,
    showDeleteAccountDialog: () -> Unit,
    showAgeSignalPicker: () -> Unit,
    showDialogForId: (String) -> Unit,
) {
    // ACTION_VIEW gets FLAG_ACTIVITY_NEW_TASK, so the link also opens when the context is not an
    // activity. URLs go to Uri.parse as given.
    when (action) {
        is SettingsAction.Navigate -> onNavigate(action.route)
        is SettingsAction.OpenUrl -> context.startActivity(
            Intent(Intent.ACTION_VIEW, Uri.parse(action.url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
        is SettingsAction.OpenPlayWebView -> onOpenPlayWebView(action.url)
        is SettingsAction.OpenCustomTab -> CustomTabsIntent.Builder().build().launchUrl(context, Uri.parse(action.url))
        // These object actions carry no data; each only asks the caller to show its own picker or
        // dialog.
        SettingsAction.ShowAgeSignalPicker -> showAgeSignalPicker()
        SettingsAction.DeleteAccount -> showDeleteAccountDialog()
        SettingsAction.SignOut -> showSignOutDialog()
        // Dialog is the only action that uses id; the caller picks which dialog to show from the
        // row id passed through.
        SettingsAction.Dialog -> showDialogForId(id)
    }
}

@Composable
internal fun SettingsItemRow(item: SettingsItem, onClick: () -> Unit) {
    // clickable comes before padding, so the tap target and ripple cover the padded area, not just
    // the text.
    Row(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the text column all width left over, which pushes the chevron to the
        // row's end.
        Column(Modifier.weight(1f)) {
            Text(
                text = stringResource(item.titleResId),
                color = if (item.isDestructive) DestructiveRed else Color.White,
                fontSize = 16.sp,
            )
            // A subtitle is drawn only when its resource id is set; null skips the second line
            // entirely.
            item.subtitleResId?.let { Text(text = stringResource(it), color = PlaySubtitleText, fontSize = 13.sp) }
        }
        if (item.showChevron) {
            // With a null content description, accessibility services skip the chevron.
            Icon(painterResource(R.drawable.ic_chevron_right), contentDescription = null, tint = Color.White)
        }
    }
}
