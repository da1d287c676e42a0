/*
 * Lays out a scrolling row of tabs in a SubcomposeLayout. Each tab is measured at least
 * minTabWidth wide and placed left to right, starting edgePadding from the start with tabPadding
 * between neighbours. The divider and indicator are then subcomposed with the resulting
 * TabPosition list, so they can follow the tabs. The measure pass also records each tab's centre
 * in a remembered list. A LaunchedEffect reads that list to animate the selected tab into the
 * middle of the viewport.
 */
package com.alravik.android.news.features.base.view

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.material.Surface
import androidx.compose.material.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp

/** Where a tab lies in its row. */
@Immutable
class TabPosition(val left: Dp, val width: Dp) {
    val right: Dp get() = left + width
}

/**
 * Keys that keep the three subcompositions apart inside the one SubcomposeLayout.
 */
private enum class TabSlot { Tabs, Divider, Indicator }

/**
 * A scrolling row of tabs like Material's ScrollableTabRow, with a chosen minimum tab width and
 * gap between tabs in place of Material's fixed ones. The selected tab is scrolled into the middle.
 */
@Composable
fun CustomWidthScrollableTabRow(
    selectedTabIndex: Int,
    edgePadding: Dp,
    backgroundColor: Color,
    indicator: @Composable (List<TabPosition>) -> Unit,
    divider: @Composable (List<TabPosition>) -> Unit,
    minTabWidth: Dp,
    tabPadding: Dp,
    modifier: Modifier = Modifier,
    tabs: @Composable () -> Unit,
) {
    Surface(modifier = modifier, color = backgroundColor, contentColor = contentColorFor(backgroundColor)) {
        val scrollState = rememberScrollState()
        // A plain list rather than Compose state: each measure pass rewrites it, and the write
        // triggers no recomposition.
        val centers = remember { mutableListOf<Int>() }
        SubcomposeLayout(
            Modifier.fillMaxWidth().wrapContentSize(Alignment.CenterStart).horizontalScroll(scrollState)
                .selectableGroup().clipToBounds()
        ) { constraints ->
            val edge = edgePadding.roundToPx()
            val gap = tabPadding.roundToPx()
            // minHeight 0 lets tabs be shorter than the incoming minimum; the row height is taken
            // from the tallest tab.
            val tabConstraints = constraints.copy(minWidth = minTabWidth.roundToPx(), minHeight = 0)
            val placeables = subcompose(TabSlot.Tabs, tabs).map { it.measure(tabConstraints) }
            val height = placeables.maxOfOrNull { it.height } ?: 0
            // runningFold gives one more entry than there are tabs: lefts[i] is the left edge of
            // tab i. Example: edge 16, gap 8 and tab widths 90 and 100 give 16, 114 and 222.
            val lefts = placeables.runningFold(edge) { left, p -> left + p.width + gap }
            // Drops the trailing gap and adds the end padding: 222 - 8 + 16 = 230. With no tabs
            // the width is just the two paddings, 32.
            val width = (lefts.last() - if (placeables.isEmpty()) 0 else gap) + edge
            val positions = placeables.mapIndexed { i, p -> TabPosition(lefts[i].toDp(), p.width.toDp()) }
            centers.clear()
            // The centres from the example are 16 + 45 = 61 and 114 + 50 = 164, in pixels.
            placeables.forEachIndexed { i, p -> centers.add(lefts[i] + p.width / 2) }
            layout(width, height) {
                placeables.forEachIndexed { i, p -> p.placeRelative(lefts[i], 0) }
                val full = Constraints.fixed(width, height)
                subcompose(TabSlot.Divider) { divider(positions) }.forEach {
                    // The divider is forced to the full row width and sits along the bottom edge.
                    val dividerPlaceable = it.measure(constraints.copy(minWidth = width, maxWidth = width, minHeight = 0))
                    dividerPlaceable.placeRelative(0, height - dividerPlaceable.height)
                }
                // The indicator gets a fixed size equal to the whole row, so it can draw anywhere
                // using the positions.
                subcompose(TabSlot.Indicator) { indicator(positions) }.forEach { it.measure(full).placeRelative(0, 0) }
            }
        }
        // Also keyed on maxValue, so the scroll reruns once the content width is known or changes.
        // An index with no tab does nothing. Example: centre 164 in a 100 px viewport scrolls to
        // 114, clamped to 0..maxValue.
        LaunchedEffect(selectedTabIndex, scrollState.maxValue) {
            centers.getOrNull(selectedTabIndex)?.let { center ->
                scrollState.animateScrollTo(
                    (center - scrollState.viewportSize / 2).coerceIn(0, scrollState.maxValue),
                    tween(250, easing = FastOutSlowInEasing)
                )
            }
        }
    }
}
