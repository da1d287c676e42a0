/*
 * Defines a wide and a narrow EuclidDimens set. Both share the skeleton radius, module paddings,
 * heading rule and photoShape. The wide set has larger photos, card height, gap, icon and module
 * margins, such as 160.dp photos against 100.dp. Neither set passes topicBarHeight or
 * articleMarginsPhone, so both keep the 60.dp and 25.dp defaults.
 */
package com.alravik.android.news.core.ui.design

import androidx.compose.ui.unit.dp

val euclidWideDimens = EuclidDimens(
    bordersSkeletonRadius = 4.dp,
    assetCardSmall = AssetCardSmall(
        minHeight = 160.dp,
        gap = 20.dp,
        photoWidth = 160.dp,
        photoHeight = 160.dp,
        photoShape = photoShape,
        iconSize = 40.dp
    ),
    module = Module(
        moduleHeading = ModuleHeading { hasDeck ->
            when (hasDeck) {
                // A heading with a deck gets 0.dp. Any other hasDeck value falls to else, so false
                // gives 16.dp.
                true -> 0.dp
                else -> 16.dp
            }
        },
        horizontalPadding = 20.dp,
        topPadding = 24.dp,
        bottomPadding = 24.dp,
        horizontalMargin = 20.dp,
        verticalMargin = 30.dp
    )
)

val euclidNarrowDimens = EuclidDimens(
    bordersSkeletonRadius = 4.dp,
    assetCardSmall = AssetCardSmall(
        minHeight = 100.dp,
        gap = 16.dp,
        photoWidth = 100.dp,
        photoHeight = 100.dp,
        photoShape = photoShape,
        iconSize = 28.dp
    ),
    module = Module(
        moduleHeading = ModuleHeading { hasDeck ->
            when (hasDeck) {
                true -> 0.dp
                else -> 16.dp
            }
        },
        horizontalPadding = 20.dp,
        topPadding = 24.dp,
        bottomPadding = 24.dp,
        horizontalMargin = 16.dp,
        verticalMargin = 12.dp
    )
)
