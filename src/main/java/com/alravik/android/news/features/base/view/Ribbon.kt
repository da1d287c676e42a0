/*
 * A Compose tab ribbon driven by two RibbonViewModel flows: ribbonData lists the tab models, and
 * ribbonState carries the selected index and visibility. Ribbon.setContent attaches the composable
 * to a ComposeView only if the data is non-empty at call time. Each tab's text width is measured
 * on layout into a shared state list. The indicator uses that width, so it matches the label
 * rather than the whole tab. The custom indicator modifier animates its width and centred offset,
 * and tab clicks go back to the view model's tabSelected.
 */
package com.alravik.android.news.features.base.view

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Tab
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.debugInspectorInfo
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alravik.android.news.R
import com.alravik.android.news.core.ui.SizeClass
import com.alravik.android.news.core.ui.design.unifySans
import com.alravik.android.news.core.ui.sizeClass

object Ribbon {

    fun setContent(composeView: ComposeView, viewModel: RibbonViewModel) {
        // The tag is set before the emptiness check, so the view is marked even when no content
        // gets attached.
        composeView.tag = "set"
        with(viewModel.ribbonData.value) {
            // Data that arrives after this call while the list was empty never attaches content
            // through this path.
            if (this.isNotEmpty()) {
                composeView.setContent {
                    Ribbon(viewModel)
                }
            }
        }
    }
}

const val MODULE_PREFIX = "module:"
/**
 * Starts with MODULE_PREFIX.
 */
const val PUBLICATIONS_MODULE = "module:publications"

/**
 * Scrollable ribbon of tabs built from the ribbon data of the view model.
 */
@Composable
fun Ribbon(viewModel: RibbonViewModel) {
    val state = viewModel.ribbonState.collectAsState()
    val selectedIndex = state.value.selectedIndex
    val visible = state.value.visible
    val state2 = viewModel.ribbonData.collectAsState()
    // Measured text width of each tab, used as the indicator width
    val dps = remember { mutableStateListOf<Dp>().apply { repeat(state2.value.size) { this.add(0.dp) } } }
    // A change in tab count resets every width to 0.dp until the next text layout; for example,
    // going from five tabs to three leaves three zero entries.
    if (dps.size != state2.value.size) {
        dps.clear()
        repeat(state2.value.size) { dps.add(0.dp) }
    }
    val context = LocalContext.current
    val density = LocalDensity.current
    if (visible) {
        // With no selection the indicator still sits under tab 0, but no tab is marked selected or
        // bold, because those checks need a non-null index.
        val selectedIndex2 = selectedIndex ?: 0 //set it to 0 so the first item is selected by default
        // 20dp of edge padding on wide screens, 12dp otherwise.
        val edgePadding = if (context.sizeClass != SizeClass.Wide) 12.dp else 20.dp
        CustomWidthScrollableTabRow(
            selectedTabIndex = selectedIndex2,
            edgePadding = edgePadding,
            backgroundColor = colorResource(id = R.color.ui_ribbon_nav_background),
            indicator = { tabPositions ->
                val selectedIndex3 = selectedIndex ?: 0
                val model = state2.value[selectedIndex3]
                val modifier = Modifier.tabIndicatorOffsetCustom(tabPositions[selectedIndex3], dps[selectedIndex3])
                TabRowDefaults.Indicator(modifier, 3.dp, colorResource(id = model.highlightColor))
            },
            divider = { _ -> }, //No divider
            minTabWidth = 20.dp,
            tabPadding = 12.dp) {
            state2.value.forEachIndexed { index, model ->
                val selected = selectedIndex != null && selectedIndex == index
                // Keyed so the click lambda is kept across recompositions until the view model,
                // model, index or context changes.
                val onClick = remember(viewModel, model, index, context) { { viewModel.tabSelected(model, index, context) } }
                Tab(
                    selected = selected, onClick = onClick, modifier = Modifier.padding(horizontal = 3.dp)
                ) {
                    Text(
                        model.displayName,
                        modifier = Modifier.padding(top = 10.dp, bottom = 11.dp),
                        color = colorResource(id = if (isSystemInDarkTheme()) R.color.white else R.color.gray2),
                        fontSize = 16.sp,
                        fontWeight = if (selectedIndex != null && selectedIndex == index) FontWeight.Bold else FontWeight.Normal,
                        fontFamily = unifySans,
                        lineHeight = 20.sp,
                        onTextLayout = remember(index, density) {
                            { textLayoutResult: TextLayoutResult -> dps[index] = with(density) { textLayoutResult.size.width.toDp() } }
                        })
                }
            }
        }
    }
}

/**
 * Creates a custom tabIndicatorOffset Modifier per the same functionality as the default tabIndicatorOffset modifier,
 * but additionally this permits specifying the width to set the indicator to.
 */
fun Modifier.tabIndicatorOffsetCustom(currentTabPosition: TabPosition, width: Dp) = composed(inspectorInfo = debugInspectorInfo {
    name = "tabIndicatorOffset"
    value = currentTabPosition
}) {
    // Width and offset share the same 250 ms eased animation, so they move together.
    val duration = 250
    val tabWidth by animateDpAsState(width, tween(durationMillis = duration, easing = FastOutSlowInEasing), label = "tabWidthDpAnimation")
    // Centres the indicator in the tab: with left 100dp, right 180dp and width 40dp, the offset is
    // (280 - 40) / 2 = 120dp, so it spans 120 to 160 around the tab centre at 140.
    val indicatorOffset by animateDpAsState(
        ((currentTabPosition.left + currentTabPosition.right - width) / 2),
        tween(durationMillis = duration, easing = FastOutSlowInEasing), label = "indicatorOffsetDpAnimation"
    )
    // Filling the width and aligning to bottom start anchors the indicator at the left before the
    // offset is applied.
    fillMaxWidth().wrapContentSize(Alignment.BottomStart).offset(x = indicatorOffset).width(tabWidth)
}
