/*
 * Opens the subscription help page on the configured host for the app's publication.
 */
package com.alravik.android.news.settings

import android.net.Uri
import com.alravik.android.configuration.ILocalPropertiesConfiguration
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/** Subscription help for the user's publication (by its publication code). */
@AndroidEntryPoint
class ActivitySubscriptionSupport : Hilt_ActivitySubscriptionSupport() {
    @Inject
    lateinit var localPropertiesConfiguration: ILocalPropertiesConfiguration

    override fun pageUrl(): String {
        // Falls back to the site code when no local property matches it or when that property has
        // no publication code.
        val publication = localPropertiesConfiguration.getLocalPropertyBySiteCode(appConfig.siteCode)
            ?.publicationCode ?: appConfig.siteCode
        // Encoded so the code stays one query value even if it holds characters such as spaces or
        // ampersands.
        return "https://${appConfig.hostname}/subscription-support/?publication=${Uri.encode(publication)}"
    }
}
