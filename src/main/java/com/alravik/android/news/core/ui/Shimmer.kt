/*
 * Draws skeleton placeholders that pulse while content loads. shimmer builds a linear gradient
 * brush whose end point is driven by an infinite transition, so reading the animated value yields
 * a fresh brush on every frame. ShimmerAssetCardSmall paints one photo block and three text bars
 * with that brush, sized from the small asset card dimensions of the theme. Sharing one brush
 * across several placeholders keeps them in step. The preview shows the card inside a fixed-size
 * box under the app theme.
 */
package com.alravik.android.news.core.ui

import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.alravik.android.news.core.ui.design.AlravikNewsTheme
import com.alravik.android.news.core.ui.design.LocalEuclidColors
import com.alravik.android.news.core.ui.design.LocalEuclidDimens

/**
 * Builds an animated shimmer brush from the themed skeleton colors.
 * @return a Brush with shimmer-specific colors
 */
@Composable
fun shimmer(): Brush {
    // Read inside a composable so the skeleton color follows whatever theme encloses the caller.
    val colors = LocalEuclidColors.current

    // Both ends at full alpha with a 70% alpha middle stop form a fainter band that fades in and
    // out symmetrically.
    val shimmerColors =
        listOf(
            colors.skeletonSecondary.copy(alpha = 1.0f),
            colors.skeletonSecondary.copy(alpha = 0.7f),
            colors.skeletonSecondary.copy(alpha = 1.0f)
        )
    // Remembered across recompositions, so the running animation is kept rather than restarted on
    // each frame.
    val transition = rememberInfiniteTransition()

    // Sweeps from 0 to 1000 over one second and then jumps back to 0, because infiniteRepeatable
    // restarts by default.
    val translateAnim =
        transition.animateFloat(
            initialValue = 0f,
            targetValue = 1_000f,
            animationSpec =
                infiniteRepeatable(
                    tween(durationMillis = 1_000, easing = FastOutLinearInEasing)
                )
        )
    // The start stays at (200,200) while the end slides along the diagonal. At value 0 the
    // gradient points back toward the origin, and at 200 the two points coincide. At 600 it spans
    // 400 px on each axis, out to 1000 at the end of each cycle.
    return Brush.linearGradient(
        colors = shimmerColors,
        start = Offset(200f, 200f),
        end = Offset(translateAnim.value, translateAnim.value)
    )
}

/**
 * With the default argument, each call creates its own transition. Pass a shared brush when
 * several cards must pulse together.
 */
@Composable
fun ShimmerAssetCardSmall(brush: Brush = shimmer()) {
    // with brings photoWidth, photoHeight, photoShape and gap from the small asset card dimensions
    // into scope.
    with(LocalEuclidDimens.current.assetCardSmall) {
        Row(
            modifier = Modifier.fillMaxSize(),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start
        ) {
            // clip comes before background so the brush is painted only inside the photo shape.
            Spacer(
                modifier =
                    Modifier
                        .width(photoWidth)
                        .height(photoHeight)
                        .clip(photoShape)
                        .background(brush)
            )
            Spacer(modifier = Modifier.width(gap))
            Column(
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {
                // The three bars are 16, 36 and 20 dp tall with 4 and 16 dp spacers, 92 dp in all,
                // and each fills the width left beside the photo.
                Spacer(
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .height(16.dp)
                            .clip(
                                RoundedCornerShape(LocalEuclidDimens.current.bordersSkeletonRadius)
                            )
                            .background(brush)
                )
                Spacer(modifier = Modifier.height(4.dp))

                Spacer(
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .height(36.dp)
                            .clip(
                                RoundedCornerShape(LocalEuclidDimens.current.bordersSkeletonRadius)
                            )
                            .background(brush)
                )

                Spacer(modifier = Modifier.height(16.dp))

                Spacer(
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .height(20.dp)
                            .clip(
                                RoundedCornerShape(LocalEuclidDimens.current.bordersSkeletonRadius)
                            )
                            .background(brush)
                )
            }
        }
    }
}

@Composable
@Preview
fun ShimmerPreview() {
    // The card reads theme locals, so it is previewed inside the app theme.
    AlravikNewsTheme {
        Box(
            modifier = Modifier
                .width(367.dp)
                .height(129.dp)
        ) {
            // Uses the default brush, so the preview runs its own shimmer animation.
            ShimmerAssetCardSmall()
        }
    }
}
