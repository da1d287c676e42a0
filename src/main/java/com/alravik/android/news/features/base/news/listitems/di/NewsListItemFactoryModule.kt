/*
 * Hilt module, installed in the ViewModel component, that binds
 * NewsListItemFactoryImpl.HiltFactory to the NewsListItemFactory.HiltFactory interface, so
 * injecting the interface yields the implementation's factory.
 */
package com.alravik.android.news.features.base.news.listitems.di

import com.alravik.android.news.features.base.news.listitems.NewsListItemFactory
import com.alravik.android.news.features.base.news.listitems.NewsListItemFactoryImpl

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ViewModelComponent

@Module
@InstallIn(ViewModelComponent::class)
interface NewsListItemFactoryModule {
    @Binds
    fun bindNewsListItemFactory(factory: NewsListItemFactoryImpl.HiltFactory): NewsListItemFactory.HiltFactory
}
