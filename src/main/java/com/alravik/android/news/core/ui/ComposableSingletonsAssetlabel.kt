/*
 * Gives AssetLabels preview content, with each lambda setting a different mix of the live,
 * exclusive, opinion and premium flags. Two more variants test the vertical layout and a forced
 * dark theme. Every content lambda has a companion that calls it inside a Surface, so a change to
 * a content lambda shows up in its surface version too.
 */
package com.alravik.android.news.core.ui

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Holds singleton instances of the preview content lambdas.
 */
internal object ComposableSingletonsAssetlabel {

  internal val allLabels: @Composable () -> Unit = {
    AssetLabels(
      isLive = true,
      isExclusive = true,
      isOpinion = true,
      isPremium = true
    )
  }

  internal val allLabelsSurface: @Composable () -> Unit = {
    Surface {
      allLabels()
    }
  }

  /**
   * This passes the same four flags as allLabels, so both previews render the same output.
   */
  internal val allLabelsSecond: @Composable () -> Unit = {
    AssetLabels(
      isLive = true,
      isExclusive = true,
      isOpinion = true,
      isPremium = true
    )
  }

  internal val allLabelsSecondSurface: @Composable () -> Unit = {
    Surface {
      allLabelsSecond()
    }
  }

  /**
   * Only isOpinion is off, leaving a gap between enabled labels.
   */
  internal val labelsWithoutThird: @Composable () -> Unit = {
    AssetLabels(
      isLive = true,
      isExclusive = true,
      isOpinion = false,
      isPremium = true
    )
  }

  internal val labelsWithoutThirdSurface: @Composable () -> Unit = {
    Surface {
      labelsWithoutThird()
    }
  }

  /**
   * Only the first two flags are on and the last two are off.
   */
  internal val twoLabels: @Composable () -> Unit = {
    AssetLabels(
      isLive = true,
      isExclusive = true,
      isOpinion = false,
      isPremium = false
    )
  }

  internal val twoLabelsSurface: @Composable () -> Unit = {
    Surface {
      twoLabels()
    }
  }

  /**
   * This is the reverse of twoLabels: live and premium are off, while exclusive and opinion are
   * on.
   */
  internal val middleLabels: @Composable () -> Unit = {
    AssetLabels(
      isLive = false,
      isExclusive = true,
      isOpinion = true,
      isPremium = false
    )
  }

  internal val middleLabelsSurface: @Composable () -> Unit = {
    Surface {
      middleLabels()
    }
  }

  /**
   * The flags match labelsWithoutThird, but the labels are placed with AssetLabelsLayout.VERTICAL
   * instead of the default layout.
   */
  internal val verticalLabels: @Composable () -> Unit = {
    AssetLabels(
      isLive = true,
      isExclusive = true,
      isOpinion = false,
      isPremium = true,
      layout = AssetLabelsLayout.VERTICAL
    )
  }

  internal val verticalLabelsSurface: @Composable () -> Unit = {
    Surface {
      verticalLabels()
    }
  }

  internal val darkLabels: @Composable () -> Unit = {
    AssetLabels(
      isLive = true,
      isExclusive = true,
      isOpinion = true,
      isPremium = true,
      forceTheme = ViewTheme.DARK
    )
  }

  /**
   * The Surface is painted Color.Black rather than the theme's surface colour, so labels forced to
   * ViewTheme.DARK appear on a dark background.
   */
  internal val darkLabelsSurface: @Composable () -> Unit = {
    Surface(color = Color.Black) {
      darkLabels()
    }
  }
}
