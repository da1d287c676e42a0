/*
 * Shows a full-screen, swipeable e-edition tutorial built with Jetpack Compose and the Accompanist
 * pager. EEditionTutorial creates one PagerState and passes it to the pager, the Footer buttons
 * and PagerIndicator, so swiping and tapping move the same page position. The Footer's main button
 * moves forward, or calls letsGo on the last page. Its text button moves back, or calls skip on
 * the first page. Page changes are reported through onCurrentPage, and the indicator slides a
 * white pill across one outlined dot per page.
 */
package com.alravik.android.news.features.e_edition

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import androidx.compose.ui.unit.sp
import com.alravik.android.news.R
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.rememberPagerState
import kotlinx.coroutines.launch
import kotlin.math.abs
import kotlin.math.sign

/**
 * Text asking for W400 uses the Normal face, and text asking for W600 uses the SemiBold face.
 */
private val unifySans = FontFamily(
    Font(R.font.unify_sans, FontWeight.Normal),
    Font(R.font.unify_sans_bold, FontWeight.Bold),
    Font(R.font.unify_sans_semibold, FontWeight.SemiBold)
)

/**
 * These sizes are shared by the dot row and the pill offset math, so changing one changes both
 * layouts together.
 */
val paginationSpacing = 16.dp
val pageIndicatorSize = 8.dp
val currentPageIndicatorSize = 24.dp

@Composable
private fun Background(color: Color, content: @Composable () -> Unit) {
    Box(modifier = Modifier
        .fillMaxSize()
        .background(color)) {
        content()
    }
}

@Composable
fun TutorialPage(page: EEditionTutorialFragment.EEditionTutorialPageModel) {
    // Width is capped at 600dp. The image and the text each get weight 1f, so they split the
    // page's height equally.
    Column(modifier = Modifier
        .widthIn(max = 600.dp)
        .padding(start = 30.dp, top = 40.dp, end = 30.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally) {
        Image(painter = painterResource(page.imageResourceId),
            contentDescription = "bottom nav",
            modifier = Modifier.padding(top = 20.dp).weight(1f)
                .align(Alignment.CenterHorizontally))
        Text(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth().padding(vertical = 16.dp),
            text = page.text,
            color = page.textColor,
            fontSize = 20.sp,
            fontWeight = FontWeight.W400,
            fontFamily = unifySans,
            lineHeight = 26.sp,
            textAlign = TextAlign.Center
        )
    }
}

@Composable
fun PageIndicator() {
    // This is a hollow 8dp circle with a 1dp white border and no fill. The current-page pill is
    // drawn over it.
    Box(
        modifier = Modifier
            .height(pageIndicatorSize)
            .width(pageIndicatorSize)
            .border(1.dp, shape = CircleShape, color = Color.White)
    )
}

@OptIn(ExperimentalPagerApi::class)
@Composable
fun CurrentPageIndicator(
    state: PagerState, modifier: Modifier = Modifier
) {
    val density = LocalDensity.current
    // Converted to whole pixels because IntOffset in the offset lambda needs integer values.
    val pageIndicatorSizePx = with(density) { pageIndicatorSize.roundToPx() }
    val paginationSpacingPx = with(LocalDensity.current) { paginationSpacing.roundToPx() }
    Box(
        modifier = modifier
            .offset {
                // Slide between indicator slots following the pager's scroll position
                val currentPage = state.currentPage
                val pageOffset = state.currentPageOffset
                // Adding the sign of the offset picks the neighbour page being scrolled toward.
                val targetPage = state.currentPage + pageOffset.sign.toInt()
                // This works out to currentPage plus the signed fraction. With page 1 and offset
                // 0.4 the target is 2 and the position is (2-1)*0.4+1 = 1.4. With offset -0.4 the
                // target is 0 and the position is 0.6. When pageCount is 0, coerceAtLeast keeps
                // the range at [0,0].
                val position = ((targetPage - currentPage) * abs(pageOffset) + currentPage)
                    .coerceIn(0f, (state.pageCount - 1).coerceAtLeast(0).toFloat())
                // Each slot is one dot plus one gap, which is 24dp. At density 1 and position 1.4,
                // x = 24*1.4 = 33.6, truncated to 33px.
                IntOffset(x = ((paginationSpacingPx + pageIndicatorSizePx) * position).toInt(), y = 0)
            }
            .size(currentPageIndicatorSize, pageIndicatorSize)
            .background(color = Color.White, shape = RoundedCornerShape(9.5.dp))
    )
}

@OptIn(ExperimentalPagerApi::class)
@Composable
fun ColumnScope.Footer(
    state: PagerState,
    onCurrentPage: (Int) -> Unit,
    letsGo: () -> Unit,
    skip: () -> Unit,
    color: Color
) {
    // animateScrollToPage is a suspend function, so click handlers launch it in a scope tied to
    // this composition.
    val scope = rememberCoroutineScope()

    Column(
        modifier = Modifier
            .padding(horizontal = 60.dp)
            .widthIn(max = 260.dp)
            .weight(1f),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Button(
            modifier = Modifier
                .height(40.dp)
                .fillMaxWidth(),
            onClick = remember(state, onCurrentPage, scope, letsGo) {
                {
                    if (state.currentPage < state.pageCount - 1) {
                        // This reports the page being left before the scroll animation starts. The
                        // snapshotFlow collector in EEditionTutorial then reports the new page
                        // once currentPage changes.
                        onCurrentPage(state.currentPage)
                        scope.launch {
                            state.animateScrollToPage(state.currentPage + 1)
                        }
                    } else {
                        letsGo()
                    }
                }
            },
            shape = RoundedCornerShape(20.dp),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = Color.White
            ),
        ) {
            // Uses the same last-page test as the click handler, so "Lets Go!" shows while a tap
            // would call letsGo.
            Text(
                if (state.currentPage == state.pageCount - 1) "Lets Go!" else "Next",
                color = color,
                fontSize = 15.sp,
                fontFamily = unifySans,
                fontWeight = FontWeight.W600,
                lineHeight = 16.sp
            )
        }
        TextButton(
            modifier = Modifier.fillMaxWidth(), onClick = remember(state, skip, scope) {
                {
                    // On the first page this button leaves the tutorial through skip. On any later
                    // page it goes back one page, and its label switches between "Skip" and "Back"
                    // to match.
                    if (state.currentPage == 0) {
                        skip()
                    } else {
                        scope.launch {
                            state.animateScrollToPage(state.currentPage - 1)
                        }
                    }
                }
            }, colors = ButtonDefaults.buttonColors(
                backgroundColor = Color.Transparent
            )

        ) {
            Text(
                if (state.currentPage == 0) {
                    "Skip"
                } else {
                    "Back"
                },
                color = Color.White,
                fontSize = 14.sp,
                fontFamily = unifySans,
                fontWeight = FontWeight.W400,
                lineHeight = 18.sp
            )
        }
        // Because Footer extends ColumnScope, the indicator can take weight inside this column.
        PagerIndicator(state)
    }
}

