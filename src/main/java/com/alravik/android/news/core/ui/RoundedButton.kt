/*
 * Renders a Material button that takes its modifier, click handler, border, background, label
 * text, text color and weight from one ButtonData. The 20dp corner radius, 15sp font size,
 * unifySans font and 16sp line height are fixed here.
 */
package com.alravik.android.news.core.ui

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alravik.android.news.core.ui.design.unifySans

@Composable
fun RoundedButton(data: ButtonData) {
    Button(
        modifier = data.modifier,
        onClick = data.onClick,
        border = data.border,
        shape = RoundedCornerShape(20.dp),
        colors =
            ButtonDefaults.buttonColors(
                backgroundColor = data.backgroundColor
            )
    ) {
        // A 16sp line height on 15sp text keeps the label close to a single-line height inside the
        // button.
        Text(
            text = data.text,
            color = data.textColor,
            fontSize = 15.sp,
            fontWeight = data.fontWeight,
            fontFamily = unifySans,
            lineHeight = 16.sp
        )
    }
}
