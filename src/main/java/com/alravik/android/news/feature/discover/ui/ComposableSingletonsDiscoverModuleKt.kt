package com.alravik.android.news.feature.discover.ui

import android.content.Context
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import com.alravik.android.content.news.articles.entities.Content
import com.alravik.android.news.core.ui.ListItem
import com.alravik.android.news.core.ui.SizeClass

/**
 * Each DiscoverModule variant here gets the same sample data, a null title and click handlers that
 * do nothing. Only the size class differs between them.
 */
internal object ComposableSingletonsDiscoverModuleKt {
  //Singleton composable lambdas rendering DiscoverModule with the sample data
  internal val `lambda$1347415735`: @Composable () -> Unit = {
    var enableProgressIndicator by remember { mutableStateOf(false) }
    val onListItemClicked: (action: ListItem, context: Context, path: List<String>) -> Unit = { _, _, _ -> }
    val onBannerClicked: (context: Context, content: Content, maxChars: Int) -> Unit = { _, _, _ -> }
    val testPath = null
    val sizeClass = SizeClass.Narrow
    DiscoverModule(
      title = testPath,
      discoverContent = data,
      onContentClicked = onListItemClicked,
      onModuleImpression = onBannerClicked,
      collapsed = enableProgressIndicator,
      setCollapsed = {
        enableProgressIndicator = !enableProgressIndicator
      },
      sizeClass = sizeClass
    )
  }
  /**
   * Wraps the first Narrow variant in a Surface.
   */
  internal val `lambda$-1805411213`: @Composable () -> Unit = {
    Surface(content = `lambda$1347415735`)
  }
  /**
   * This is set up the same as the first variant, still Narrow. The indicator state starts false
   * and is remembered per variant. setCollapsed only flips it, so each call toggles the indicator and
   * nothing is fetched.
   */
  internal val `lambda$-1836312629`: @Composable () -> Unit = {
    var enableProgressIndicator by remember { mutableStateOf(false) }
    val onListItemClicked: (action: ListItem, context: Context, path: List<String>) -> Unit = { _, _, _ -> }
    val onBannerClicked: (context: Context, content: Content, maxChars: Int) -> Unit = { _, _, _ -> }
    val testPath = null
    val sizeClass = SizeClass.Narrow
    DiscoverModule(
      title = testPath,
      discoverContent = data,
      onContentClicked = onListItemClicked,
      onModuleImpression = onBannerClicked,
      collapsed = enableProgressIndicator,
      setCollapsed = {
        enableProgressIndicator = !enableProgressIndicator
      },
      sizeClass = sizeClass
    )
  }
  /**
   * Wraps the second Narrow variant in a Surface.
   */
  internal val `lambda$1387119247`: @Composable () -> Unit = {
    Surface(content = `lambda$-1836312629`)
  }
  /**
   * This is the only variant rendered with SizeClass.Wide.
   */
  internal val `lambda$-794815953`: @Composable () -> Unit = {
    var enableProgressIndicator by remember { mutableStateOf(false) }
    val onListItemClicked: (action: ListItem, context: Context, path: List<String>) -> Unit = { _, _, _ -> }
    val onBannerClicked: (context: Context, content: Content, maxChars: Int) -> Unit = { _, _, _ -> }
    val testPath = null
    val sizeClass = SizeClass.Wide
    DiscoverModule(
      title = testPath,
      discoverContent = data,
      onContentClicked = onListItemClicked,
      onModuleImpression = onBannerClicked,
      collapsed = enableProgressIndicator,
      setCollapsed = {
        enableProgressIndicator = !enableProgressIndicator
      },
      sizeClass = sizeClass
    )
  }
  /**
   * Wraps the Wide variant in a Surface.
   */
  internal val `lambda$2080112363`: @Composable () -> Unit = {
    Surface(content = `lambda$-794815953`)
  }
}
