/*
 * Holds three composable lambdas as shared constants: a "Done" text for a RowScope content slot, a
 * bold "Select Events" title, and a back icon.
 */
package com.alravik.android.news.settings.test_options

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import com.alravik.android.news.settings.R

internal object ComposableSingletons {
    val `lambda-1335403947`: @Composable() RowScope.() -> Unit = { Text(text = "Done") }
    val `lambda-1732975857`: @Composable() () -> Unit =
        { Text(fontWeight = FontWeight.Bold, text = "Select Events") }
    /**
     * Reuses the chevron_right drawable turned 180 degrees, so no separate back drawable is
     * needed.
     */
    val `lambda-1331171137`: @Composable() () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.chevron_right),
            contentDescription = "Back",
            modifier = Modifier.rotate(180F)
        )
    }
}
