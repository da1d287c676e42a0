package com.alravik.android.news.features.base.utils

import android.content.Context
import com.alravik.android.configuration.entities.AdditionalTopicsContentConfig
import com.alravik.android.configuration.entities.SuggestedTopic
import com.alravik.android.configuration.impl.FeaturedTopicsConfig
import com.alravik.android.content.CancelableRequest
import com.alravik.android.content.news.FollowedTopic
import com.alravik.android.content.news.articles.defaultSiteCode
import com.alravik.android.content.news.articles.entities.Content
import com.alravik.android.content.news.articles.entities.Topic
import com.alravik.android.content.news.articles.impl.contentapi.SearchParameters
import com.alravik.android.content.news.articles.loadAssetSearch
import com.alravik.android.core_networking.ContentRetrievalListener
import com.alravik.android.core_networking.ContentRetriever
import com.alravik.android.news.features.configuration.ApiEnvironmentManager
import com.alravik.android.news.features.configuration.ApplicationConfiguration
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

// Loading and choosing the topics a reader can follow.

private const val TAG_SEARCH = "asset_by_tag_id"
private const val SUGGESTED_TOPIC_SIZE = 6

private fun searchByTags(
    context: Context, tagIds: List<String>, size: Int, cachePolicy: ContentRetriever.CachePolicy,
    listener: ContentRetrievalListener<Array<Content>>, exclude: Collection<String> = emptySet()
): CancelableRequest = loadAssetSearch(
    ApiEnvironmentManager.isProduction(context), defaultSiteCode, TAG_SEARCH,
    SearchParameters(contentTypes = listOf(Content.ContentType.TEXT.canonicalName), tagIds = tagIds, size = size),
    cachePolicy, 0L,
    object : ContentRetrievalListener<Array<Content?>> {
        override fun onResponse(result: Array<Content?>) =
            listener.onResponse(result.filterNotNull().filter { it.id !in exclude }.toTypedArray())

        override fun onError(e: Exception) = listener.onError(e)
    })

/** The latest stories of all [followedTopics] in one list (numFollowTopicResultsToDisplay at most). */
fun loadTopicsContent(
    context: Context, followedTopics: List<FollowedTopic>, cachePolicy: ContentRetriever.CachePolicy,
    listener: ContentRetrievalListener<Array<Content>>
): CancelableRequest {
    val size = ApplicationConfiguration.getAppConfig(context).numFollowTopicResultsToDisplay
    return searchByTags(context, followedTopics.map { it.id }, if (size > 0) size else 20, cachePolicy, listener)
}

/** A few stories of one suggested (featured or trending) topic. */
fun loadSuggestedTopicContent(
    context: Context, topic: SuggestedTopic, cachePolicy: ContentRetriever.CachePolicy,
    listener: ContentRetrievalListener<Array<Content>>
): CancelableRequest = searchByTags(context, listOf(topic.id), SUGGESTED_TOPIC_SIZE, cachePolicy, listener)

/**
 * More stories of [topic] without those in [excludeIds] (already read). [window] ("1M") names the
 * period the stories come from; the search has no date parameter, so the content API's default
 * recency applies.
 */
@Suppress("UNUSED_PARAMETER")
fun loadMoreLikeThisContent(
    context: Context, topic: Topic, excludeIds: List<String>, window: String,
    cachePolicy: ContentRetriever.CachePolicy, listener: ContentRetrievalListener<Array<Content>>
): CancelableRequest = searchByTags(context, listOf(topic.id), SUGGESTED_TOPIC_SIZE + excludeIds.size, cachePolicy,
    listener, excludeIds.toSet())

/**
 * The topic a reader can follow from a story: the primary one if followable, else the first
 * followable related topic; null when following topics is off or none qualifies.
 */
fun getFollowableTopic(context: Context, topics: List<Topic>?): Topic? {
    if (topics.isNullOrEmpty() || !ApplicationConfiguration.getAppConfig(context).isFollowTopicsEnabled) return null
    val followable = topics.filter { !it.isExcludedFromFollowing && !it.id.isNullOrEmpty() && !it.displayName.isNullOrEmpty() }
    return followable.firstOrNull { it.isPrimary } ?: followable.firstOrNull()
}

/**
 * The featured-topics config whose tag is the article's primary tag or one of its related topics;
 * an empty config when none matches.
 */
fun getFeaturedTopicsConfig(context: Context, article: Content): FeaturedTopicsConfig {
    val configs = ApplicationConfiguration.getAppConfig(context).suggestedTopicsConfig?.featuredTopicsConfigs ?: emptyList()
    val tags = listOfNotNull(article.primaryTag?.id) + (article.relatedTopics ?: emptyList()).mapNotNull { it.id }
    return tags.firstNotNullOfOrNull { tag -> configs.firstOrNull { it.featuredTopicsTag == tag } } ?: FeaturedTopicsConfig()
}

/** The featured-topics config of [tag]; null for no tag or when no config has that tag. */
fun getFeaturedTopicConfig(context: Context, tag: String?): FeaturedTopicsConfig? {
    if (tag.isNullOrEmpty()) return null
    return ApplicationConfiguration.getAppConfig(context).suggestedTopicsConfig?.featuredTopicsConfigs
        ?.firstOrNull { it.featuredTopicsTag == tag }
}

/**
 * Stories of topics the reader does not follow, to complete a short list of followed-topics
 * stories: the suggested topics (then the trending ones) that are not followed, the first
 * [AdditionalTopicsContentConfig.count] of them when it is set, [topicsContentCount] stories at
 * most. Empty when the config is off or on an error. [dateRangeParameter] ("30d") names the period
 * the stories come from; the search has no date parameter, so the content API's default recency
 * applies.
 */
@Suppress("UNUSED_PARAMETER")
suspend fun loadAdditionalTopicsContent(
    appContext: Context, followedTopics: List<FollowedTopic>, topicsContentCount: Int,
    cachePolicy: ContentRetriever.CachePolicy, additionalTopicsContentConfig: AdditionalTopicsContentConfig,
    dateRangeParameter: String
): List<Content> {
    if (!additionalTopicsContentConfig.enabled || topicsContentCount <= 0) return emptyList()
    val followedIds = followedTopics.map { it.id }.toSet()
    val suggested = ApplicationConfiguration.getAppConfig(appContext).suggestedTopicsConfig
    val topicIds = (suggested.suggestedTopics + suggested.trendingTopics).map { it.id }
        .filter { it.isNotEmpty() && it !in followedIds }.distinct()
        .let { if (additionalTopicsContentConfig.count > 0) it.take(additionalTopicsContentConfig.count) else it }
    if (topicIds.isEmpty()) return emptyList()
    return suspendCancellableCoroutine { continuation ->
        val request = searchByTags(appContext, topicIds, topicsContentCount, cachePolicy,
            object : ContentRetrievalListener<Array<Content>> {
                override fun onResponse(result: Array<Content>) {
                    if (continuation.isActive) continuation.resume(result.toList())
                }

                override fun onError(e: Exception) {
                    if (continuation.isActive) continuation.resume(emptyList())
                }
            })
        continuation.invokeOnCancellation { request.cancel() }
    }
}

/** The topics with the first of each id kept, in order. */
fun removeDuplicates(topics: List<SuggestedTopic>): List<SuggestedTopic> = topics.distinctBy { it.id }
