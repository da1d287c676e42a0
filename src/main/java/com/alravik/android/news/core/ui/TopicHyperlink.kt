/*
 * Renders a clickable text link whose underline is drawn by hand under each laid-out line. The
 * Text reports its layout through onTextLayout, which stores the result in state. The drawBehind
 * lambda reads that state at draw time and strokes one line per text line. Two previews show the
 * link with a sample label inside the app theme.
 */
package com.alravik.android.news.core.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.alravik.android.news.core.ui.design.AlravikNewsTheme
import com.alravik.android.news.core.ui.design.LocalEuclidColors
import com.alravik.android.news.core.ui.design.LocalEuclidTypography

@Composable
fun Hyperlink(
    text: String,
    onClick: () -> Unit
) {
    var widthDp by remember {
        mutableStateOf(Dp.Unspecified)
    }
    var heightDp by remember {
        mutableStateOf(Dp.Unspecified)
    }
    // Stays null until the first layout pass, so the first frame draws no underline. Because it is
    // state, assigning it triggers a redraw.
    var textLayout by remember {
        mutableStateOf<TextLayoutResult?>(null)
    }
    val density = LocalDensity.current
    val hyperlinkColor = LocalEuclidColors.current.hyperlink
    val hyperlinkTopArticle = LocalEuclidTypography.current.hyperlinkTopArticle
    val hyperlinkText = LocalEuclidColors.current.hyperlinkText

    // Underlines every laid-out line of the text up to its right edge
    val drawModifier: DrawScope.() -> Unit = remember(hyperlinkColor) {
        {
            // Converted with the draw scope's density on every draw. At density 2.0 the stroke is
            // 4px wide.
            val strokeWidth = 2.dp.toPx()
            val textLayoutV = textLayout
            if (textLayoutV != null) {
                for (i in 0 until textLayoutV.lineCount) {
                    // The stroke is centred on the line bottom, so half of its width falls below
                    // the text line.
                    val y = textLayoutV.getLineBottom(i)
                    val right = textLayoutV.getLineRight(i)
                    drawLine(
                        color = hyperlinkColor,
                        start = Offset(0f, y),
                        end = Offset(right, y),
                        strokeWidth = strokeWidth,
                    )
                }
            }
        }
    }

    // Keyed on density so the px-to-dp conversion uses the current density. For example, a 300px
    // width at density 2.0 becomes 150dp.
    val onTextLayout = remember(density) {
        { textLayoutResult: TextLayoutResult ->
            widthDp = with(density) {
                textLayoutResult.size.width.toDp()
            }

            heightDp = with(density) {
                textLayoutResult.size.height.toDp()
            }

            textLayout = textLayoutResult
        }
    }

    // Modifier order matters here. Because clickable is outermost, the 6dp padding is also
    // tappable. Because drawBehind comes after padding, its origin is the text's top-left corner,
    // where the layout's line coordinates are measured from.
    Text(
        text = text,
        modifier = Modifier
            .clickable(onClick = onClick)
            .padding(6.dp)
            .drawBehind(drawModifier),
        color = hyperlinkText,
        style = hyperlinkTopArticle,
        onTextLayout = onTextLayout
    )
}

@Preview
@Composable
fun HyperlinkPreviewLight() {
    AlravikNewsTheme {
        Hyperlink("All Sports", {})
    }
}

@Preview
@Composable
fun HyperlinkPreviewDark() {
    AlravikNewsTheme {
        Hyperlink("All Sports", {})
    }
}
