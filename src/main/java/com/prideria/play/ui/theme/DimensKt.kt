/*
 * Sets the profile icon's horizontal padding and spacing for narrow and wide layouts, with larger
 * values on wide layouts.
 */
package com.prideria.play.ui.theme

import androidx.compose.ui.unit.dp

val PlayNarrowDimens =
    PlayDimens(
        profileIcon = ProfileIcon(horizontalPadding = 16.dp, horizontalSpacing = 20.dp),
    )

val PlayWideDimens =
    PlayDimens(
        profileIcon = ProfileIcon(horizontalPadding = 120.dp, horizontalSpacing = 36.dp),
    )
