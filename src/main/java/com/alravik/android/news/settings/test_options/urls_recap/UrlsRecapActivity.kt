/*
 * Shows the URL recap screen, backed by a repository that Hilt injects into the field before the
 * content is built.
 */
package com.alravik.android.news.settings.test_options.urls_recap

import android.os.Bundle
import androidx.activity.compose.setContent
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class UrlsRecapActivity : Hilt_UrlsRecapActivity() {

    @Inject
    lateinit var urlsRepository: IUrlsRepository

    override fun onCreate(savedInstanceState: Bundle?) {
        // Hilt injects urlsRepository inside super.onCreate, so this call must come before
        // setContent reads the field.
        super.onCreate(savedInstanceState)

        setContent {
            UrlsRecapScreen(urlsRepository = urlsRepository)
        }
    }
}
