/*
 * Renders one settings row by index for a lazy list, then the gap or divider that separates it
 * from the next row. A click runs handleSettingsAction with the row's action and id, passing the
 * navigation callbacks and four lambdas. Those lambdas only write the caller-owned dialog states
 * for sign-out, account deletion, the age-signal picker and a dialog chosen by item id.
 */
package com.prideria.play

import android.content.Context

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.prideria.play.settings.SettingsItem
import com.prideria.play.ui.theme.PlayDivider

/** Item content for LazyListScope.itemsIndexed: the settings row followed by its separator. */
private class SettingsItemContent(
    private val items: List<SettingsItem>,
    private val context: Context,
    private val onNavigate: (String) -> Unit,
    private val onOpenPlayWebView: (String) -> Unit,
    private val inlinedItems: List<SettingsItem>,
    private val showSignOutDialogState: MutableState<Boolean>,
    private val showDeleteAccountDialogState: MutableState<Boolean>,
    private val showAgeSignalPickerState: MutableState<Boolean>,
    private val showDialogForIdState: MutableState<String?>
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {
        val perfItem = items[index]
        // The click lambda is rebuilt only when the item, context or a navigation callback
        // changes. The dialog states are not keys; they are class fields read when the click runs.
        val perfOnClick = remember(perfItem, context, onNavigate, onOpenPlayWebView) {
            {
                handleSettingsAction(
                    perfItem.action, perfItem.id, context, onNavigate, onOpenPlayWebView,
                    { showSignOutDialogState.value = true },
                    { showDeleteAccountDialogState.value = true },
                    { showAgeSignalPickerState.value = true },
                    { id -> showDialogForIdState.value = id }
                )
            }
        }
        SettingsItemRow(item = perfItem, onClick = perfOnClick)
        // Nothing follows the last index. The choice reads inlinedItems at index + 1, so with five
        // inlined items, index 3 checks item 4 and index 4 adds nothing.
        if (index < inlinedItems.lastIndex) {
            // Each case styles the gap before the next item: a divider before sign_out,
            // delete_account or age_signal_debug, and otherwise a plain 10dp spacer.
            when (inlinedItems[index + 1].id) {
                "sign_out" -> {
                    Spacer(Modifier.height(8.dp))
                    HorizontalDivider(
                        modifier = Modifier.padding(horizontal = 16.dp),
                        thickness = 0.5.dp,
                        color = PlayDivider
                    )
                    Spacer(Modifier.height(8.dp))
                }
                "delete_account" -> {
                    // Spacing here is 10dp above and 14dp below the divider, unlike the 8dp on
                    // both sides in the other two cases.
                    Spacer(Modifier.height(10.dp))
                    HorizontalDivider(
                        modifier = Modifier.padding(horizontal = 16.dp),
                        thickness = 0.5.dp,
                        color = PlayDivider
                    )
                    Spacer(Modifier.height(14.dp))
                }
                "age_signal_debug" -> {
                    Spacer(Modifier.height(8.dp))
                    HorizontalDivider(
                        modifier = Modifier.padding(horizontal = 16.dp),
                        thickness = 0.5.dp,
                        color = PlayDivider
                    )
                    Spacer(Modifier.height(8.dp))
                }
                else -> Spacer(Modifier.height(10.dp))
            }
        }
    }
}
