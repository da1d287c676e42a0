/*
 * Holds the layout dimensions, which here are only the profile icon spacings.
 */
package com.prideria.play.ui.theme

data class PlayDimens(
    val profileIcon: ProfileIcon,
)
