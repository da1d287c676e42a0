/*
 * Shared Compose building blocks for a live coverage screen: a status label, a new-updates button,
 * a share row, headline blocks, a post divider and a timestamp row. LiveAssetLabel maps a
 * LiveCoverageStatus to one of three private label renderers, and the planned and ended labels
 * share one boxed layout. TimeStampUpdate turns a Date into a colored bullet and "time • date"
 * text, with colors and date visibility chosen by the status and theme. The composables share no
 * state. They read colors, shapes and type styles from the Euclid composition locals, so they must
 * run inside AlravikNewsTheme or another provider of those locals, as both previews do.
 */
package com.alravik.android.livecoverage.ui

import android.content.Intent
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Button
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.alravik.android.livecoverage.R
import com.alravik.android.news.core.ui.LiveLabel
import com.alravik.android.news.core.ui.design.Colors
import com.alravik.android.news.core.ui.design.AlravikNewsTheme
import com.alravik.android.news.core.ui.design.LocalEuclidColors
import com.alravik.android.news.core.ui.design.LocalEuclidShapes
import com.alravik.android.news.core.ui.design.LocalEuclidTypography
import timber.log.Timber
import java.time.LocalDate
import java.time.ZoneId
import java.util.Date

/**
 * Only uppercase "AM" and "PM" are matched, and every occurrence is replaced. For example, "9:37
 * AM" becomes "9:37 a.m.", but "9:37 am" is left unchanged.
 */
fun String.formatAmPm() = replace("AM", "a.m.").replace("PM", "p.m.")

/**
 * Renders exactly one label per status. Only the Live branch carries data: its lastUpdate text is
 * shown after the LIVE label, while the other two branches show fixed text.
 */
@Composable
fun LiveAssetLabel(status: LiveCoverageStatus) {
    when (status) {
        is LiveCoverageStatus.Planned -> LiveAssetPlanned()
        is LiveCoverageStatus.Live -> LiveAssetLive(status.lastUpdate)
        is LiveCoverageStatus.Ended -> LiveAssetEnded()
    }
}

@Composable
private fun LiveAssetLive(lastUpdate: String) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(9.dp)
    ) {
        LiveLabel()
        // The 3dp top padding moves the text down from the row's vertical center, next to
        // LiveLabel.
        Text(
            text = "Last update $lastUpdate",
            color = LocalEuclidColors.current.TimeStampLive,
            style = LocalEuclidTypography.current.timeStamp,
            modifier = Modifier.padding(top = 3.dp)
        )
    }
}

@Composable
private fun LiveAssetEnded() {
    LiveAssetNotActive("LIVE COVERAGE HAS ENDED")
}

@Composable
private fun LiveAssetPlanned() {
    LiveAssetNotActive("COVERAGE COMING SOON")
}

/**
 * Draws nothing at all when state.shown is false, so the caller controls visibility through the
 * state rather than by skipping the call.
 */
@Composable
fun LiveAssetUpdateButton(
    state: UpdateButtonState
) {
    if (state.shown) {
        // The 100dp corner radius is larger than half of the 40dp height, so the button takes a
        // full pill shape.
        Button(
            onClick = { state.onUpdate(true) },
            modifier = Modifier
                .width(160.dp)
                .height(40.dp),
            shape = RoundedCornerShape(100.dp),
            colors = ButtonDefaults.buttonColors(backgroundColor = Colors.USAT.Red.red)
        ) {
            // Plural only above one: 1 gives "1 New update" and 3 gives "3 New updates".
            val updates = "${state.updates} New ${if (state.updates > 1) "updates" else "update"}"
            Text(
                text = updates,
                color = Colors.Core.Neutral.white,
                style = LocalEuclidTypography.current.button
            )
        }
    }
}

@Composable
fun LiveAssetShare(
    url: String
) {
    // The Context is captured during composition because LocalContext.current cannot be read
    // inside the click lambda.
    val context = LocalContext.current
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        modifier = Modifier.clickable {
            // Builds a plain-text ACTION_SEND with the url as EXTRA_TEXT and wraps it in a
            // chooser, so the user always picks the target app.
            val intent = Intent()
            intent.action = Intent.ACTION_SEND
            intent.putExtra(Intent.EXTRA_TEXT, url)
            intent.type = "text/plain"
            context.startActivity(Intent.createChooser(intent, "Share this update"))
        }
    ) {
        Icon(
            painter = painterResource(id = R.drawable.share_24),
            contentDescription = "Share this update",
            tint = LocalEuclidColors.current.Share
        )
        Text(
            text = "Share this update",
            color = LocalEuclidColors.current.Share,
            style = LocalEuclidTypography.current.share
        )
    }
}

