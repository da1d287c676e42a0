/*
 * Bundles the Hilt-injected assisted factories for the discover, newsletter and two-up module view
 * models, so NewsListItemFactoryImpl takes one dependency and hands each factory to
 * provideFactory.
 */
package com.alravik.android.news.features.base.news.listitems

import com.alravik.android.news.features.discover.DiscoverModuleViewModel
import com.alravik.android.news.features.front.modules.newsletter.NewsLetterModuleViewModel
import com.alravik.android.news.features.front.modules.twoup.TwoUpModuleViewModel
import javax.inject.Inject

class AssistedFactoryProvider @Inject constructor(
    val discoverModuleViewModelFactory: DiscoverModuleViewModel.HiltFactory,
    val newsLetterModuleViewModelFactory: NewsLetterModuleViewModel.HiltFactory,
    val twpUpModuleViewModelFactory: TwoUpModuleViewModel.HiltFactory
)
