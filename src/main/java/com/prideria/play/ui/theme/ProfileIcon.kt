/*
 * Holds the profile icon's horizontal padding and spacing, both in dp.
 */
package com.prideria.play.ui.theme

import androidx.compose.ui.unit.Dp

data class ProfileIcon(
    val horizontalPadding: Dp,
    val horizontalSpacing: Dp,
)
