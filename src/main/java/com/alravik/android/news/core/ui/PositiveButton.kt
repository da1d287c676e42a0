/*
 * Filled primary action button drawn by RoundedButton, with a fill that defaults to dark blue.
 */
package com.alravik.android.news.core.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.alravik.android.news.core.ui.design.Colors

@Composable
fun PositiveButton(
    text: String,
    onClick: () -> Unit,
    color: Color = Colors.Core.Blue.dark,
    modifier: Modifier = Modifier,
) {
    // Text color and border are left to ButtonData's defaults. The 40 dp height and full width
    // match NegativeButton.
    RoundedButton(
        ButtonData(
            text = text,
            onClick = onClick,
            backgroundColor = color,
            modifier = modifier.height(40.dp).fillMaxWidth(),
            fontWeight = FontWeight.W600,
        )
    )
}
