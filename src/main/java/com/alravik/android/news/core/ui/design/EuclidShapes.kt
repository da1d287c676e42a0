/*
 * Holds rounded corner shapes for labels, cards and buttons; every field has a default, so
 * EuclidShapes() gives radii of 4, 8 and 16.dp.
 */
package com.alravik.android.news.core.ui.design

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

data class EuclidShapes(
    val liveStatusLabel: Shape = RoundedCornerShape(4.dp),
    val card: Shape = RoundedCornerShape(8.dp),
    val button: Shape = RoundedCornerShape(16.dp)
)
