/*
 * Carries the inputs NewsListItemFactoryImpl needs for a discover item; the config position, cst,
 * sizeClass and isProduction also form the view model's cache key.
 */
package com.alravik.android.news.features.base.news.listitems

import com.alravik.android.configuration.entities.FrontModuleConfig
import com.alravik.android.news.core.ui.SizeClass

data class DiscoverNewsListItemArgs(
    val frontModuleConfig: FrontModuleConfig,
    val isProduction: Boolean,
    override val sizeClass: SizeClass,
    override val cst: String
) : NewsListItemFactory.Args
