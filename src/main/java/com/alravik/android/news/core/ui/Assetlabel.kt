/*
 * Draws small article badges (a plain subscriber text label plus Live, Exclusive and Opinion
 * pills) in Compose and bridges them into View-based screens through ComposeView. bindAssetLabels
 * filters Opinion by style, then either hides the view or sets its content inside
 * AlravikNewsTheme. AssetLabels then applies the mutual-exclusion rules and emits the labels in a
 * fixed order into a FlowRow or a Column. resolveDarkTheme is used by both the theme wrapper and
 * AssetLabels, so theme colors and the Premium text color follow the same flag. The private
 * previews exercise the exclusion, layout and theme cases.
 */
package com.alravik.android.news.core.ui

import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

import com.alravik.android.news.core.ui.design.Colors
import com.alravik.android.news.core.ui.design.AlravikNewsTheme
import com.alravik.android.news.core.ui.design.unifySans

/**
 * DEFAULT follows the device setting, while LIGHT and DARK ignore it. It has to be composable
 * because isSystemInDarkTheme can only be read during composition.
 */
@Composable
fun resolveDarkTheme(forceTheme: ViewTheme): Boolean = when (forceTheme) {
    ViewTheme.DEFAULT -> isSystemInDarkTheme()
    ViewTheme.LIGHT -> false
    ViewTheme.DARK -> true
}

/**
 * These values are shared by the three pill labels so they match in height, corner and inset when
 * placed side by side. The text gets top padding only and is centered in the fixed 20dp box.
 */
private val LabelPillHeight = 20.dp
private val LabelPillCorner = RoundedCornerShape(2.dp)
private val LabelHorizontalPadding = 6.dp
private val LabelVerticalPadding = 3.dp

/**
 * darkTheme defaults to the system setting, so a direct call ignores any forced theme. AssetLabels
 * passes the resolved flag instead. It is the only label whose color depends on the theme: white
 * when dark, dark blue when light.
 */
@Composable
fun PremiumLabel(
    modifier: Modifier = Modifier,
    darkTheme: Boolean = isSystemInDarkTheme(),
) {
    // Plain text label without a pill background.
    val bodyFont = unifySans
    Text(
        text = "■ FOR SUBSCRIBERS",
        modifier = modifier,
        color = if (darkTheme) Colors.Core.Neutral.white else Colors.Core.Blue.dark,
        style = TextStyle(
            fontSize = 11.sp,
            fontWeight = FontWeight.W700,
            fontFamily = bodyFont,
            lineHeight = 14.sp,
        ),
    )
}

/**
 * The colors are fixed and independent of the theme: white text on the alert color.
 */
@Composable
fun LiveLabel(modifier: Modifier = Modifier) {
    val bodyFont = unifySans
    Box(
        modifier = modifier
            .wrapContentWidth()
            .height(LabelPillHeight)
            .background(
                color = Colors.USAT.Additional.alertError,
                shape = LabelPillCorner,
            ),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = "LIVE",
            modifier = Modifier.padding(
                start = LabelHorizontalPadding,
                end = LabelHorizontalPadding,
                top = LabelVerticalPadding,
            ),
            color = Colors.Core.Neutral.white,
            style = TextStyle(
                fontSize = 12.sp,
                fontWeight = FontWeight.W600,
                fontFamily = bodyFont,
                letterSpacing = 0.02.em,
                lineHeight = 14.sp,
            ),
        )
    }
}

/**
 * The layout and text style are identical to LiveLabel; only the text and the background color
 * (corporate blue) differ.
 */
@Composable
fun ExclusiveLabel(modifier: Modifier = Modifier) {
    val bodyFont = unifySans
    Box(
        modifier = modifier
            .wrapContentWidth()
            .height(LabelPillHeight)
            .background(
                color = Colors.USAT.Additional.corporateBlue,
                shape = LabelPillCorner,
            ),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = "EXCLUSIVE",
            modifier = Modifier.padding(
                start = LabelHorizontalPadding,
                end = LabelHorizontalPadding,
                top = LabelVerticalPadding,
            ),
            color = Colors.Core.Neutral.white,
            style = TextStyle(
                fontSize = 12.sp,
                fontWeight = FontWeight.W600,
                fontFamily = bodyFont,
                letterSpacing = 0.02.em,
                lineHeight = 14.sp,
            ),
        )
    }
}

