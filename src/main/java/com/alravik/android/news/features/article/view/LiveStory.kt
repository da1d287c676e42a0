/*
 * Shows a live story article as a Compose screen that hosts a RecyclerView through AndroidView,
 * with a topic bar that slides away as the list scrolls and an update button that floats below it.
 * `createView` wraps its arguments in `LiveStoryData` and sets the `LiveStory` composable as the
 * ComposeView's content. Each run of the AndroidView update lambda merges new live posts into the
 * adapter's `LiveStoryArticle` and applies a pending expand or collapse. After new posts are
 * merged, it also reassembles the items, strips the items of collapsed posts, scrolls and notifies
 * the adapter. The layout manager state is saved when the view is released and restored once on
 * the next update.
 */
package com.alravik.android.news.features.article.view

import android.content.Context
import android.os.Parcelable
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.recyclerview.widget.RecyclerView
import com.alravik.android.content.news.articles.entities.LivePostArticle
import com.alravik.android.content.news.articles.entities.LiveStoryArticle
import com.alravik.android.livecoverage.ui.LiveAssetUpdateButton
import com.alravik.android.livecoverage.ui.UpdateButtonState
import com.alravik.android.news.core.ui.ButtonFollowState
import com.alravik.android.news.core.ui.TopicBar
import com.alravik.android.news.core.ui.design.AlravikNewsTheme
import com.alravik.android.news.core.ui.design.LocalEuclidColors
import com.alravik.android.news.core.ui.design.LocalEuclidDimens
import com.alravik.android.news.features.article.ArticleAdapter
import com.alravik.android.news.features.article.ArticleViewModel.ArticleItem
import com.alravik.android.news.features.article.ArticleViewViewModel.LivePostDeepLinkData
import com.alravik.android.news.features.article.ArticleViewViewModel.LiveStoryHeadlineData
import com.alravik.android.news.features.article.PhoneArticleAdapter
import com.alravik.android.news.features.article.PhoneArticleViewModel
import com.alravik.android.news.features.article.PhoneArticleViewModel.AssetItem
import com.alravik.android.news.features.article.PhoneArticleViewModel.TextItem
import com.alravik.android.news.features.article.articleitems.LivePostFooterArticleItem
import com.alravik.android.news.features.article.articleitems.LivePostHeaderArticleItem
import com.alravik.android.news.features.article.articleitems.LiveStoryHeadlineArticleItem
import com.alravik.android.news.features.article.rememberArticleViewMargins
import kotlin.math.roundToInt

object LiveStory {

    interface LivePostToggler {
        fun toggleLivePost(livePostArticle: LivePostArticle, expanded: Boolean)
    }

    /**
     * Given a [count] number, finds up to [count] text or asset items starting from the bottom
     * of the [articleItems] list, returned in list order.
     */
    fun findPreviousElements(count: Int, articleItems: List<ArticleItem>): List<ArticleItem> {
        val previousElements = mutableListOf<ArticleItem>()
        var workingList = articleItems
        for (i in 0 until count) {
            // Searches only the part of the list above the last match, so each pass finds the next
            // text or asset item further up. For example, with [Header, Text A, Asset B, Footer]
            // and count 3, it finds B, then A, then nothing, and returns [A, B].
            val next = workingList.findLast { item -> item is TextItem || item is AssetItem }
            next?.let {
                previousElements.add(next)
                // Cuts the original list at the first index of the match, so the next pass sees
                // only the items before it; when nothing is found, the remaining passes change
                // nothing.
                workingList = articleItems.subList(0, articleItems.indexOf(next))
            }
        }
        // Items were collected from the bottom up, so reversing restores list order.
        return previousElements.reversed()
    }

    /**
     * Removes the expandable items of collapsed live posts from [articleItems].
     */
    private fun removeExpandableItems(articleItems: MutableList<ArticleItem>, adapter: ArticleAdapter) {
        // Gathers the positions of every expandable item owned by a footer whose live post is not
        // expanded, then removes them all and notifies the adapter row by row.
        val positionsToRemove = mutableListOf<Int>()

        val footerItems = articleItems.filterIsInstance<LivePostFooterArticleItem>().filter {
            !it.livePost.expanded
        }

        footerItems.forEach { footer ->
            val elementsToRemove = articleItems.filter { next -> footer.expandableItems.contains(next) }
            elementsToRemove.forEach { element ->
                positionsToRemove.add(articleItems.indexOf(element))
            }
        }

        // Removing from the highest position down keeps the lower positions still to be removed
        // valid. With positions [3, 5], index 5 goes first, so index 3 still points at the same
        // item.
        positionsToRemove.sortedDescending().forEach { position ->
            articleItems.removeAt(position)
            adapter.notifyItemRemoved(position)
        }
    }

