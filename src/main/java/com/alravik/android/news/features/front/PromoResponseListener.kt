/*
 * Acts on the outcome of a section deep link from a navigation module: the started intent carries
 * a section name, and a failure is logged at debug level with the module's URL.
 */
package com.alravik.android.news.features.front

import android.content.Intent
import com.alravik.android.content.nav.entities.NavModule
import com.alravik.android.news.features.deeplinks.DeepLinkUtilities
import timber.log.Timber

class PromoResponseListener(
        private val navModule: NavModule,
        private val navigation: ActivityNavigation
) : DeepLinkUtilities.ResponseListener {
    override fun onIntentDetermined(intent: Intent) {
        // A nested module reports its parent's name, one level up only.
        intent.putExtra(
                "section_name",
                if (navModule.parent == null) navModule.name else navModule.parent!!.name
        )
        navigation.startActivity(intent)
    }

    override fun onError(e: java.lang.Exception?) {
        Timber.tag("ActivityNavigation").d(e, "Section deep link failed: %s", navModule.url)
    }
}
