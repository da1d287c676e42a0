/*
 * Acts on a resolved breaking-banner deep link by tagging the intent with the current section's
 * name and starting it.
 */
package com.alravik.android.news.features.front

import android.content.Intent
import com.alravik.android.news.features.deeplinks.DeepLinkUtilities

class BreakingBannerResponseListener(
        private val navigation: ActivityNavigation
) : DeepLinkUtilities.ResponseListener {
    override fun onIntentDetermined(intent: Intent) {
        // Throws NullPointerException if no current section is set.
        intent.putExtra("section_name", ActivityNavigation.currentSection!!.name)
        navigation.startActivity(intent)
    }

    override fun onError(e: java.lang.Exception) {
        // Failures are ignored.
    }
}
