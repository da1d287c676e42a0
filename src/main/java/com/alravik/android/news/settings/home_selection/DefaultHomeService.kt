/*
 * Declares lookups for resolving the current default home screen and for reading the configured
 * home options, including recommendation data and a prompt cadence.
 */
package com.alravik.android.news.settings.home_selection

import com.alravik.android.configuration.impl.DefaultHomeOption
import com.alravik.android.configuration.impl.DefaultHomeOptionRecommend

interface DefaultHomeService {
    fun getCurrentDefaultHome(selected: String): String
    fun getCurrentDefaultHomeDisplayName(selected: String): String
    fun isDefaultHomeOptionsAvailable(): Boolean
    fun getRecommendOption(): DefaultHomeOptionRecommend?
    fun forYouPromptCadence(): Int
    fun getForYouHomeSelectionOption(): DefaultHomeOption?
    fun getHomeOption(optionName: String): DefaultHomeOption?

    companion object {
        // Option names that can be chosen as home even though they are not bottom-bar tabs.
        val NonNavModuleOptions: List<String> = listOf("saved", "sections", "topics", "e-edition")
    }
}