    /**
     * When updating during a live story, inserts or removes the expandable items of the given
     * [livePostArticle] depending on whether it is expanded.
     */
    private fun expandOrCollapseLivePost(
        livePostArticle: LivePostArticle?,
        articleItems: MutableList<ArticleItem>,
        adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>,
        postToggled: () -> Unit
    ) {
        // Does nothing when no article is given or when no footer carries the article's id;
        // `postToggled` then is not called.
        livePostArticle?.let { livePost ->
            val footerItem = articleItems.filterIsInstance<LivePostFooterArticleItem>()
                .firstOrNull { footer -> footer.livePost.id == livePost.id }

            footerItem?.let { footer ->
                val position = articleItems.indexOf(footer)
                // The post's expanded flag is read from the footer's own copy of the live post,
                // not from the argument.
                if (footer.livePost.expanded) {
                    // Inserting at the footer's position puts the expandable items just above the
                    // footer, which shifts down. For example, a footer at 10 with 3 items gets
                    // them at 10, 11 and 12, and the footer moves to 13.
                    footer.expandableItems.forEachIndexed { index, item ->
                        articleItems.add(position + index, item)
                    }
                    adapter.notifyItemRangeInserted(position, footer.expandableItems.size)
                    // Asks the adapter to rebind everything after the inserted block, starting at
                    // the footer's new position.
                    adapter.notifyItemRangeChanged(position + footer.expandableItems.size, articleItems.size)
                } else {
                    // Collects the current index of each expandable item and removes them from the
                    // highest index down, so earlier indices stay correct.
                    val positionsToRemove = mutableListOf<Int>()

                    footer.expandableItems.forEach { element ->
                        positionsToRemove.add(articleItems.indexOf(element))
                    }

                    positionsToRemove.sortedDescending().forEach { removePosition ->
                        articleItems.removeAt(removePosition)
                        adapter.notifyItemRemoved(removePosition)
                        // After each removal, the rows from the removed position onward are
                        // rebound, since their positions have shifted.
                        adapter.notifyItemRangeChanged(removePosition, articleItems.size)
                    }
                }
                // Reports the toggle after either branch, but only when a matching footer was
                // found.
                postToggled()
            }
        }
    }

    /**
     * When a live story is opened from a deep link to a live post, scrolls the screen to that
     * post's header view.
     */
    private fun scrollToLivePostDeepLink(
        livePostDeepLinkData: LivePostDeepLinkData,
        articleItems: List<ArticleItem>,
        recyclerView: RecyclerView
    ) {
        // Matches the deep link by full share URL or by live post id, and takes the first footer
        // in list order that matches either.
        val footerItem = articleItems.filterIsInstance<LivePostFooterArticleItem>().firstOrNull {
            (it.shareUrl == livePostDeepLinkData.fullUrl || it.livePost.id == livePostDeepLinkData.livePostId)
        }

        footerItem?.let { footer ->
            val footerPosition = articleItems.indexOf(footer)

            if (footerPosition > -1) {
                // A post's header comes before its footer, so the last header in the items above
                // the footer belongs to the linked post.
                val headerList = articleItems.subList(0, footerPosition)
                scrollToLivePostHeader(headerList, recyclerView, true)
            }
        }
    }

    /**
     * Scrolls to the header nearest the end of the given items when `useLastHeader` is set, and
     * otherwise to the first header. Callers pass either the full list or a prefix starting at 0,
     * so the index found is also the adapter position.
     */
    private fun scrollToLivePostHeader(
        articleItems: List<ArticleItem>,
        recyclerView: RecyclerView,
        useLastHeader: Boolean
    ) {
        val header = if (useLastHeader) {
            articleItems.findLast { it is LivePostHeaderArticleItem }
        } else {
            articleItems.firstOrNull { it is LivePostHeaderArticleItem }
        }

        header?.let {
            val headerPosition = articleItems.indexOf(it)
            if (headerPosition > -1) {
                recyclerView.scrollToPosition(headerPosition)
            }
        }
    }

    /**
     * Rebinds the headline row, then rebinds every row from the first live post header to the end
     * of the view model's list.
     */
    private fun updateAdapterForLivePosts(articleItems: List<ArticleItem>, adapter: ArticleAdapter) {
        val headline = articleItems.firstOrNull { it is LiveStoryHeadlineArticleItem }
        headline?.let {
            val position = articleItems.indexOf(it)
            if (position > -1) {
                adapter.notifyItemChanged(position)
            }
        }
        val liveStoryItem = articleItems.firstOrNull { it is LivePostHeaderArticleItem }
        liveStoryItem?.let {
            // Looks up the header in the view model's list rather than in `articleItems`; in this
            // file the two are the same list.
            val addListPosition = adapter.viewModel.articleItems.indexOf(it)
            if (addListPosition > -1) {
                val itemsToAdd = adapter.viewModel.articleItems.size - addListPosition
                // Removing and inserting the same count at the same position makes the
                // RecyclerView rebind all those rows. For example, with 40 items and the header at
                // 5, 35 rows are removed at 5, then 35 inserted at 5.
                adapter.notifyItemRangeRemoved(
                    addListPosition,
                    adapter.viewModel.articleItems.size - addListPosition
                )
                adapter.notifyItemRangeInserted(addListPosition, itemsToAdd)
            }
        }
    }

