/*
 * Builds a Section preview: a Column of text fills the content slot of a Discover section, and an
 * outer lambda places that section in a full-width Surface.
 */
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

  internal val sectionHelloWorld: @Composable () -> Unit = {
    Column {
      // The list has one element, so exactly one Text with that string is emitted.
      listOf("Hello World").forEach {
        Text(it)
      }
    }
  }

  /**
   * sectionHelloWorld fills the content slot of an expanded Discover section without a subtitle.
   */
  internal val sectionDiscover: @Composable () -> Unit = {
    Section(
      title = "Discover",
      subtitle = null,
      moduleId = Module.KnownId.Discover,
      collapsed = false,
      setCollapsed = { },
      content = sectionHelloWorld
    )
  }

  /**
   * fillMaxWidth makes the Surface span the available width rather than wrap the section's
   * content.
   */
  internal val sectionDiscoverSurface: @Composable () -> Unit = {
    Surface(modifier = Modifier.fillMaxWidth()) {
      sectionDiscover()
    }
  }
}
