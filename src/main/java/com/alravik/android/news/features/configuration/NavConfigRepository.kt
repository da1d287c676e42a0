/*
 * Gives injected callers the navigation config through NewsContent, from the nav_config raw
 * resource turned into a Navigation by a new NavigationTransformer.
 */
package com.alravik.android.news.features.configuration

import android.content.Context
import com.alravik.android.content.nav.entities.Navigation
import com.alravik.android.content.news.articles.NewsContent
import com.alravik.android.news.R
import com.alravik.android.utils.NavigationTransformer
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/** The loaded navigation (sections) config. */
class NavConfigRepository @Inject constructor(@ApplicationContext private val context: Context) {
    /**
     * The getter calls NewsContent on every access; this class keeps no field of its own.
     */
    val current: Navigation
        get() = NewsContent.getNavigation(context, R.raw.nav_config, NavigationTransformer())
}
