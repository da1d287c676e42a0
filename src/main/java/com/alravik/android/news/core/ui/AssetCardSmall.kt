/*
 * Draws a compact, clickable news list card. On the left is an optional thumbnail with a
 * media-type badge in its bottom-end corner. Beside it is a text column with an optional feature
 * label, the headline and, for the wide size class only, the brief. Sizes, colors and typography
 * come from theme composition locals, which the previews supply by wrapping the card in the app
 * theme. A tap hands the item and the current Android context to the caller's callback.
 */
package com.alravik.android.news.core.ui

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alravik.android.news.core.ui.components.mediaicon.MediaIconType
import com.alravik.android.news.core.ui.design.Colors
import com.alravik.android.news.core.ui.design.AlravikNewsTheme
import com.alravik.android.news.core.ui.design.LocalEuclidColors
import com.alravik.android.news.core.ui.design.LocalEuclidDimens
import com.alravik.android.news.core.ui.design.LocalEuclidTypography
import com.alravik.android.news.core.ui.design.unifySans

@Composable
fun AssetCardSmall(
    loadedListItem: LoadedListItem,
    onContentClicked: (LoadedListItem, Context) -> Unit,
    sizeClass: SizeClass,
) {
    // The context is read here during composition because the click lambda is not composable and
    // cannot read LocalContext itself.
    val context = LocalContext.current
    val assetCardSmall = LocalEuclidDimens.current.assetCardSmall
    // This is null when the content maps to no media type, and then the badge is not drawn.
    val type: MediaIconType? = MediaIconType.fromContent(loadedListItem.content)

    // The minimum height keeps the row at least as tall as the thumbnail when the text is short,
    // while longer text can still make it taller.
    Row(
        modifier = Modifier
            .heightIn(min = assetCardSmall.photoHeight)
            .clickable {
                onContentClicked(loadedListItem, context)
            },
        verticalAlignment = Alignment.Top,
    ) {
        // With no icon, the thumbnail and its gap are both skipped, so the text column starts at
        // the card's left edge.
        loadedListItem.icon?.let { image ->
            Row(
                verticalAlignment = Alignment.Top,
            ) {
                Box {
                    // This unqualified Image resolves to one in this package, since foundation's
                    // Image is not imported. The badge below names the foundation Image in full to
                    // avoid the clash.
                    Image(
                        image,
                        Modifier
                            .width(assetCardSmall.photoWidth)
                            .height(assetCardSmall.photoHeight)
                            .clip(assetCardSmall.photoShape),
                    )

                    if (type != null) {
                        // The outer box insets the badge from the thumbnail's bottom-end corner.
                        // The inner box is clipped to a circle before the gradient is applied, so
                        // the gradient fills only the circle.
                        Box(
                            modifier = Modifier
                                .padding(assetCardSmall.iconPadding)
                                .align(Alignment.BottomEnd)
                        ) {
                            Box(
                                modifier = Modifier
                                    .size(assetCardSmall.iconSize)
                                    .clip(CircleShape)
                                    .background(
                                        Brush.verticalGradient(
                                            listOf(
                                                Colors.Core.Blue.blue,
                                                Colors.Core.Blue.darker,
                                            ),
                                        ),
                                    )
                                    .align(Alignment.BottomEnd)
                            ) {
                                androidx.compose.foundation.Image(
                                    painterResource(type.resourceIcon),
                                    contentDescription = stringResource(type.contentDescription)
                                )
                            }
                        }
                    }
                }
            }
            // This gap is added only when a thumbnail is shown.
            Spacer(modifier = Modifier.width(LocalEuclidDimens.current.assetCardSmall.gap))
        }

        Column {
            // An empty feature drops both the label and its 4dp spacer, so the headline moves to
            // the top of the column.
            if (loadedListItem.feature.isNotEmpty()) {
                Text(
                    text = loadedListItem.feature,
                    style = TextStyle(
                        color = if (isSystemInDarkTheme()) Colors.Core.Neutral.white else Colors.Core.Neutral.gray4,
                        fontSize = 12.sp,
                        lineHeight = 14.sp,
                        fontFamily = unifySans,
                        fontWeight = FontWeight(600),
                    )
                )
                Spacer(modifier = Modifier.height(4.dp))
            }

            Text(
                text = loadedListItem.headline,
                color = LocalEuclidColors.current.headline,
                style = LocalEuclidTypography.current.assetCardHeadline
            )
            // The brief appears only for Wide. Any other size class, such as Narrow, shows only
            // the feature label and headline.
            if (sizeClass == SizeClass.Wide) {
                Spacer(modifier = Modifier.height(12.dp))
                Text(
                    text = loadedListItem.brief,
                    color = LocalEuclidColors.current.brief,
                    style = LocalEuclidTypography.current.brief
                )
            }
        }
    }
}

/**
 * Both previews render the shared sample item with a no-op click handler. They differ only in size
 * class, so they show the brief being hidden or shown.
 */
@Preview(name = "Asset Card Small Narrow Item")
@Composable
private fun AssetCardSmallPreviewNarrow() {
    AlravikNewsTheme {
        AssetCardSmall(
            previewListItem,
            onContentClicked = { _, _ -> },
            sizeClass = SizeClass.Narrow
        )
    }
}

@Preview(name = "Asset Card Small Wide Item")
@Composable
private fun AssetCardSmallPreviewWide() {
    AlravikNewsTheme {
        AssetCardSmall(
            previewListItem,
            onContentClicked = { _, _ -> },
            sizeClass = SizeClass.Wide
        )
    }
}
