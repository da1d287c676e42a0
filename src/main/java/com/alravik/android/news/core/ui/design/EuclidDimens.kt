/*
 * Holds one set of layout sizes; the last two fields have defaults, so a caller may pass only the
 * first three.
 */
package com.alravik.android.news.core.ui.design

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

data class EuclidDimens(
    val bordersSkeletonRadius: Dp,
    val assetCardSmall: AssetCardSmall,
    val module: Module,
    val topicBarHeight: Dp = 60.dp,
    val articleMarginsPhone: Dp = 25.dp
)
