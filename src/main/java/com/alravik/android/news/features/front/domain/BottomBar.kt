/*
 * Holds the ordered list of tabs the bottom navigation bar shows.
 */
package com.alravik.android.news.features.front.domain

data class BottomBar(
    val items: List<BottomBarItem>
)
