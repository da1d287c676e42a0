/*
 * Draws the header and footer of a live post in Compose, inside the app theme, with the article's
 * horizontal margins and background. The view holder hands each LivePostHeaderArticleItem to
 * LivePostHeaderContent. LivePostFooterContent is public so other holders can call it. The footer
 * keeps its own expanded state keyed by post id and reports each toggle through the callbacks it
 * is given. Two previews show a sample header and a collapsed footer.
 */
package com.alravik.android.news.features.article.livepost

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.alravik.android.livecoverage.ui.LiveAssetShare
import com.alravik.android.livecoverage.ui.LiveCoverageStatus
import com.alravik.android.livecoverage.ui.LivePostDivider
import com.alravik.android.livecoverage.ui.LivePostHeader
import com.alravik.android.livecoverage.ui.TimeStampUpdate
import com.alravik.android.news.core.ui.Expanded
import com.alravik.android.news.core.ui.LinkExpand
import com.alravik.android.news.core.ui.design.AlravikNewsTheme
import com.alravik.android.news.core.ui.design.LocalEuclidColors
import com.alravik.android.news.features.article.ArticleViewComposeViewHolder
import com.alravik.android.news.features.article.ArticleViewModel
import com.alravik.android.news.features.article.articleitems.LivePostHeaderArticleItem
import com.alravik.android.news.features.article.rememberArticleViewMargins
import java.util.Date

class LivePostHeaderViewHolder(context: Context) :
    ArticleViewComposeViewHolder(context) {

    @Composable
    override fun Content(data: ArticleViewModel.ArticleItem, index: Int) {
        // Items of any other type render nothing.
        if (data is LivePostHeaderArticleItem) {
            LivePostHeaderContent(data)
        }
    }
}

/**
 * Stacks, top to bottom: 32dp gap, divider, 32dp gap, timestamp with coverage status, 12dp gap,
 * headline and byline, 20dp gap. The Surface adds horizontal margins, so the divider spans only
 * the inner width.
 */
@Composable
fun LivePostHeaderContent(data: LivePostHeaderArticleItem) {
    val margins = rememberArticleViewMargins()
    AlravikNewsTheme {
        Surface(
            modifier = Modifier
                .padding(horizontal = margins.horizontalMargin)
                .fillMaxWidth()
        ) {
            Column(
                modifier = Modifier.background(LocalEuclidColors.current.articleBg),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Spacer(modifier = Modifier.height(32.dp))
                LivePostDivider()
                Spacer(modifier = Modifier.height(32.dp))
                TimeStampUpdate(data.timeStamp, data.coverageStatus)
                Spacer(modifier = Modifier.height(12.dp))
                LivePostHeader(data.headline, data.byline)
                Spacer(modifier = Modifier.height(20.dp))
            }
        }
    }
}

/**
 * Shows an optional expand/collapse link and then a share button aligned to the end.
 * expandedByDefault only seeds the local state and is read again only when id changes. showExpand
 * false omits the link and keeps both 20dp gaps.
 */
@Composable
fun LivePostFooterContent(
    shareUrl: String,
    showExpand: Boolean,
    expandedByDefault: Boolean,
    onExpand: () -> Unit,
    onCollapse: () -> Unit,
    id: String,
) {
    val margins = rememberArticleViewMargins()
    AlravikNewsTheme {
        Surface(
            modifier = Modifier
                .padding(horizontal = margins.horizontalMargin)
                .fillMaxWidth()
        ) {
            Column(
                modifier = Modifier.background(LocalEuclidColors.current.articleBg),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Spacer(modifier = Modifier.height(20.dp))
                if (showExpand) {
                    // Expanded state is reset whenever the post id changes
                    val expanded =
                        remember(id) { mutableStateOf(Expanded(expandedByDefault)) }
                    // Each handler first calls the caller's callback and then sets the local
                    // state. The link flips right away, whether or not the caller's data changes.
                    LinkExpand(
                        expanded = expanded.value,
                        onExpand = {
                            onExpand()
                            expanded.value = Expanded(true)
                        },
                        onCollapse = {
                            onCollapse()
                            expanded.value = Expanded(false)
                        },
                    )
                }
                Spacer(modifier = Modifier.height(20.dp))
                // CenterEnd inside a full-width Box pushes the share control to the trailing edge.
                Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.CenterEnd) {
                    LiveAssetShare(shareUrl)
                }
                Spacer(modifier = Modifier.height(32.dp))
            }
        }
    }
}

/**
 * Preview with the current time and a Live coverage status built from that time's string form.
 */
@Preview(showBackground = true)
@Composable
private fun LivePostPreview() {
    LivePostHeaderContent(
        data = LivePostHeaderArticleItem(
            Date(),
            "Hello Live Post",
            "Author Authorson",
            LiveCoverageStatus.Live(Date().toString())
        )
    )
}

/**
 * Preview of the footer with the link shown and collapsed; the empty strings only fill the
 * required parameters.
 */
@Preview(showBackground = true)
@Composable
private fun LivePostHiddenContentPreview() {
    LivePostFooterContent(
        shareUrl = "",
        showExpand = true,
        expandedByDefault = false,
        onExpand = {},
        onCollapse = {},
        id = ""
    )
}
