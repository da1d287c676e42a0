package com.alravik.android.news.core.ui.design

import androidx.compose.ui.unit.Dp

/**
 * Information about the layout characteristics of a module and its heading.
 *
 * Recommend collecting all of the variations of a given module in a singleton object.
 *
 * @property moduleHeading The heading to place above the module.
 * @property horizontalPadding The amount of horizontal padding to apply inside the module.
 * @property topPadding The amount of top padding to apply inside the module.
 * @property bottomPadding The amount of bottom padding to apply inside the module.
 * @property horizontalMargin The amount of horizontal margin to apply outside of the module.
 * @property verticalMargin The amount of vertical margin to apply outside of the module.
 */
data class Module(
    val moduleHeading: ModuleHeading,
    val horizontalPadding: Dp,
    val topPadding: Dp,
    val bottomPadding: Dp,
    val horizontalMargin: Dp,
    val verticalMargin: Dp,
)
