/*
 * Previews LinkExpand in both states: each lambda stacks an Expanded(false) instance above an
 * Expanded(true) one in a Column, with empty callbacks.
 */
package com.alravik.android.news.core.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable

/**
 * Holds singleton instances of the preview content lambdas.
 */
internal object ComposableSingletonsLinkExpand {

  internal val linkExpandFirst: @Composable () -> Unit = {
    Column {
      LinkExpand(expanded = Expanded(false), onExpand = { }, onCollapse = { })
      LinkExpand(expanded = Expanded(true), onExpand = { }, onCollapse = { })
    }
  }

  /**
   * This matches linkExpandFirst exactly, so both render the same pair.
   */
  internal val linkExpandSecond: @Composable () -> Unit = {
    Column {
      LinkExpand(expanded = Expanded(false), onExpand = { }, onCollapse = { })
      LinkExpand(expanded = Expanded(true), onExpand = { }, onCollapse = { })
    }
  }
}
