/*
 * Draws a button with a minimum width of 120dp, the theme's button shape and a dark blue
 * background, and a white label inside a spaced, vertically centred row. The label is the caller's
 * text, or a default chosen from the follow state when that text is null. Each click is forwarded
 * to onClick.
 */
package com.alravik.android.news.core.ui

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.alravik.android.news.core.ui.design.Colors
import com.alravik.android.news.core.ui.design.AlravikNewsTheme
import com.alravik.android.news.core.ui.design.LocalEuclidShapes
import com.alravik.android.news.core.ui.design.LocalEuclidTypography

@Composable
fun ButtonFollow(text: String?, state: ButtonFollowState, onClick: () -> Unit) {
    val shape = LocalEuclidShapes.current
    Button(
        modifier = Modifier.widthIn(min = 120.dp),
        shape = shape.button,
        colors = ButtonDefaults.buttonColors(backgroundColor = Colors.Core.Blue.dark),
        onClick = { onClick() }
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(5.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A non-null text always wins, even when empty. Only null falls back: Followed gives
            // "Added" and UnFollowed gives "Add Topic".
            val defaultText = text ?: when (state) {
                is ButtonFollowState.Followed -> "Added"
                is ButtonFollowState.UnFollowed -> "Add Topic"
            }
            Text(
                defaultText,
                color = Colors.Core.Neutral.white,
                style = LocalEuclidTypography.current.button
            )
            AnimatedContent(targetState = state, label = "") {
            }
        }
    }
}


@ScreenPreviews
@Composable
fun ButtonFollowPreview() {
    AlravikNewsTheme {
    }
}
