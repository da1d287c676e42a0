/*
 * Holds ButtonFollow preview support: a button in the Followed state with a null first argument
 * and an empty click handler. It also holds a content lambda, run inside an AnimatedContentScope,
 * that draws an icon for whichever ButtonFollowState it receives.
 */
package com.alravik.android.news.core.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.alravik.android.news.core.ui.design.Colors

/**
 * Holds singleton instances of the preview content lambdas.
 */
internal object ComposableSingletonsButtonFollow {

  internal val buttonFollowFollowed: @Composable () -> Unit = {
    ButtonFollow(null, state = ButtonFollowState.Followed, onClick = { })
  }

  /**
   * Only UnFollowed picks the unfollowed drawable; every other state falls through to the followed
   * drawable. The white-tinted icon sits in a 10dp-wide box with 3dp of bottom padding.
   */
  internal val buttonFollowStateContent: @Composable AnimatedContentScope.(ButtonFollowState) -> Unit = { state ->
    Box(modifier = Modifier.width(10.dp)) {
      Icon(
        painter = when (state) {
          is ButtonFollowState.UnFollowed -> painterResource(R.drawable.unfollowed)
          else -> painterResource(R.drawable.followed)
        },
        contentDescription = "follow topic",
        modifier = Modifier.padding(bottom = 3.dp),
        tint = Colors.Core.Neutral.white
      )
    }
  }
}