/**
 * Modifier order matters here: clip comes before background so the fill takes the liveStatusLabel
 * shape, and padding comes after background so the 8dp inset sits inside the colored area.
 */
@Composable
private fun LiveAssetNotActive(text: String) {
    Row(
        modifier = Modifier
            .clip(LocalEuclidShapes.current.liveStatusLabel)
            .background(LocalEuclidColors.current.LabelBg)
            .padding(8.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(6.dp)
    ) {
        // contentDescription is null because the clock is decorative; the text next to it carries
        // the meaning.
        Icon(
            painter = painterResource(id = R.drawable.clock),
            contentDescription = null,
            tint = LocalEuclidColors.current.LabelContent
        )
        Text(
            text = text,
            color = LocalEuclidColors.current.LabelContent,
            style = LocalEuclidTypography.current.timeStamp
        )
    }
}

/**
 * The headline sits 20dp above a tighter 4dp group of byline and timestamp. All three texts use
 * the articleHeadline color.
 */
@Composable
fun LiveHeader(headline: String, byline: String, timeStamp: String) {
    Column(
        verticalArrangement = Arrangement.spacedBy(20.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = headline,
            color = LocalEuclidColors.current.articleHeadline,
            style = LocalEuclidTypography.current.articleHeadline
        )
        Column(
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = byline,
                color = LocalEuclidColors.current.articleHeadline,
                style = LocalEuclidTypography.current.articleByline
            )
            Text(
                text = timeStamp,
                color = LocalEuclidColors.current.articleHeadline,
                style = LocalEuclidTypography.current.articleByline
            )
        }
    }
}

/**
 * A lighter post-level header: the byline gets its own LivePostByline color and style instead of
 * the article ones.
 */
@Composable
fun LivePostHeader(headline: String, byline: String) {
    Column(
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = headline,
            color = LocalEuclidColors.current.articleHeadline,
            style = LocalEuclidTypography.current.livePostHeadline
        )
        Text(
            text = byline,
            color = LocalEuclidColors.current.LivePostByline,
            style = LocalEuclidTypography.current.livePostByline
        )
    }
}

@Composable
fun LivePostDivider() {
    val color = LocalEuclidColors.current.divider
    // Converts 1dp to pixels for the current density, for example 3f on a 3x screen, so the stroke
    // keeps the same physical thickness.
    val borderSize = with(LocalDensity.current) { 1.dp.toPx() }
    // drawLine strokes are centered on their path, so with y at size.height minus borderSize the
    // stroke covers from 1.5 to 0.5 borderSize above the box's bottom edge.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .drawBehind {
                // Bottom border line, one dp thick
                drawLine(
                    color = color,
                    start = Offset(x = 0f, y = size.height - borderSize),
                    end = Offset(x = size.width, y = size.height - borderSize),
                    strokeWidth = borderSize
                )
            }
    )
}

