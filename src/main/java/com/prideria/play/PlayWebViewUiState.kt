/*
 * Holds the web view screen's notification permission status and its one-shot refresh flag.
 */
package com.prideria.play

import com.alravik.android.utils.PermissionStatus

data class PlayWebViewUiState(
    val permissionStatus: PermissionStatus,
    val forceRefresh: Boolean
)
