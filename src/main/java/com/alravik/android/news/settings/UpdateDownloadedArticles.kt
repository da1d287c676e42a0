package com.alravik.android.news.settings

import android.content.Context
import com.alravik.android.content.nav.entities.Navigation
import dagger.hilt.android.EntryPointAccessors

/** Downloads every front of [navigation] for offline reading (posted at launch when that setting is on). */
class UpdateDownloadedArticles(
    private val navigation: Navigation,
    private val context: Context,
    private val listener: AllArticlesDownloader.ProgressListener?
) : Runnable {
    override fun run() {
        val environment = EntryPointAccessors.fromApplication(
            context, AllArticlesDownloader.AllArticlesDownloaderEntryPoint::class.java
        ).getApiEnvironment()
        AllArticlesDownloader(environment.isProduction).download(navigation.allModules.map { it.name }.distinct(), listener)
    }
}
