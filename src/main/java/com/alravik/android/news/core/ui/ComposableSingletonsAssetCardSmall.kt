/*
 * Renders AssetCardSmall with a placeholder icon and a click handler that does nothing, once at
 * SizeClass.Narrow and once at SizeClass.Wide. Each variant has a companion lambda that calls it
 * inside a Material Surface.
 */
package com.alravik.android.news.core.ui

import android.content.Context
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.res.imageResource

/**
 * Holds singleton instances of the preview content lambdas.
 */
internal object ComposableSingletonsAssetCardSmall {

  internal val assetCardSmallNarrow = @Composable {
    // The icon is an ImageData whose first two arguments are null and whose third is a bitmap
    // loaded from a drawable resource during composition.
    AssetCardSmall(
      loadedListItem = PreviewLoadedListItem(
        icon = ImageData(
          null,
          null,
          ImageBitmap.imageResource(id = R.drawable.imageview_placeholder_large)
        )
      ),
      onContentClicked = { _: LoadedListItem, _: Context -> },
      sizeClass = SizeClass.Narrow
    )
  }

  internal val assetCardSmallNarrowSurface: @Composable () -> Unit = {
    Surface {
      assetCardSmallNarrow()
    }
  }

  internal val assetCardSmallWide = @Composable {
    AssetCardSmall(
      loadedListItem = PreviewLoadedListItem(
        icon = ImageData(
          null,
          null,
          ImageBitmap.imageResource(id = R.drawable.imageview_placeholder_large)
        )
      ),
      onContentClicked = { _: LoadedListItem, _: Context -> },
      sizeClass = SizeClass.Wide
    )
  }

  internal val assetCardSmallWideSurface: @Composable () -> Unit = {
    Surface {
      assetCardSmallWide()
    }
  }
}
