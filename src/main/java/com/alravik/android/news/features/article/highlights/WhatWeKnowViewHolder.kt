/*
 * Draws an article's "what we know" section in Compose: a divider, a heading from string resources
 * and a bulleted list of highlight strings. WhatWeKnowViewHolder plugs into the article list and
 * forwards only WhatWeKnowArticleItem data to WhatWeKnowContent, which wraps everything in the app
 * theme and article margins. Each highlight becomes one StoryHighLightRow with a small rectangular
 * marker next to its text.
 */
package com.alravik.android.news.features.article.highlights

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alravik.android.livecoverage.ui.LivePostDivider
import com.alravik.android.news.R
import com.alravik.android.news.core.ui.design.AlravikNewsTheme
import com.alravik.android.news.core.ui.design.LocalEuclidColors
import com.alravik.android.news.core.ui.design.unifySansWeight400
import com.alravik.android.news.core.ui.design.unifySansWeight700
import com.alravik.android.news.features.article.ArticleViewComposeViewHolder
import com.alravik.android.news.features.article.ArticleViewModel
import com.alravik.android.news.features.article.articleitems.WhatWeKnowArticleItem
import com.alravik.android.news.features.article.rememberArticleViewMargins

/**
 * Any other item type passed to Content renders nothing, because the type check has no else
 * branch.
 */
class WhatWeKnowViewHolder(context: Context) : ArticleViewComposeViewHolder(context) {
    @Composable
    override fun Content(data: ArticleViewModel.ArticleItem, index: Int) {
        if (data is WhatWeKnowArticleItem) {
            WhatWeKnowContent(data.storyHighlights)
        }
    }
}

@Composable
fun WhatWeKnowContent(storyHighlights: List<String>) {
    // The margins are applied as horizontal padding on the Surface, so the divider, heading and
    // rows all share the article's side insets.
    val margins = rememberArticleViewMargins()
    AlravikNewsTheme {
        Surface(
            modifier = Modifier
                .padding(horizontal = margins.horizontalMargin)
                .fillMaxWidth()
        ) {
            Column(
                modifier = Modifier
                    .background(LocalEuclidColors.current.articleBg),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Vertical spacing above the list runs 4dp, the divider, 12dp, the 16sp heading,
                // and then 16dp before the first row.
                Spacer(modifier = Modifier.height(4.dp))
                LivePostDivider()
                Spacer(modifier = Modifier.height(12.dp))
                Text(
                    text = stringResource(R.string.what_we_know),
                    color = LocalEuclidColors.current.articleHeadline,
                    style = unifySansWeight700(
                        TextStyle(
                            fontSize = 16.sp,
                            lineHeight = 18.sp
                        )
                    )
                )
                Spacer(modifier = Modifier.height(16.dp))
                // spacedBy puts 12dp only between rows, not before the first or after the last; an
                // empty list leaves just the heading.
                Column(
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    storyHighlights.forEach { StoryHighLightRow(highlight = it) }
                }
            }
        }
    }
}

@Composable
private fun StoryHighLightRow(highlight: String) {
    // Rows are inset 12dp on each side, with 8dp between marker and text. The marker's modifiers
    // apply in order: size fixes a 6 by 10dp box, padding then takes 4dp off its top, and
    // background paints only what remains, a 6 by 6dp square sitting 4dp below the row's top.
    Row(
        modifier = Modifier.padding(start = 12.dp, end = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top
    ) {
        // Rectangular bullet marker
        Box(
            modifier = Modifier
                .size(6.dp, 10.dp)
                .padding(top = 4.dp)
                .background(color = LocalEuclidColors.current.text, shape = RectangleShape)
        )
        // Top alignment in the row keeps the marker level with the first line when a highlight
        // wraps.
        Text(
            text = highlight,
            color = LocalEuclidColors.current.text,
            style = unifySansWeight400(
                TextStyle(
                    fontSize = 14.sp,
                    lineHeight = 18.sp
                )
            )
        )
    }
}

@Composable
private fun WhatWeKNowPreview() {
    WhatWeKnowContent(
        listOf(
            "Otis made landfall near the resort city of Acapulco on the southern Pacific Coast of Mexico as a Category 5 hurricane around 1 a.m. local time.",
            "Otis made landfall near the resort city of Acapulco on the southern Pacific Coast of Mexico as a Category 5 hurricane around 1 a.m. local time.",
            "Otis made landfall near the resort city of Acapulco on the southern Pacific Coast of Mexico as a Category 5 hurricane around 1 a.m. local time."
        )
    )
}
