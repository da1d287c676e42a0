/*
 * Composable back button that draws a white arrow from the news library's drawables and calls
 * onBack when tapped.
 */
package com.prideria.play

import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource

@Composable
internal fun BackIcon(onBack: () -> Unit) {
    // The click goes straight to onBack, and the button holds no state of its own.
    IconButton(
        onClick = onBack,
        content = {
            Icon(
                painter = painterResource(com.alravik.android.news.R.drawable.baseline_arrow_back_ios_new_white_24),
                contentDescription = "Back",
                tint = Color.White
            )
        }
    )
}
