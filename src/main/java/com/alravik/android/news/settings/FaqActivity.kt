/*
 * Shows the FAQ page whose address comes from the application configuration.
 */
package com.alravik.android.news.settings

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class FaqActivity : Hilt_FaqActivity() {
    override fun pageUrl(): String = appConfig.faqUrl
}
