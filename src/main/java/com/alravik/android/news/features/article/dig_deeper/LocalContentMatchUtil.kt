/*
 * Decides whether an article gets local topic stories, then loads them. getConfig checks the app
 * config and the article's primary tag. The caller then passes that tag and its site code to
 * loadData, which searches that site for up to six text stories carrying the tag.
 */
package com.alravik.android.news.features.article.dig_deeper

import android.content.Context
import com.alravik.android.configuration.entities.LocalContentMatchConfig
import com.alravik.android.content.news.articles.entities.Article
import com.alravik.android.content.news.articles.entities.Content
import com.alravik.android.content.news.articles.impl.contentapi.SearchParameters
import com.alravik.android.content.news.articles.loadAssetSearch
import com.alravik.android.core_networking.ContentRetrievalListener
import com.alravik.android.core_networking.ContentRetriever
import com.alravik.android.news.features.configuration.ApiEnvironmentManager
import com.alravik.android.news.features.configuration.ApplicationConfiguration

/** Recent stories on the topic from the local site that covers the article's primary tag. */
object LocalContentMatchUtil {

    /** The config when it maps the article's primary tag to a local site, else null. */
    @JvmStatic
    fun getConfig(context: Context, article: Article): LocalContentMatchConfig? {
        // There is no local matching without this config block, and none for an article without a
        // primary tag.
        val config = ApplicationConfiguration.getAppConfig(context).localContentMatchConfig ?: return null
        val tagId = article.primaryTag?.id ?: return null
        // Returns the whole config, not the site code, so the caller looks up topicIdSiteCode
        // itself; a tag mapped to an empty code counts as unmapped.
        return config.topicIdSiteCode[tagId]?.takeIf { it.isNotEmpty() }?.let { config }
    }

    @JvmStatic
    fun loadData(
        context: Context,
        tagId: String,
        siteCode: String,
        caching: ContentRetriever.CachePolicy,
        listener: ContentRetrievalListener<Array<Content?>>,
    ) {
        // Limited to text content, with at most six results.
        val parameters = SearchParameters(
            contentTypes = listOf(Content.ContentType.TEXT.canonicalName), tagIds = listOf(tagId), size = 6
        )
        // The production or stage endpoint is chosen by ApiEnvironmentManager; the search name and
        // the caching policy are passed through as given.
        loadAssetSearch(ApiEnvironmentManager.isProduction(context), siteCode, "asset_by_tag_id", parameters,
            caching, 0L, listener)
    }
}
