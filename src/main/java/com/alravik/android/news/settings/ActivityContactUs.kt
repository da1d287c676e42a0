/*
 * Shows the contact page on the configured host in the authenticated web screen.
 */
package com.alravik.android.news.settings

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ActivityContactUs : Hilt_ActivityContactUs() {
    override fun pageUrl(): String = "https://${appConfig.hostname}/contact-us/"
}