/**
 * Unlike the other pills, it uses gray text and sets no letter spacing or line height, so its text
 * metrics fall back to the style defaults.
 */
@Composable
fun OpinionLabel(modifier: Modifier = Modifier) {
    val bodyFont = unifySans
    Box(
        modifier = modifier
            .wrapContentWidth()
            .height(LabelPillHeight)
            .background(
                color = Colors.USAT.Additional.opinionHighlight,
                shape = LabelPillCorner,
            ),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = "OPINION",
            modifier = Modifier.padding(
                start = LabelHorizontalPadding,
                end = LabelHorizontalPadding,
                top = LabelVerticalPadding,
            ),
            color = Colors.Core.Neutral.gray2,
            style = TextStyle(
                fontSize = 12.sp,
                fontWeight = FontWeight.W600,
                fontFamily = bodyFont,
            ),
        )
    }
}

@Composable
fun AssetLabels(
    isLive: Boolean,
    isExclusive: Boolean,
    isOpinion: Boolean,
    isPremium: Boolean,
    forceTheme: ViewTheme = ViewTheme.DEFAULT,
    layout: AssetLabelsLayout = AssetLabelsLayout.HORIZONTAL,
) {
    // The flag only reaches PremiumLabel, because the pills use fixed colors.
    val darkTheme = resolveDarkTheme(forceTheme)
    // Mutual exclusions: Live hides Exclusive; Exclusive hides Opinion.
    // Premium coexists with any other.
    val visibleExclusive = isExclusive && !isLive
    val visibleOpinion = isOpinion && !visibleExclusive

    // The lambda is built once so both layouts emit the same labels in the same order: Premium,
    // Live, Exclusive, Opinion.
    val labels: @Composable () -> Unit = {
        if (isPremium) PremiumLabel(darkTheme = darkTheme)
        if (isLive) LiveLabel()
        if (visibleExclusive) ExclusiveLabel()
        if (visibleOpinion) OpinionLabel()
    }

    when (layout) {
        // Labels wrap onto new rows when the width runs out, with a 6dp gap between labels and 4dp
        // between rows. Vertical centering lines up the text-only Premium label with the 20dp
        // pills.
        AssetLabelsLayout.HORIZONTAL -> FlowRow(
            horizontalArrangement = Arrangement.spacedBy(6.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp, Alignment.CenterVertically),
            itemVerticalAlignment = Alignment.CenterVertically,
            content = { labels() },
        )
        // Labels stack left-aligned with an 8dp gap.
        AssetLabelsLayout.VERTICAL -> Column(
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start,
            content = { labels() },
        )
    }
}

/**
 * Hides this [ComposeView] and disposes its composition.
 */
fun ComposeView.hideAndDispose() {
    // The composition is released as well as hidden, and GONE makes the view take no layout space.
    disposeComposition()
    visibility = View.GONE
}

/**
 * Renders `AssetLabels` in this [ComposeView] inside [AlravikNewsTheme] with the resolved
 * dark flag, or hides the view when no label applies.
 *
 * The [style] controls which labels appear:
 * - [AssetLabelsStyle.FULL] (default): renders Premium / Live / Exclusive / Opinion.
 * - Any other style: Opinion is suppressed regardless of its flag.
 *
 * The [layout] controls horizontal FlowRow vs vertical Column (see [AssetLabelsLayout]).
 */
fun ComposeView.bindAssetLabels(
    isLive: Boolean,
    isExclusive: Boolean,
    isOpinion: Boolean,
    isPremium: Boolean,
    style: AssetLabelsStyle = AssetLabelsStyle.FULL,
    forceTheme: ViewTheme = ViewTheme.DEFAULT,
    layout: AssetLabelsLayout = AssetLabelsLayout.HORIZONTAL,
) {
    // Opinion counts only for the FULL style. For example, a non-FULL style with only isOpinion
    // true yields false here, so the view is hidden.
    val effectiveIsOpinion = isOpinion && style == AssetLabelsStyle.FULL
    // Checking raw flags matches what renders. A true isLive shows Live, a true isExclusive shows
    // either Exclusive or Live, a true effectiveIsOpinion shows Opinion or Exclusive, and a true
    // isPremium shows Premium. So the view is visible exactly when at least one label appears.
    if (!isLive && !isExclusive && !effectiveIsOpinion && !isPremium) {
        hideAndDispose()
        return
    }
    // This is needed because an earlier bind may have called hideAndDispose and left the view
    // GONE.
    visibility = View.VISIBLE
    // Each bind replaces the previous content, so the view can be rebound with new flags.
    setContent {
        // forceTheme is resolved here for the theme and again inside AssetLabels for the Premium
        // color, keeping the two consistent.
        AlravikNewsTheme(darkTheme = resolveDarkTheme(forceTheme)) {
            AssetLabels(
                isLive = isLive,
                isExclusive = isExclusive,
                isOpinion = effectiveIsOpinion,
                isPremium = isPremium,
                forceTheme = forceTheme,
                layout = layout,
            )
        }
    }
}