@OptIn(ExperimentalPagerApi::class)
@Composable
fun EEditionTutorial(
    pages: List<EEditionTutorialFragment.EEditionTutorialPageModel>,
    onCurrentPage: (Int) -> Unit,
    letsGo: () -> Unit,
    skip: () -> Unit,
    color: Color
) {
    // Shared by the pager, Footer and PagerIndicator, so all three read and move one page
    // position.
    val state = rememberPagerState()

    // Keyed on state, so the collector starts once. snapshotFlow emits the starting page, then
    // each changed value, whether the change came from a swipe or a button.
    LaunchedEffect(state) {
        snapshotFlow { state.currentPage }
            .collect { onCurrentPage(it) }
    }

    Background(color) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // A weight of 3f against the Footer column's 1f gives the pager about three quarters
            // of the height.
            HorizontalPager(
                count = pages.size,
                modifier = Modifier
                    .wrapContentHeight()
                    .weight(3f),
                state = state,
                verticalAlignment = Alignment.Top
            ) { index -> TutorialPage(pages[index]) }
            Footer(
                state = state,
                onCurrentPage = {
                    onCurrentPage(state.currentPage)
                                },
                letsGo = { letsGo() },
                skip = { skip() },
                color = color
            )
        }
    }
}

@OptIn(ExperimentalPagerApi::class)
@Composable
fun ColumnScope.PagerIndicator(
    state: PagerState
) {
    // The box is pageCount times 24dp wide, and the dot row inside is 24n-16dp wide and centred,
    // so the row starts 8dp in. The pill starts at 0, so its centre at 12+24p lines up with dot
    // p's centre at 8+24p+4. For example, with 4 pages the box is 96dp and the row is 80dp.
    Box(
        modifier = Modifier
            .align(Alignment.CenterHorizontally)
            .weight(1f)
            .padding(bottom = 10.dp)
            .width(state.pageCount * currentPageIndicatorSize)
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(paginationSpacing),
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.align(Alignment.Center),
        ) {
            // Draws one dot per page, so the number of dots follows pageCount.
            repeat(state.pageCount) {
                PageIndicator()
            }
        }

        // Placed after the Row so it is drawn on top of the dots. It aligns to CenterStart because
        // its own offset moves it to the current slot.
        CurrentPageIndicator(
            state = state, modifier = Modifier.align(Alignment.CenterStart)
        )
    }
}
