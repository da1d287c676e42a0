/*
 * Draws one profile icon cell in a lazy grid: invoking it with a scope and an index looks up that
 * item and shows a centered ProfileIconCell whose lock, loading and visibility come from the
 * shared Content state, with clicks sent to onSelectIcon.
 */
package com.prideria.play

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

private class ProfileIconItemContent(
    private val items: List<ProfileIconItem>,
    private val cellSize: Float,
    private val uiState: ProfileIconUiState.Content,
    private val lastRowStartIndex: Int,
    private val onSelectIcon: (ProfileIconItem) -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyGridItemScope, index: Int) = items[index].let { icon ->
        val size = cellSize.dp
        val initials = uiState.initials
        val isAnonymous = uiState.isAnonymous
        // Only the cell whose URL equals updatingIconUrl shows loading; a null updatingIconUrl
        // matches no cell.
        val isUpdating = uiState.updatingIconUrl == icon.imageUrl
        // Anonymous users don't see the icons of the last row
        val alpha = if (uiState.isAnonymous && index >= lastRowStartIndex) {
            // For example, with lastRowStartIndex 8, an anonymous user sees index 7 at alpha 1 and
            // index 9 at alpha 0.
            0f
        } else {
            1f
        }
        with(scope) {
            Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                ProfileIconCell(
                    size = size,
                    item = icon,
                    initials = initials,
                    locked = isAnonymous,
                    loading = isUpdating,
                    alpha = alpha,
                    onClick = { onSelectIcon(icon) }
                )
            }
        }
    }
}