@Composable
fun TimeStampUpdate(timeStamp: Date, coverageStatus: LiveCoverageStatus) {
    // Local holder that lets each status branch pick both colors and both text parts in one
    // expression.
    data class Data(
        val textColor: Color,
        val bulletColor: Color,
        val time: String,
        val date: String?
    )

    // The day is taken in the device's default time zone, so the same instant can fall on
    // different days on devices in different zones.
    val localDate = timeStamp.toInstant().atZone(ZoneId.systemDefault()).toLocalDate()
    // Live and Planned use the theme's update color with a red bullet, and they add the date only
    // for days before today. A timestamp from yesterday gives "9:37 a.m. • date", while one from
    // today gives only "9:37 a.m.".
    val data = when (coverageStatus) {
        is LiveCoverageStatus.Live,
        is LiveCoverageStatus.Planned -> Data(
            LocalEuclidColors.current.TimeStampUpdate,
            Colors.USAT.Red.red,
            LiveCoverageStatus.formatTime(timeStamp).formatAmPm(),
            if (localDate.isBefore(LocalDate.now())) LiveCoverageStatus.formatDate(timeStamp) else null
        )

        is LiveCoverageStatus.Ended -> {
            // Ended always shows the date. The text and bullet share one neutral color: white in
            // dark theme and gray4 otherwise.
            if (isSystemInDarkTheme()) Data(
                Colors.Core.Neutral.white,
                Colors.Core.Neutral.white,
                LiveCoverageStatus.formatTime(timeStamp).formatAmPm(),
                LiveCoverageStatus.formatDate(timeStamp)
            ) else Data(
                Colors.Core.Neutral.gray4,
                Colors.Core.Neutral.gray4,
                LiveCoverageStatus.formatTime(timeStamp).formatAmPm(),
                LiveCoverageStatus.formatDate(timeStamp)
            )
        }
    }
    // The bullet separator appears only when a date part exists.
    val text = if (data.date != null) "${data.time} • ${data.date}" else data.time
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        Box(
            modifier = Modifier
                .size(8.dp)
                .drawBehind {
                    // drawCircle without a radius uses half the smaller side, so the 8dp box gives
                    // a centered circle 8dp across.
                    drawCircle(data.bulletColor)
                }
                .align(
                    Alignment.CenterVertically
                )
        )
        Text(
            text,
            color = data.textColor,
            style = LocalEuclidTypography.current.timeStampUpdate,
            modifier = Modifier.padding(
                top = 3.dp
            )
        )
    }
}

/**
 * Renders all labels, the share row and two update buttons side by side. The second button has
 * shown set to false, so it takes no space.
 */
@Preview
@Composable
fun LiveAssetsPreviewLight() {
    AlravikNewsTheme {
        Row(
            Modifier.padding(horizontal = 16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            val states = listOf(
                LiveCoverageStatus.Live("Updated 9:37 a.m."),
                LiveCoverageStatus.Live("Updated 9:37 a.m."),
                LiveCoverageStatus.Planned,
                LiveCoverageStatus.Ended
            )
            Column(
                verticalArrangement = Arrangement.spacedBy(10.dp),
                horizontalAlignment = Alignment.Start
            ) {
                states.forEach {
                    LiveAssetLabel(it)
                }
            }
            Column(
                verticalArrangement = Arrangement.SpaceBetween,
                horizontalAlignment = Alignment.Start,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 10.dp)
            ) {
                Spacer(Modifier.height(32.dp))
                LiveAssetShare("Share url")
                Spacer(Modifier.height(16.dp))
            }
            Column(
                verticalArrangement = Arrangement.SpaceBetween,
                horizontalAlignment = Alignment.Start,
                modifier = Modifier
                    .padding(24.dp),
            ) {
                // The trailing lambda logs an error-level message when invoked, which makes calls
                // to it easy to spot in the preview log.
                LiveAssetUpdateButton(state = UpdateButtonState(true, 2, {}) {
                    Timber.e("clicked!")
                })
                LiveAssetUpdateButton(state = UpdateButtonState(false, 0, {}) {
                    Timber.e("clicked!")
                })
                Spacer(Modifier.height(16.dp))
            }
        }
    }
}

/**
 * Stacks the three status labels above a long sample LiveHeader, which checks how the headline
 * wraps and how the byline and timestamp are spaced.
 */
@Preview
@Composable
fun LiveAssetsPreviewDark() {
    AlravikNewsTheme {
        Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
            val states = listOf(
                LiveCoverageStatus.Live("9:37 a.m."),
                LiveCoverageStatus.Planned,
                LiveCoverageStatus.Ended
            )
            states.forEach {
                LiveAssetLabel(it)
            }
            // Logs the string form of the two status values once for each composition of this
            // preview.
            Timber.d("${LiveCoverageStatus.Ended} ${LiveCoverageStatus.Planned}")
            Column {
                LiveHeader(
                    headline = "Hammers are a tool; rivets, an alternative. They join "
                            + "objects durably and permanently, and can even do so while "
                            + "underwater (which, if you've seen certain parts of my upcoming "
                            + "biographical film, you know firsthand). You can build "
                            + "ships with hammers and rivets, but not a bridge over "
                            + "something. What the Banham Theater sought —and attained— was her bridge.",
                    byline = "By Alex Sample",
                    timeStamp = "September 2, 2024 at 8:49 AM ET"
                )

            }
        }
    }
}
