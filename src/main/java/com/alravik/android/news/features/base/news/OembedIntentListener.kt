/*
 * Receives the result of a deep-link lookup for an oembed card and hands it to the click listener,
 * with the card's URL and the current section name. When the resolved intent carries a module
 * name, it also logs a section-navigation analytics event with the fragment's context.
 */
package com.alravik.android.news.features.base.news

import android.content.Intent
import com.alravik.android.news.features.base.analytics.AnalyticsUtility
import com.alravik.android.news.features.deeplinks.DeepLinkUtilities
import com.alravik.android.news.features.front.ActivityNavigation
import com.alravik.android.utils.StringTags

class OembedIntentListener(private val fragment: SectionNewsListFragment,
                           private val listener: SectionNewsListFragment.SectionNewsListClickListener,
                           private val oembedViewType: SectionNewsListAdapter.FrontOembedViewHolder.OembedViewType) : DeepLinkUtilities.ResponseListener {
    override fun onIntentDetermined(intent: Intent?) {
        val moduleName = intent?.getStringExtra(StringTags.MODULE_NAME)
        moduleName?.run { fragment.context?.run { AnalyticsUtility.gaNavigateToSection(this, moduleName, "webview-card") } }
        // The view type must be the DeepLink variant, because the cast throws for any other type.
        with(oembedViewType as SectionNewsListAdapter.FrontOembedViewHolder.OembedViewType.DeepLink) {
            listener.launchOembedIntent(intent, url.toString(), ActivityNavigation.currentSection.name)
        }
    }

    override fun onError(e: java.lang.Exception) {
        with(oembedViewType as SectionNewsListAdapter.FrontOembedViewHolder.OembedViewType.DeepLink) {
            // On a failed lookup the listener still gets the URL, with a null intent.
            listener.launchOembedIntent(null, url.toString(), ActivityNavigation.currentSection.name)
        }
    }
}
