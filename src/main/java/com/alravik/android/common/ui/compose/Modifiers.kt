/*
 * Provides a layout modifier that measures content with the incoming constraints and shifts where
 * it is placed, based on optional baselines.
 */
package com.alravik.android.common.ui.compose

import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layout
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp

fun Modifier.dynamicOffset(xBaseline: Dp? = null, yBaseline: Dp? = null) =
    layout { measurable, constraints ->
        val placeable = measurable.measure(constraints)
        layout(placeable.width, placeable.height) {
            // Offset is baseline minus max constraint, e.g. xBaseline 100.dp with maxWidth 80.dp
            // shifts right 20.dp, while a null baseline gives zero.
            placeable.placeRelative(
                IntOffset(
                    x = (xBaseline?.minus(constraints.maxWidth.toDp()) ?: 0.dp).roundToPx(),
                    y = (yBaseline?.minus(constraints.maxHeight.toDp()) ?: 0.dp).roundToPx()
                )
            )
        }
    }
