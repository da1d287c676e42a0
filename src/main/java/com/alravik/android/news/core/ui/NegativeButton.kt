/*
 * Secondary action button with a white fill, gray text and a 1 dp gray border, built by passing a
 * ButtonData to RoundedButton.
 */
package com.alravik.android.news.core.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.alravik.android.news.core.ui.design.Colors

@Composable
fun NegativeButton(text: String, onClick: () -> Unit, modifier: Modifier = Modifier) {
    // The 40 dp height and full width are appended after the caller's modifier, so this button
    // always gets that size.
    RoundedButton(
        ButtonData(
            text = text,
            textColor = Colors.Core.Neutral.gray4,
            onClick = onClick,
            backgroundColor = Colors.Core.Neutral.white,
            modifier = modifier.height(40.dp).fillMaxWidth(),
            fontWeight = FontWeight.W600,
            border = BorderStroke(1.dp, Colors.Core.Neutral.gray4),
        )
    )
}
