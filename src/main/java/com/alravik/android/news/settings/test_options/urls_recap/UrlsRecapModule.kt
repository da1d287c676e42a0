/*
 * Dagger binding that supplies UrlsRepository wherever IUrlsRepository is requested, scoped as a
 * singleton.
 */
package com.alravik.android.news.settings.test_options.urls_recap

import dagger.Binds
import dagger.Module
import javax.inject.Singleton

@Module
abstract class UrlsRecapModule {

    @Singleton
    @Binds
    abstract fun bindUrlsRepository(urlsRepository: UrlsRepository): IUrlsRepository
}
