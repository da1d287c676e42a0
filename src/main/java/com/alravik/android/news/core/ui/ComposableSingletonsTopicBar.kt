package com.alravik.android.news.core.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp

/**
 * Holds singleton instances of the preview content lambdas.
 */
internal object ComposableSingletonsTopicBar {

  /**
   * A long topic name shows how the bar handles text that may not fit, and the bar offset starts at 0f.
   */
  internal val topicBarFollowed: @Composable () -> Unit = {
    TopicBar(
      topicName = "Supreme Court of the United States of a Topic",
      topicState = ButtonFollowState.Followed,
      onTopicClick = { },
      onButtonClick = { },
      topicBarOffsetHeightPx = remember { mutableFloatStateOf(0f) },
      spacing = 25.dp
    )
  }

  /**
   * A short name in the UnFollowed state gives the contrasting case.
   */
  internal val topicBarUnfollowed: @Composable () -> Unit = {
    TopicBar(
      topicName = "Hello World",
      topicState = ButtonFollowState.UnFollowed,
      onTopicClick = { },
      onButtonClick = { },
      topicBarOffsetHeightPx = remember { mutableFloatStateOf(0f) },
      spacing = 25.dp
    )
  }
}
