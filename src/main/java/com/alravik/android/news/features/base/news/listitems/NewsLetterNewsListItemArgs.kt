/*
 * Carries the inputs for a newsletter item; all but parentPosition go to the view model factory,
 * while parentPosition, frontName, cst, isAdaptive and the config position form its cache key.
 */
package com.alravik.android.news.features.base.news.listitems

import com.alravik.android.configuration.entities.FrontModuleConfig
import com.alravik.android.configuration.impl.NewsLetterConfig
import com.alravik.android.news.core.ui.SizeClass

data class NewsLetterNewsListItemArgs(
    val frontModuleConfig: FrontModuleConfig,
    val newsLetterConfigs: List<NewsLetterConfig>,
    val parentPosition: Int,
    val url: String,
    val frontName: String,
    val isAdaptive: Boolean,
    override val sizeClass: SizeClass,
    override val cst: String
) : NewsListItemFactory.Args
