/*
 * Draws a clickable "Read More" or "Read Less" row with a matching icon, driven by an Expanded
 * value that the caller owns. Taps are only reported through onExpand or onCollapse. The caller
 * must pass a changed Expanded for the label and icon to flip. Two previews show the collapsed and
 * expanded states inside the app theme.
 */
package com.alravik.android.news.core.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alravik.android.news.core.ui.design.AlravikNewsTheme
import com.alravik.android.news.core.ui.design.LocalEuclidColors
import com.alravik.android.news.core.ui.design.unifySans

/**
 * Shared by every LinkExpand label; includeFontPadding = true keeps the platform font padding on.
 */
private val style = TextStyle(
    fontFamily = unifySans,
    fontWeight = FontWeight.W600,
    fontSize = 16.sp,
    lineHeight = 18.sp,
    platformStyle = PlatformTextStyle(
        includeFontPadding = true,
    ),
)

@Composable
fun LinkExpand(expanded: Expanded, onExpand: () -> Unit, onCollapse: () -> Unit) {
    // For example, isExpanded = false yields "More" and the expand icon, so the label reads "Read
    // More".
    val (readMoreText, iconId) = if (expanded.isExpanded) {
        "Less" to R.drawable.collapse
    } else {
        "More" to R.drawable.expand
    }
    Row(
        modifier = Modifier.clickable {
            // The branch reads the Expanded captured by this composition, so a collapsed row calls
            // onExpand and an expanded row calls onCollapse.
            if (expanded.isExpanded) {
                onCollapse()
            } else {
                onExpand()
            }
        },
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(text = "Read $readMoreText", style = style, color = LocalEuclidColors.current.text)
        Icon(
            painter = painterResource(iconId),
            contentDescription = if (expanded.isExpanded) "Collapse" else "Expand",
            tint = LocalEuclidColors.current.text,
        )
    }
}

@Composable
private fun ReadMorePreviewLight() {
    AlravikNewsTheme {
        Surface {
            Column(modifier = Modifier.padding(24.dp)) {
                LinkExpand(expanded = Expanded(isExpanded = false), onExpand = {}, onCollapse = {})
            }
        }
    }
}

/**
 * Shows the expanded state, which gives "Read Less" and the collapse icon.
 */
@Composable
private fun ReadMorePreviewDark() {
    AlravikNewsTheme {
        Surface {
            Column(modifier = Modifier.padding(24.dp)) {
                LinkExpand(expanded = Expanded(isExpanded = true), onExpand = {}, onCollapse = {})
            }
        }
    }
}
