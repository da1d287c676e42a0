/*
 * Renders an ImageData through one composable that hands a URI to Glide and a bitmap to the
 * Compose foundation Image. Both paths share the same modifier, content scale and content
 * description. The preview exercises the bitmap path with a placeholder drawable.
 */
package com.alravik.android.news.core.ui

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.imageResource
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage

// Loads from the URI when present, otherwise falls back to the in-memory bitmap.
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun Image(data: ImageData, modifier: Modifier = Modifier, scale: ContentScale = ContentScale.Fit) {
    // A non-null uri wins even when a bitmap is also set, so the bitmap is ignored in that case.
    if (data.uri != null) {
        GlideImage(
            model = data.uri,
            contentDescription = data.contentDescription,
            modifier = modifier,
            contentScale = scale
        )
    } else if (data.bitmap != null) {
        // This call resolves to the foundation Image overload that takes an ImageBitmap, not to
        // this function. When both uri and bitmap are null, nothing is emitted and the modifier
        // has no effect.
        Image(
            bitmap = data.bitmap,
            contentDescription = data.contentDescription,
            modifier = modifier,
            contentScale = scale,
        )
    }
}

@AdPreviews
@PduxPreviews
@Composable
fun ImagePreview() {
    Image(
        data = ImageData(
            uri = null,
            bitmap = ImageBitmap.imageResource(R.drawable.imageview_placeholder_large),
        )
    )
}
