/*
 * Contract for recommended content. Both getters take a request, the recommendation base URL and
 * an isCapiProd flag. They report the loaded stories through the listener instead of returning
 * them. trainRecAi sends one event for a content ID and returns nothing.
 */
package com.alravik.android.euclid_repository

import com.alravik.android.content.news.articles.entities.Content
import com.alravik.android.core_networking.ContentRetrievalListener
import com.alravik.android.data_rec_ai.models.MoreStoriesAbout
import com.alravik.android.data_rec_ai.models.RecAiFront

/**
 * Content chosen by the recommendation service, loaded from the content API.
 */
interface IContentRepository {

    suspend fun getMoreStoriesAbout(
        request: MoreStoriesAbout.Request,
        listener: ContentRetrievalListener<List<Content>>,
        isCapiProd: Boolean,
        recAiBaseUrl: String
    )

    suspend fun getFrontRecommendedForYou(
        request: RecAiFront.Request,
        listener: ContentRetrievalListener<List<Content>>,
        isCapiProd: Boolean,
        recAiBaseUrl: String
    )

    suspend fun trainRecAi(
        contentId: String,
        clientId: String,
        anonymousId: String,
        siteCode: String
    )
}
