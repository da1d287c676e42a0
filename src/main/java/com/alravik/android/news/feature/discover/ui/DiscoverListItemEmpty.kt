/*
 * Placeholder list item, with lists that repeat it.
 */
package com.alravik.android.news.feature.discover.ui

import com.alravik.android.news.core.ui.ListItem

object DiscoverListItemEmpty : ListItem {

  /**
   * Each element is this one object, and a negative size throws.
   */
  fun ofSize(size: Int): List<DiscoverListItemEmpty> {
    return List(size) { DiscoverListItemEmpty }
  }
}
