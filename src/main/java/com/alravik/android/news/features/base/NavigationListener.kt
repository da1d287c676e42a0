package com.alravik.android.news.features.base

import com.alravik.android.content.nav.entities.NavModule

/**
 * Notified when a navigation section is selected.
 */
interface NavigationListener {
  /**
   * Called when a section is selected.
   * @param navModule the selected section.
   * @param fromView where the selection was made.
   */
  fun onSectionClicked(navModule: NavModule, fromView: String)
}
