/*
 * Lays out one topic row, with a link for the topic and a follow button, on a themed background
 * between two thin divider lines. The caller owns the vertical shift in pixels through a
 * MutableState. That state is read only inside the offset lambda, so changing it moves the bar at
 * layout time without recomposing the row. Both callbacks pass straight through to the link and
 * the button.
 */
package com.alravik.android.news.core.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import com.alravik.android.news.core.ui.design.AlravikNewsTheme
import com.alravik.android.news.core.ui.design.LocalEuclidColors
import com.alravik.android.news.core.ui.design.LocalEuclidDimens
import kotlin.math.roundToInt

/**
 * Slim bar that exposes the topic an article is tagged with.
 *
 * Visually: an articleBg-filled row, topicBarHeight tall, with a 1.dp divider line at the top and
 * bottom edges, shifted vertically by [topicBarOffsetHeightPx]. The topic name renders as a
 * [Hyperlink] on the left and a [ButtonFollow] renders opposite to let the user follow the topic.
 */
@Composable
fun TopicBar(
    topicName: String,
    topicState: ButtonFollowState,
    onTopicClick: () -> Unit,
    onButtonClick: () -> Unit,
    topicBarOffsetHeightPx: MutableState<Float>,
    spacing: Dp
) {
    val density = LocalDensity.current
    // Converts 1 dp to pixels once per composition so the draw lambda works in pixels; at density
    // 2.0 this gives 2 px.
    val dividerThickness = with(density) { 1.dp.toPx() }
    val dividerColor = LocalEuclidColors.current.divider

    Row(
        modifier = Modifier
            .offset {
                // Reading the state here defers it to placement; a value of -12.6 rounds to -13,
                // moving the bar up 13 px.
                IntOffset(
                    x = 0,
                    y = topicBarOffsetHeightPx.value.roundToInt()
                )
            }
            .background(LocalEuclidColors.current.articleBg)
            .height(LocalEuclidDimens.current.topicBarHeight)
            .drawBehind {
                // A stroke is centred on its line, so insetting by half the thickness keeps the
                // line inside the bounds; with a 2 px thickness the top line sits at y = 1.
                val halfThickness = dividerThickness / 2f
                drawLine(
                    color = dividerColor,
                    start = Offset(x = 0f, y = halfThickness),
                    end = Offset(x = size.width, y = halfThickness),
                    strokeWidth = dividerThickness
                )
                // The bottom line mirrors the top one, inset by half the thickness from
                // size.height.
                drawLine(
                    color = dividerColor,
                    start = Offset(x = 0f, y = size.height - halfThickness),
                    end = Offset(x = size.width, y = size.height - halfThickness),
                    strokeWidth = dividerThickness
                )
            },
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The button box has no weight, so it is measured first and this weighted box takes all
        // the width left over.
        Box(
            modifier = Modifier.padding(start = spacing).weight(3f),
            contentAlignment = Alignment.TopStart
        ) {
            Hyperlink(
                text = topicName,
                onClick = onTopicClick
            )
        }

        Box(
            modifier = Modifier.padding(end = spacing),
            contentAlignment = Alignment.Center
        ) {
            ButtonFollow(
                text = null,
                state = topicState,
                onClick = onButtonClick,
            )
        }
    }
}

@Preview
@Composable
private fun TopicBarLight() {
    AlravikNewsTheme {
    }
}

@Preview
@Composable
private fun TopicBarDark() {
    AlravikNewsTheme {
    }
}
