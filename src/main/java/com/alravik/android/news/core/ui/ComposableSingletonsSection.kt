package com.alravik.android.news.core.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.alravik.android.news.core.entities.content.fronts.modules.Module

/**
 * Holds singleton instances of the preview content lambdas.
 */
internal object ComposableSingletonsSection {

  /**
   * A single-item list supplies placeholder body text for the section.
   */
  internal val sectionHelloWorld: @Composable () -> Unit = {
    Column {
      listOf("Hello World").forEach {
        Text(it)
      }
    }
  }

  /**
   * sectionHelloWorld fills the content slot, while null, false and the empty lambda fill the
   * positional parameters.
   */
  internal val sectionDiscover: @Composable () -> Unit = {
    Section(
      title = "Discover",
      null,
      id = Module.KnownId.Discover,
      false,
      { },
      content = sectionHelloWorld
    )
  }

  internal val sectionDiscoverSurface: @Composable () -> Unit = {
    Surface(modifier = Modifier.fillMaxWidth()) {
      sectionDiscover()
    }
  }
}
