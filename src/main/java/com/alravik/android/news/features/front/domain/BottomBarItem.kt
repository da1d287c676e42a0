/*
 * Defines the set of bottom bar tabs, each pairing a view id, an icon drawable and a title string
 * resource. Most tabs are singleton objects, while the puzzles tab is a data class whose view id
 * depends on a flag.
 */
package com.alravik.android.news.features.front.domain

import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import com.alravik.android.news.R

/**
 * titleString is mutable and starts empty. GetBottomBarUseCase overwrites it with a configured
 * title. Because every tab except Puzzles is a singleton, that value stays on the shared object
 * for later reads.
 */
sealed class BottomBarItem(
    @IdRes
    val id: Int,
    @DrawableRes
    val iconDrawableId: Int,
    @StringRes
    val titleResId: Int,
    var titleString: String = ""
) {

    object TopStories : BottomBarItem(
        id = R.id.top_stories_tab,
        iconDrawableId = R.drawable.top_stories_icon_selector,
        titleResId = R.string.navigation_tab_top_stories
    )

    object ENewspaper : BottomBarItem(
        id = R.id.e_edition_tab,
        iconDrawableId = R.drawable.e_newspaper_icon_selector,
        titleResId = R.string.navigation_tab_e_edition
    )

    object Popular : BottomBarItem(
        id = R.id.most_popular_tab,
        iconDrawableId = R.drawable.discover_icon_selector,
        titleResId = R.string.navigation_tab_discover
    )

    object Sections : BottomBarItem(
        id = R.id.sections_tab,
        iconDrawableId = R.drawable.ic_sections,
        titleResId = R.string.navigation_tab_sections
    )

    object Topics : BottomBarItem(
        id = R.id.alerts_tab,
        iconDrawableId = R.drawable.my_topics_icon_selector,
        titleResId = R.string.navigation_tab_my_topics
    )

    object Saved : BottomBarItem(
        id = R.id.saved_articles_tab,
        iconDrawableId = R.drawable.saved_articles_icon_selector,
        titleResId = R.string.navigation_tab_saved_articles
    )

    object ForYou : BottomBarItem(
        id = R.id.for_you_tab,
        iconDrawableId = R.drawable.for_you_icon_selector,
        titleResId = R.string.navigation_tab_for_you
    )

    object Obits : BottomBarItem(
        id = R.id.obits_tab,
        iconDrawableId = R.drawable.obits_icon_selector,
        titleResId = R.string.navigation_tab_obits
    )

    /**
     * As a data class, two Puzzles values with the same flag compare equal. A true flag selects
     * play_tab and a false flag selects puzzles_tab, while the icon and title stay the same.
     */
    data class Puzzles(private val isPlay: Boolean) : BottomBarItem(
        id = if (isPlay) R.id.play_tab else R.id.puzzles_tab,
        iconDrawableId = R.drawable.puzzles_icon_selector,
        titleResId = R.string.navigation_tab_puzzles
    )
}
