/*
 * Adapts a search callback into a two-argument function that forwards to the module's
 * onSearchResult. The topic, result handler, two integers, cache policy and configuration are
 * captured at construction, so each result arrives with its request context.
 */
package com.alravik.android.news.features.front.modules

import com.alravik.android.content.news.FollowedTopic
import com.alravik.android.content.news.articles.entities.Content
import com.alravik.android.core_networking.ContentRetriever
import com.alravik.android.news.features.configuration.ApplicationConfiguration

private class PersonalizeModuleSearchLambda(
    private val module: PersonalizeModule,
    private val topic: FollowedTopic,
    private val function: (Array<Content>) -> Unit,
    private val firstInt: Int,
    private val secondInt: Int,
    private val policy: ContentRetriever.CachePolicy,
    private val configuration: ApplicationConfiguration
) : (Array<Content>, Boolean) -> Unit {
    /**
     * The results array and flag are passed after the captured values.
     */
    override fun invoke(p1: Array<Content>, p2: Boolean) = module.onSearchResult(topic, function, firstInt, secondInt, policy, configuration, p1, p2)
}
