package com.alravik.android.news.core.ui.design

import androidx.compose.ui.unit.dp

/**
 * Wide and narrow sets differ only in card sizes, default spacing, indent, standard margin and
 * hero margin.
 */
val euclidWideDimens = EuclidDimens(
    bordersSkeletonRadius = 4.dp,
    assetCardSmall = AssetCardSmall(
        listHeaderSize = 160.dp,
        spacingDefault = 20.dp,
        spacingActionTakeAway = 284.dp,
        assetCardDefaultSize = 160.dp,
        photoShape = photoShape,
        indentBorder = 40.dp
    ),
    module = Module(
        moduleHeaderBottomMargin = ModuleHeading { hasDeck ->
            when (hasDeck) {
                // Only true drops the bottom margin. Every other value gets 16dp.
                true -> 0.dp
                else -> 16.dp
            }
        },
        moduleStandartMargin = 20.dp,
        moduleContentMargin = 20.dp,
        moduleHeaderMargin = 24.dp,
        moduleHeroCardMargin = 30.dp,
        containerRoundedShapedCornerRadius = 10.dp
    )
)

/**
 * Narrow cards shrink from 160dp to 100dp, and the hero margin drops from 30dp to 12dp.
 */
val euclidNarrowDimens = EuclidDimens(
    bordersSkeletonRadius = 4.dp,
    assetCardSmall = AssetCardSmall(
        listHeaderSize = 100.dp,
        spacingDefault = 16.dp,
        spacingActionTakeAway = 100.dp,
        assetCardDefaultSize = 100.dp,
        photoShape = photoShape,
        indentBorder = 28.dp
    ),
    module = Module(
        moduleHeaderBottomMargin = ModuleHeading { hasDeck ->
            when (hasDeck) {
                true -> 0.dp
                else -> 16.dp
            }
        },
        moduleStandartMargin = 16.dp,
        moduleContentMargin = 20.dp,
        moduleHeaderMargin = 24.dp,
        moduleHeroCardMargin = 12.dp,
        containerRoundedShapedCornerRadius = 10.dp
    )
)
