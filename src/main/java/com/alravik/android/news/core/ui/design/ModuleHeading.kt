package com.alravik.android.news.core.ui.design

import androidx.compose.ui.unit.Dp

/**
 * Information about layout characteristics for the heading shared by a set of related modules.
 *
 * Recommend collecting all of the variations of a given heading in a singleton object.
 *
 * @property bottomPadding Function mapping from a boolean indicating full-bleed pages to an amount
 *   of padding. Use a constant function if you do not need full-bleed pages.
 */
data class ModuleHeading(
    val bottomPadding: (fullBleed: Boolean) -> Dp,
)
