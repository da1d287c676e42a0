/*
 * Classifies the current window width as Narrow or Wide. It converts the container width from
 * pixels to dp and compares it with a fixed breakpoint.
 */
package com.prideria.play.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalWindowInfo
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

private val WideScreenBreakpoint = 684.dp

private fun sizeClassForWidth(screenWidth: Dp): SizeClass =
    if (screenWidth > WideScreenBreakpoint) {
        SizeClass.Wide
    } else {
        SizeClass.Narrow
    }

@Composable
fun currentSizeClass(): SizeClass {
    val density = LocalDensity.current
    val windowInfo = LocalWindowInfo.current
    val screenWidthDp = with(density) { windowInfo.containerSize.width.toDp() }
    return sizeClassForWidth(screenWidthDp)
}
