/*
 * Draws the headline block of a live story: a coverage status label, then the headline with a
 * byline and time stamp. The block sits inside the article's horizontal margins, on the article
 * background, padded down by the topic bar height. Blank or missing text is dropped instead of
 * being drawn empty. A preview shows the block with an ended status and a fixed epoch time stamp.
 */
package com.alravik.android.news.features.article.livestory

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.alravik.android.livecoverage.ui.LiveAssetLabel
import com.alravik.android.livecoverage.ui.LiveCoverageStatus
import com.alravik.android.livecoverage.ui.LiveHeader
import com.alravik.android.livecoverage.ui.formatAmPm
import com.alravik.android.news.core.ui.design.AlravikNewsTheme
import com.alravik.android.news.core.ui.design.LocalEuclidColors
import com.alravik.android.news.core.ui.design.LocalEuclidDimens
import com.alravik.android.news.features.article.rememberArticleViewMargins
import com.alravik.android.news.features.base.utils.Utils
import java.util.Calendar

@Composable
fun LiveStoryHeadlineContent(
    coverageStatus: LiveCoverageStatus,
    headline: String?,
    authors: String?,
    publicationName: String?,
    timeStamp: String?
) {
    // The margins come from the article view, so this block lines up horizontally with the rest of
    // the article's content.
    val margins = rememberArticleViewMargins()
    AlravikNewsTheme(false) {
        Surface(
            modifier = Modifier
                .padding(
                    horizontal = margins.horizontalMargin,
                    vertical = 0.dp,
                )
                .fillMaxWidth()
        ) {
            // This is read inside the theme block, so it takes whatever dimens are provided at
            // this point in the tree.
            val topicBarHeight = LocalEuclidDimens.current.topicBarHeight
            Column(
                modifier = Modifier
                    .background(LocalEuclidColors.current.articleBg)
                    .padding(top = topicBarHeight),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Box(
                    // add vertical padding
                    modifier = Modifier
                        .padding(top = 12.dp, bottom = 8.dp)
                ) {
                    LiveAssetLabel(
                        status = coverageStatus,
                    )
                }

                // A null or blank headline skips the whole box, byline and time stamp included,
                // leaving only the status label.
                if (!headline.isNullOrBlank()) {
                    Box(
                        // add bottom padding
                        modifier = Modifier
                            .padding(bottom = 20.dp)
                    ) {
                        // The join is keyed on both inputs, so it is rebuilt only when either one
                        // changes. Blank parts are dropped first: authors "A" with publication "P"
                        // gives "A, P", authors "A" with a blank publication gives "A", and both
                        // missing gives an empty byline.
                        val authorsAndPublication = remember(authors, publicationName) {
                            listOfNotNull(
                                authors?.takeIf { it.isNotBlank() },
                                publicationName?.takeIf { it.isNotBlank() }
                            ).joinToString(", ")
                        }

                        LiveHeader(
                            headline = headline,
                            byline = authorsAndPublication,
                            timeStamp = timeStamp ?: ""
                        )
                    }
                }
            }
        }
    }
}

@Preview
@Composable
private fun LiveStoryHeadlinePreview() {
    // Epoch millis 0 gives a fixed time, formatted by formatArticleTimestampTop and then
    // formatAmPm, so the preview's time text has the same form the live block would show.
    LiveStoryHeadlineContent(
        coverageStatus = LiveCoverageStatus.Ended,
        headline = "Live Story Headline",
        authors = "Author Authorson",
        publicationName = "USA Today",
        timeStamp = Utils.formatArticleTimestampTop(Calendar.getInstance().apply { timeInMillis = 0 }).formatAmPm()
    )
}
