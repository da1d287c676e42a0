/*
 * Draws a bottom sheet described by a BottomSheetData: a full-screen dimmed backdrop that blocks
 * touches, plus a white column that slides up from the bottom. The column can hold a title, a
 * message, a positive button, a small note and a negative button, each shown only when the data
 * supplies it. data.visible feeds a remembered MutableTransitionState, and AnimatedVisibility
 * animates the column toward that state. Each button click runs the caller's handler and then
 * data.updateVisibility().
 */
package com.alravik.android.news.core.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.VisibilityThreshold
import androidx.compose.animation.core.spring
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.material.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.alravik.android.news.core.ui.design.Colors
import com.alravik.android.news.core.ui.design.unifySans

@Composable
fun TwoButtonBottomSheet(data: BottomSheetData) {
    // The state is remembered so it survives recomposition, and it starts at false. Because of
    // this, the first time visible is true the sheet slides in rather than appearing already in
    // place.
    val state = remember { MutableTransitionState(false) }
    // This assignment runs on every recomposition, so the animation always heads toward the latest
    // data.visible, even if it reverses partway through a slide.
    state.targetState = data.visible

    // Dimmed backdrop that swallows touches while the sheet is shown
    if (state.targetState) {
        // The backdrop depends on targetState, not currentState. When visible turns false, the
        // dimming and touch blocking vanish at once, while the column is still sliding out.
        Box(
            Modifier
                .fillMaxSize()
                .windowInsetsPadding(WindowInsets.navigationBars)
                .background(
                    color =
                    if (state.targetState) {
                        Colors.Core.Black.transparent80
                    } else {
                        Color.Transparent
                    },
                ).clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = {},
                ),
        )
    }

    // Both offsets equal the measured content height, so the sheet starts and ends exactly one
    // height below its resting place. For example, content 800 px tall enters from +800 px. The
    // exit uses a very low spring stiffness, so the slide-out settles slowly.
    AnimatedVisibility(
        visibleState = state,
        enter = slideInVertically(initialOffsetY = { it }),
        exit =
        slideOutVertically(
            animationSpec = spring(stiffness = 50f, visibilityThreshold = IntOffset.VisibilityThreshold),
            targetOffsetY = { it },
        ),
    ) {
        // This box fills the screen so the column can be pinned to BottomCenter. Its full height
        // is therefore the distance that the enter and exit slides cover.
        Box(
            Modifier
                .fillMaxSize()
                .windowInsetsPadding(WindowInsets.navigationBars),
            contentAlignment = Alignment.TopStart,
        ) {
            // The background is set before the padding, so the 30 dp side padding stays inside the
            // white area. The column's height follows its content.
            Column(
                Modifier
                    .fillMaxWidth()
                    .align(Alignment.BottomCenter)
                    .background(Color.White)
                    .padding(horizontal = 30.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // A composable slot takes priority over its plain string. If both are null, the
                // slot adds nothing, not even padding.
                if (data.primaryText != null) {
                    data.primaryText()
                } else if (data.primaryTextString != null) {
                    Text(
                        data.primaryTextString,
                        modifier = Modifier.padding(top = 16.dp, bottom = 14.dp),
                        fontFamily = unifySans,
                        fontWeight = FontWeight.W600,
                        textAlign = TextAlign.Center,
                        fontSize = 18.sp,
                        lineHeight = 20.sp,
                    )
                }

                if (data.secondaryText != null) {
                    data.secondaryText()
                } else if (data.secondaryTextString != null) {
                    Text(
                        data.secondaryTextString,
                        modifier = Modifier.padding(bottom = 25.dp),
                        color = Color.Gray,
                        fontFamily = unifySans,
                        fontWeight = FontWeight.W400,
                        textAlign = TextAlign.Center,
                        fontSize = 15.sp,
                        lineHeight = 19.sp,
                    )
                }

                if (data.positiveButtonData != null) {
                    // The caller's onClick runs first and updateVisibility second, so the handler
                    // still sees the data as it was before that call.
                    PositiveButton(
                        text = data.positiveButtonData.text,
                        onClick = {
                            data.positiveButtonData.onClick()
                            data.updateVisibility()
                        },
                        color = data.positiveButtonData.backgroundColor,
                        modifier = data.positiveButtonData.modifier,
                    )
                }

                // The note sits between the two buttons and uses the smallest, lightest text in
                // the sheet.
                if (data.tertiaryText != null) {
                    data.tertiaryText()
                } else if (data.tertiaryTextString != null) {
                    Text(
                        data.tertiaryTextString,
                        modifier = Modifier.padding(vertical = 5.dp),
                        color = Color.LightGray,
                        fontFamily = unifySans,
                        fontWeight = FontWeight.W400,
                        textAlign = TextAlign.Center,
                        fontSize = 10.sp,
                    )
                }

                if (data.negativeButtonData != null) {
                    // Unlike the positive button, no color is passed here, so NegativeButton's own
                    // styling applies.
                    NegativeButton(
                        text = data.negativeButtonData.text,
                        onClick = {
                            data.negativeButtonData.onClick()
                            data.updateVisibility()
                        },
                        modifier = data.negativeButtonData.modifier,
                    )
                }
            }
        }
    }
}
