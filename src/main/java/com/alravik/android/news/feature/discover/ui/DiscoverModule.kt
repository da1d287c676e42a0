/*
 * Renders the Discover section of a news front as a collapsible list of small asset cards and
 * reports when it and its cards come into view. DiscoverModule draws nothing for an empty list.
 * Otherwise DiscoverModuleContent wraps a Section in TrackVisibilityOnce, so onModuleVisible fires
 * once, and DiscoverContentList lays out each entry: shimmer placeholders for empty ones and cards
 * for loaded ones. Each loaded card has its own TrackVisibilityOnce that reports an impression,
 * and clicks forward the item together with the ids of every loaded item in the list. The caller
 * owns the collapsed state and passes it in with its setter.
 */
package com.alravik.android.news.feature.discover.ui

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.alravik.android.content.news.articles.entities.Content
import com.alravik.android.content.news.articles.impl.ArticleImpl
import com.alravik.android.news.core.entities.content.fronts.modules.Module
import com.alravik.android.news.core.ui.AssetCardSmall
import com.alravik.android.news.core.ui.ListItem
import com.alravik.android.news.core.ui.LoadedListItem
import com.alravik.android.news.core.ui.Section
import com.alravik.android.news.core.ui.ShimmerAssetCardSmall
import com.alravik.android.news.core.ui.SizeClass
import com.alravik.android.news.core.ui.design.AlravikNewsTheme
import com.alravik.android.news.core.ui.design.LocalEuclidColors
import com.alravik.android.news.core.ui.design.LocalEuclidDimens
import com.alravik.android.news.feature.discover.R
import kotlin.math.max
import kotlin.math.min

/**
 * Fraction of a component's height that must lie within the screen's vertical bounds before
 * TrackVisibilityOnce reports it, so at least 55 percent.
 */
const val VIEW_MINIMUM_VISIBLE_RATIO: Float = 0.55f

@Composable
fun DiscoverModule(
    title: String?,
    discoverContent: List<ListItem>,
    onContentClicked: (ListItem, Context, List<String>) -> Unit,
    onModuleImpression: (Context, Content, Int) -> Unit,
    onModuleVisible: (Context) -> Unit = {},
    collapsed: Boolean,
    setCollapsed: (collapsed: Boolean) -> Unit,
    sizeClass: SizeClass,
) {
    // An empty list draws nothing, not even the section header, so onModuleVisible never fires for
    // it.
    if (discoverContent.isNotEmpty()) {
        DiscoverModuleContent(
            title,
            discoverContent,
            onContentClicked,
            onModuleImpression,
            onModuleVisible,
            collapsed,
            setCollapsed,
            sizeClass,
        )
    }
}

@Composable
private fun DiscoverModuleContent(
    title: String?,
    list: List<ListItem>,
    onContentClicked: (ListItem, Context, List<String>) -> Unit,
    onModuleImpression: (Context, Content, Int) -> Unit,
    onModuleVisible: (Context) -> Unit,
    collapsed: Boolean,
    setCollapsed: (collapsed: Boolean) -> Unit,
    sc: SizeClass,
) {
    val context = LocalContext.current

    TrackVisibilityOnce(
        onVisible = { onModuleVisible(context) }
    ) {
        // A null title falls back to the localized discover string resource.
        val sectionTitle = title ?: stringResource(R.string.discover)

        Section(
            sectionTitle,
            null,
            Module.KnownId.Discover,
            collapsed,
            setCollapsed,
        ) {
            DiscoverContentList(list, onContentClicked, onModuleImpression, sc)
        }
    }
}

@Composable
private fun DiscoverContentList(
    list: List<ListItem> = emptyList(),
    onContentClicked: (ListItem, Context, List<String>) -> Unit,
    onModuleImpression: (Context, Content, Int) -> Unit,
    sc: SizeClass,
) {
    val context = LocalContext.current
    // A plain list rebuilt on every composition, not remembered state. The loop fills it while
    // composing, so a click, which runs after composition, sees the ids of all loaded items in
    // list order.
    val insideModuleContentIds = mutableListOf<String>()

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        list.forEachIndexed { index, item ->
            if (index > 0) {
                Spacer(Modifier.height(LocalEuclidDimens.current.assetCardSmall.gap))
            }
            // Entries of any other ListItem type match neither branch and render nothing, but
            // still get spacers and dividers.
            when (item) {
                is LoadedDiscoverListItem -> {
                    insideModuleContentIds.add(item.content.id)
                    // The impression fires once per card and passes list.size, which counts every
                    // entry, placeholders included.
                    TrackVisibilityOnce(
                        onVisible = { onModuleImpression(context, item.content, list.size) }
                    ) {
                        // Adapts the two-argument card click into the three-argument callback by
                        // appending the collected id list.
                        DiscoverContentItemLoaded(item, { listItem, context ->
                            onContentClicked(listItem, context, insideModuleContentIds)
                        }, sc)
                    }
                }

                is DiscoverListItemEmpty -> {
                    DiscoverContentItemEmpty()
                }
            }
            // The last item gets no trailing divider.
            if (index < list.lastIndex) {
                Spacer(Modifier.height(LocalEuclidDimens.current.assetCardSmall.gap))
                Divider(
                    color = LocalEuclidColors.current.divider,
                )
            }
        }
    }
}

