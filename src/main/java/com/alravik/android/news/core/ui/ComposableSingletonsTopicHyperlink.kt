/*
 * Previews Hyperlink with a long topic string and a short one, both with empty click handlers, so
 * the two text lengths can be compared.
 */
package com.alravik.android.news.core.ui

import androidx.compose.runtime.Composable

/**
 * Holds singleton instances of the preview content lambdas.
 */
internal object ComposableSingletonsTopicHyperlink {

  internal val topicHyperlinkLong: @Composable () -> Unit = {
    Hyperlink(text = "Supreme Court of the United States of a Topic", onClick = { })
  }

  internal val topicHyperlinkHello: @Composable () -> Unit = {
    Hyperlink(text = "Hello Topic", onClick = { })
  }
}
