/*
 * Wraps a PlayDimens set in an internal holder for theme values.
 */
package com.prideria.play.ui.theme

internal data class PlayValues(
    val dimens: PlayDimens,
)