/**
 * Calls onVisible at most once while this call stays in composition, once at least minVisibleRatio
 * of the content's height lies between the window top and the screen height. Only vertical
 * position is checked.
 */
@Composable
fun TrackVisibilityOnce(
    minVisibleRatio: Float = VIEW_MINIMUM_VISIBLE_RATIO,
    onVisible: () -> Unit,
    content: @Composable () -> Unit,
) {
    val density = LocalDensity.current
    val configuration = LocalConfiguration.current
    // Converts the configured screen height from dp to pixels so it can be compared with window
    // bounds.
    val screenHeightPx = with(density) { configuration.screenHeightDp.dp.toPx() }
    // Remembered so the flag survives recomposition. It resets if the composable leaves
    // composition and re-enters it, which allows another callback.
    val hasBeenVisible = remember { mutableStateOf(false) }

    Box(
        modifier = Modifier.onGloballyPositioned { coordinates ->
            if (hasBeenVisible.value) return@onGloballyPositioned

            val size = coordinates.size
            val totalHeightPx = size.height.toFloat()

            // Zero-height layouts are skipped, which also avoids dividing by zero below.
            if (totalHeightPx <= 0f) return@onGloballyPositioned

            // 1. Get component boundaries in Window coordinates
            val rect = coordinates.boundsInWindow()

            // 2. Simplified Intersection Logic
            val visibleTop = max(rect.top, 0f)
            val visibleBottom = min(rect.bottom, screenHeightPx)
            val visibleHeight = (visibleBottom - visibleTop).coerceAtLeast(0f)

            // Example: a 400 px card spanning 1800 to 2200 on a 2000 px screen shows 200 px, a
            // ratio of 0.5. That is below 0.55, so nothing fires until the card scrolls further
            // up.
            val ratio = visibleHeight / totalHeightPx

            if (ratio >= minVisibleRatio) {
                // The flag is set before the callback runs, so any later layout pass returns
                // early.
                hasBeenVisible.value = true
                onVisible()
            }
        }
    ) {
        // The Box has no size modifiers, so its measured height follows the content's height.
        content()
    }
}

@Composable
private fun DiscoverContentItemEmpty() {
    // Placeholder shimmer card shown for entries with no loaded content.
    ShimmerAssetCardSmall()
}

@Composable
private fun DiscoverContentItemLoaded(
    item: LoadedDiscoverListItem,
    onClick: (LoadedListItem, Context) -> Unit,
    sc: SizeClass,
) {
    // The loaded item is passed to AssetCardSmall along with the click handler built in
    // DiscoverContentList.
    AssetCardSmall(item, onClick, sc)
}

/**
 * Preview using sample data in the narrow size class, expanded, with callbacks that do nothing.
 */
@Composable
private fun DiscoverModulePreviewLightNarrow() {
    AlravikNewsTheme {
        DiscoverModule(
            title = "Discover",
            discoverContent = data,
            onContentClicked = { l, _, c -> },
            onModuleImpression = { c, content, size -> },
            onModuleVisible = {},
            collapsed = false,
            setCollapsed = { },
            sizeClass = SizeClass.Narrow,
        )
    }
}

@Composable
private fun DiscoverModulePreviewDarkNarrow() {
    AlravikNewsTheme {
        DiscoverModule(
            title = "Discover",
            discoverContent = data,
            onContentClicked = { l, _, c -> },
            onModuleImpression = { c, content, size -> },
            onModuleVisible = {},
            collapsed = false,
            setCollapsed = { },
            sizeClass = SizeClass.Narrow,
        )
    }
}

/**
 * Same sample data in the wide size class.
 */
@Composable
private fun DiscoverModulePreviewLightWide() {
    AlravikNewsTheme {
        DiscoverModule(
            title = "Discover",
            discoverContent = data,
            onContentClicked = { l, _, c -> },
            onModuleImpression = { c, content, size -> },
            onModuleVisible = {},
            collapsed = false,
            setCollapsed = { },
            sizeClass = SizeClass.Wide,
        )
    }
}

/**
 * Four sample items built from default ArticleImpl instances that differ only in position, 0 to 3.
 */
internal val data: List<LoadedDiscoverListItem> =
    listOf(
        LoadedDiscoverListItem(
            ArticleImpl(),
            "Podcasts",
            "Dig into spectacular true crime stories from the world of sports.",
            "Hello Brief",
            position = 0,
        ),
        LoadedDiscoverListItem(
            ArticleImpl(),
            "Podcasts",
            "Dig into spectacular true crime stories from the world of sports.",
            "Hello Brief",
            position = 1,
        ),
        LoadedDiscoverListItem(
            ArticleImpl(),
            "Podcasts",
            "Dig into spectacular true crime stories from the world of sports.",
            "Hello Brief",
            position = 2,
        ),
        LoadedDiscoverListItem(
            ArticleImpl(),
            "Podcasts",
            "Dig into spectacular true crime stories from the world of sports.",
            "Hello Brief",
            position = 3,
        ),
    )
