package com.alravik.android.news.core.ui.design

import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** A class to hold dimensions associated with the asset card "small" size. */
data class AssetCardSmall(
    val minHeight: Dp,
    val gap: Dp,
    val photoWidth: Dp,
    val photoHeight: Dp,
    val photoShape: Shape,
    val iconSize: Dp,
    val iconPadding: Dp = 8.dp
)
