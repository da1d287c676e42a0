package com.alravik.android.news.features.base.targeting

import android.content.Context
import com.alravik.android.content.PostProcessable
import com.alravik.android.content.nav.entities.NavModule
import com.alravik.android.news.features.base.news.NewsListViewModel

interface TargetingConfigModule : PostProcessable {
    val moduleId: String
    var frontPos: Int
    /**
     * The config's inline settings per platform name (a map with "type" for each), or null.
     */
    val inline: Map<String, Any?>?

    fun init(context: Context)

    fun setFrontPosition(position: Int)

    /**
     * Whether this module should be shown for the given nav module.
     */
    fun isDisplayed(context: Context, module: NavModule): Boolean
    /**
     * Returns the index in listItems where this module goes, or -1 when it has no place for the
     * given nav module.
     */
    fun getPosition(listItems: List<NewsListViewModel.NewsListItem>, navModule: NavModule): Int
    fun toNewsListItem(): NewsListViewModel.NewsListItem?

    companion object {
        // These are the keys of the config map that TargetingConfigModuleImpl.transform reads.
        // Each key is optional.
        val ID: String = "id"
        val DESCRIPTION: String = "description"
        val ENABLED: String = "enabled"
        val AUDIENCE: String = "audience"
        val BEHAVIOR: String = "behavior"
        val SCHEDULE: String = "schedule"
        val TEMPLATE: String = "template"
        val LOCATIONS: String = "locations"
        val ANALYTICS: String = "analytics"
        val INLINE: String = "inline"
    }
}
