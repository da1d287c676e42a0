/*
 * Bundles what a two-up list item needs: the front module config, a list of news list items and
 * the front name, plus the size class and cst that the factory's Args contract requires.
 */
package com.alravik.android.news.features.base.news.listitems

import com.alravik.android.configuration.entities.FrontModuleConfig
import com.alravik.android.news.core.ui.SizeClass
import com.alravik.android.news.features.base.news.NewsListViewModel

data class TwoUpNewsListItemArgs(
    val frontModuleConfig: FrontModuleConfig,
    val modules: List<NewsListViewModel.NewsListItem>,
    val frontName: String,
    override val sizeClass: SizeClass,
    override val cst: String,
) : NewsListItemFactory.Args