/**
 * Traced through AssetLabels, this renders Live and Opinion: Exclusive is dropped, and that lets
 * Opinion through.
 */
@Preview(name = "FULL: Live + Exclusive + Opinion (Live wins)", widthDp = 400)
@Composable
private fun AssetLabelsFullStylePreview() {
    AlravikNewsTheme {
        Box(modifier = Modifier.padding(16.dp)) {
            AssetLabels(isLive = true, isExclusive = true, isOpinion = true, isPremium = false)
        }
    }
}

/**
 * Exclusive hides Opinion, so Premium and Exclusive render. With the default forceTheme, Premium's
 * color follows the device setting.
 */
@Preview(name = "FULL: Exclusive + Opinion + Premium (Premium dark)", widthDp = 400)
@Composable
private fun AssetLabelsFullStyleNarrowPreview() {
    AlravikNewsTheme {
        Box(modifier = Modifier.padding(16.dp)) {
            AssetLabels(isLive = false, isExclusive = true, isOpinion = true, isPremium = true)
        }
    }
}

/**
 * AssetLabels has no style parameter, so this passes isOpinion false directly, which is the value
 * bindAssetLabels sends for a non-FULL style.
 */
@Preview(name = "SHORT: isOpinion suppressed", widthDp = 400)
@Composable
private fun AssetLabelsShortStylePreview() {
    AlravikNewsTheme {
        Box(modifier = Modifier.padding(16.dp)) {
            AssetLabels(
                isLive = false,
                isExclusive = true,
                isOpinion = false,
                isPremium = true,
            )
        }
    }
}

/**
 * Only Live renders.
 */
@Preview(name = "Mutual exclusion: Live + Exclusive → Live wins", widthDp = 400)
@Composable
private fun AssetLabelsLiveOverExclusivePreview() {
    AlravikNewsTheme {
        Box(modifier = Modifier.padding(16.dp)) {
            AssetLabels(
                isLive = true,
                isExclusive = true,
                isOpinion = false,
                isPremium = false,
            )
        }
    }
}

/**
 * Only Exclusive renders.
 */
@Preview(name = "Mutual exclusion: Exclusive + Opinion → Exclusive wins", widthDp = 400)
@Composable
private fun AssetLabelsExclusiveOverOpinionPreview() {
    AlravikNewsTheme {
        Box(modifier = Modifier.padding(16.dp)) {
            AssetLabels(
                isLive = false,
                isExclusive = true,
                isOpinion = true,
                isPremium = false,
            )
        }
    }
}

/**
 * Premium is placed above Live, following the lambda's order.
 */
@Preview(name = "VERTICAL layout", widthDp = 400)
@Composable
private fun AssetLabelsVerticalLayoutPreview() {
    AlravikNewsTheme {
        Box(modifier = Modifier.padding(16.dp)) {
            AssetLabels(
                isLive = true,
                isExclusive = false,
                isOpinion = false,
                isPremium = true,
                layout = AssetLabelsLayout.VERTICAL,
            )
        }
    }
}

/**
 * The surrounding theme is light, but the forced DARK flag still makes the Premium text white.
 */
@Preview(name = "forceTheme = DARK overrides system", widthDp = 400)
@Composable
private fun AssetLabelsForceDarkThemePreview() {
    AlravikNewsTheme(darkTheme = false) {
        Box(modifier = Modifier.padding(16.dp)) {
            AssetLabels(
                isLive = false,
                isExclusive = false,
                isOpinion = false,
                isPremium = true,
                forceTheme = ViewTheme.DARK,
            )
        }
    }
}
