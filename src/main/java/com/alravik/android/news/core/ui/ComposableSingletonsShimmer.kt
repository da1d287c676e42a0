/*
 * Previews the ShimmerAssetCardSmall placeholder on its own, and in shimmerSurface, nested in a
 * Material Surface with default colours.
 */
package com.alravik.android.news.core.ui

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable

/**
 * Holds singleton instances of the preview content lambdas.
 */
internal object ComposableSingletonsShimmer {

  internal val shimmerAssetCardSmall: @Composable () -> Unit = {
    ShimmerAssetCardSmall()
  }

  internal val shimmerSurface: @Composable () -> Unit = {
    Surface {
      shimmerAssetCardSmall()
    }
  }
}
