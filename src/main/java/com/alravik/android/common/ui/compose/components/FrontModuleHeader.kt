/*
 * Lays out a header row with the title on the left and optional trailing content on the right.
 * Both are aligned to the top.
 */
package com.alravik.android.common.ui.compose.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview

@Composable
fun FrontModuleHeader(
    modifier: Modifier = Modifier,
    title: @Composable () -> Unit,
    content: (@Composable () -> Unit)? = null
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // weight(1f) makes the row measure the content first at its own size, so the title box
        // gets the leftover width and the content is pushed to the end.
        Box(
            contentAlignment = Alignment.TopStart,
            modifier = Modifier.weight(1f)
        ) {
            title()
        }
        // When content is null, the title box is the only child and takes the whole row width.
        if (content != null) {
            content()
        }
    }
}

@Preview(showBackground = true)
@Composable
fun FrontModuleHeaderPreview() {
    Surface(
        modifier = Modifier.fillMaxWidth()
    ) {
    }
}