    /**
     * Calling this again replaces the ComposeView's content with a new `LiveStoryData`, whose
     * change re-keys the AndroidView factory and update lambdas.
     */
    fun createView(
        composeView: ComposeView,
        headlineData: LiveStoryHeadlineData,
        updateButtonState: UpdateButtonState,
        topicId: String?,
        topicName: String?,
        onTopicClick: () -> Unit,
        onTopicButtonClick: () -> Unit,
        topicButtonState: ButtonFollowState,
        livePosts: List<LivePostArticle>?,
        postToChange: LivePostArticle?,
        postToggled: () -> Unit,
        scrollToLatest: Boolean,
        createAdapter: () -> ArticleAdapter,
        livePostDeepLinkData: LivePostDeepLinkData?
    ) {
        composeView.setContent {
            LiveStory.LiveStory(
                LiveStoryData(
                    headlineData,
                    updateButtonState,
                    topicId,
                    topicName,
                    onTopicClick,
                    onTopicButtonClick,
                    topicButtonState,
                    livePosts,
                    postToChange,
                    postToggled,
                    scrollToLatest,
                    createAdapter,
                    livePostDeepLinkData
                )
            )
        }
    }

    @Composable
    fun LiveStory(data: LiveStoryData) {
        // Survives both recomposition and saved instance state. It is filled when the RecyclerView
        // is released and cleared after it has been restored.
        val recyclerViewState = rememberSaveable { mutableStateOf<Parcelable?>(null) }

        AlravikNewsTheme {

            Scaffold {

                // Topic bar height in pixels, which sets how far the bar can slide up.
                val toolbarHeightPx = with(LocalDensity.current) {
                    LocalEuclidDimens.current.topicBarHeight.roundToPx().toFloat()
                }
                // Current slide of the topic bar, kept between minus the bar height (fully hidden)
                // and 0 (fully shown).
                val topicBarOffsetState = remember { mutableFloatStateOf(0f) }

                // Bridges nested scroll events from this Compose tree to any enclosing View-based
                // scrolling parent.
                val nestedScrollInterop = rememberNestedScrollInteropConnection()
                val nestedScrollConnection = remember {

                    object : NestedScrollConnection {

                        override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
                            val delta = available.y
                            val newOffset = topicBarOffsetState.floatValue + delta
                            // Moves the bar by the same amount the list is about to scroll, within
                            // its range. For a 150px bar at -100, a delta of -80 clamps to -150,
                            // and a delta of +30 gives -70.
                            topicBarOffsetState.floatValue = newOffset.coerceIn(-toolbarHeightPx, 0f)

                            // Consumes no scroll, so the RecyclerView still scrolls by the full
                            // amount while the bar moves.
                            return Offset.Zero
                        }
                    }
                }

                Box(
                    modifier = Modifier
                        .background(LocalEuclidColors.current.articleBg)
                        .nestedScroll(nestedScrollInterop),
                    contentAlignment = Alignment.TopStart
                ) {
                    // Builds the RecyclerView once per view instance. The item animator is turned
                    // off so the many notify calls in `update` apply without animation.
                    val createView = remember(data) {
                        { context: Context ->
                            RecyclerView(context).apply {
                                layoutManager = PreCachingLayoutManager(context)
                                itemAnimator = null
                                descendantFocusability = ViewGroup.FOCUS_BEFORE_DESCENDANTS
                                adapter = data.createAdapter()
                            }
                        }
                    }
                    // Saves the layout manager state when the view leaves the composition, so a
                    // recreated list can resume at the same position.
                    val onRelease = remember(
                        recyclerViewState
                    ) {
                        { recyclerView: RecyclerView ->
                            recyclerViewState.value = recyclerView.layoutManager?.onSaveInstanceState()
                        }
                    }

                    // Runs after the view is created and again whenever the lambda changes, which
                    // happens when `data` changes because the lambda is keyed on it.
                    val update: (RecyclerView) -> Unit = remember(
                        data,
                        recyclerViewState
                    ) {
                        { rv: RecyclerView ->
                            val adapter =
                                (rv.adapter as? PhoneArticleAdapter) ?: data.createAdapter()
                            // Assumes the adapter's article is a `LiveStoryArticle`; any other
                            // type makes this cast throw.
                            val liveStoryArticle = adapter.article as LiveStoryArticle
                            var liveStoryAdded = false

                            // Only a non-empty list of posts counts as new content and triggers
                            // the reassembly path below.
                            data.livePosts?.let { livePosts ->
                                if (livePosts.isNotEmpty()) {
                                    liveStoryArticle.addLivePostContent(livePosts)
                                    liveStoryAdded = true
                                }
                            }

                            // The expand or collapse is applied to the current items before any
                            // reassembly.
                            data.postToChange?.let { livePostToChange ->
                                expandOrCollapseLivePost(
                                    livePostToChange,
                                    adapter.viewModel.articleItems,
                                    adapter,
                                    { data.postToggled() }
                                )
                            }
                            // Rebuilding from the article brings back every post's full items, so
                            // collapsed posts must be stripped again right after.
                            if (liveStoryAdded) {
                                (adapter.viewModel as? PhoneArticleViewModel)?.assembleArticleItems(
                                    liveStoryArticle,
                                    data.headlineData
                                )

                                // drop the items of collapsed live posts after reassembling
                                removeExpandableItems(adapter.viewModel.articleItems, adapter)

                                // The deep link scroll runs before the scroll to the latest post,
                                // so when both apply, the later scroll decides the final position.
                                data.livePostDeepLinkData?.let {
                                    scrollToLivePostDeepLink(
                                        it,
                                        adapter.viewModel.articleItems,
                                        rv
                                    )
                                }

                                if (data.scrollToLatest) {
                                    scrollToLivePostHeader(adapter.viewModel.articleItems, rv, false)
                                }

                                // Marks the pending updates as consumed on the update button's
                                // state once they are shown.
                                data.updateButtonState.updatesConsumed()
                                // Rebinds the headline and all live post rows so they show the
                                // reassembled items.
                                updateAdapterForLivePosts(adapter.viewModel.articleItems, adapter)
                            } else {
                                // drop the items of collapsed live posts
                                removeExpandableItems(adapter.viewModel.articleItems, adapter)
                            }

                            // A saved state exists only after a release, so this restores the old
                            // scroll position once on a recreated view and then clears it.
                            recyclerViewState.value?.let {
                                rv.layoutManager?.let { layoutManager ->
                                    layoutManager.onRestoreInstanceState(it)
                                    recyclerViewState.value = null
                                }
                            }
                        }
                    }

                    // Arguments in order are factory, modifier, `onReset`, `onRelease` and
                    // `update`. A null `onReset` means this view is not reused after release. The
                    // list also feeds the topic bar's scroll connection.
                    AndroidView(
                        createView,
                        modifier = Modifier
                            .fillMaxSize()
                            .nestedScroll(nestedScrollConnection),
                        null,
                        onRelease,
                        update
                    )

                    val pageMargins = rememberArticleViewMargins()
                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // The topic bar is shown only when both a topic id and a topic name are
                        // present.
                        data.topicId?.let {
                            data.topicName?.let {
                                // The bar reads `topicBarOffsetState`, so it slides in step with
                                // the connection above.
                                TopicBar(data.topicName, data.topicButtonState, data.onTopicClick, data.onTopicButtonClick, topicBarOffsetState, pageMargins.horizontalMargin)
                            }
                        }

                        // The offset is read inside this lambda at placement time, so the button
                        // follows the bar without recomposing. At a density of 2 with the bar at
                        // -60, y is 20 - 60 = -40.
                        val insetY: Density.() -> IntOffset = remember {
                            {
                                IntOffset(
                                    0,
                                    // Offset vertically so that this view follows the topic bar
                                    (10.dp.toPx()).roundToInt() +
                                        topicBarOffsetState.floatValue.roundToInt()
                                )
                            }
                        }
                        Box(
                            modifier = Modifier.offset(insetY),
                            contentAlignment = Alignment.TopStart
                        ) {
                            // The button is drawn above the list, at the top of the column beneath
                            // the topic bar.
                            LiveAssetUpdateButton(data.updateButtonState)
                        }
                    }
                }
            }
        }
    }

    /**
     * Groups every input of the screen. Because it is a data class, the `remember` keys compare it
     * by value, and its function fields count as equal only when they are the same instances.
     */
    data class LiveStoryData(
        val headlineData: LiveStoryHeadlineData,
        val updateButtonState: UpdateButtonState,
        val topicId: String?,
        val topicName: String?,
        val onTopicClick: () -> Unit,
        val onTopicButtonClick: () -> Unit,
        val topicButtonState: ButtonFollowState,
        val livePosts: List<LivePostArticle>?,
        val postToChange: LivePostArticle?,
        val postToggled: () -> Unit,
        val scrollToLatest: Boolean,
        val createAdapter: () -> ArticleAdapter,
        val livePostDeepLinkData: LivePostDeepLinkData?
    )
}
