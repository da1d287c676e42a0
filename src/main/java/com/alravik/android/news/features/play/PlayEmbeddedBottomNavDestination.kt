/*
 * Destination with all fields empty or zero; PlayEmbeddedUrlUseCase recognises it by its type.
 */
package com.alravik.android.news.features.play

import com.prideria.play.BottomNavDestination

object PlayEmbeddedBottomNavDestination: BottomNavDestination {
  override val webViewPath = ""
  override val route = ""
  override val icon = 0
  override val label = ""
}
