/*
 * Fetches recommended articles through RecAiDataSource and reports training events back to it.
 * Each call first initializes the data source with the shared Retrofit instance and the stored
 * environment tag. Each fetch calls one recommendation endpoint; on success it stores the returned
 * attribution token and loads the full articles by asset ID through loadContentsList. trainRecAi
 * sends the latest stored token with its event and replaces that token with the one from a
 * successful reply. The companion builds a fresh repository from a Context for callers outside
 * dependency injection.
 */
package com.alravik.android.euclid_repository.impl

import android.content.Context

import com.alravik.android.content.news.articles.loadContentsList
import com.alravik.android.content.news.articles.entities.Content
import com.alravik.android.core_networking.ApiResponse
import com.alravik.android.core_networking.ContentRetrievalListener
import com.alravik.android.core_networking.ContentRetriever
import com.alravik.android.data_rec_ai.RecAiDataSource
import com.alravik.android.data_rec_ai.models.FeedRecAi
import com.alravik.android.data_rec_ai.models.MoreStoriesAbout
import com.alravik.android.data_rec_ai.models.RecAiAttribute
import com.alravik.android.data_rec_ai.models.RecAiFront
import com.alravik.android.data_rec_ai.models.RecAiProduct
import com.alravik.android.data_rec_ai.models.RecAiProductDetail
import com.alravik.android.data_rec_ai.models.RecAiUserInfo
import com.alravik.android.euclid_repository.IContentRepository
import com.alravik.android.euclid_repository.IPreferencesRepository
import com.alravik.android.local_storage.PreferencesSynchKeeper

/**
 * basically use this class to get contents no matter what that is for Rec AI
 */
class ContentRepository(
    private val recAiDataSource: RecAiDataSource = RecAiDataSource,
    private val preferencesRepository: IPreferencesRepository,
) : IContentRepository {

    override suspend fun getMoreStoriesAbout(
        request: MoreStoriesAbout.Request,
        listener: ContentRetrievalListener<List<Content>>,
        isCapiProd: Boolean,
        recAiBaseUrl: String
    ) {
        // initialize runs again on every request, so each call uses the current stored environment
        // tag; a missing tag becomes "".
        recAiDataSource.initialize(
            ContentRetriever.retrofit,
            preferencesRepository.recAiEnvironmentTag ?: "",
            recAiBaseUrl
        )
        when (val moreStoriesAbout = recAiDataSource.getMoreStoriesAbout(request)) {
            is ApiResponse.Failure -> {
                // A failure reaches the listener as a plain Exception with no message or cause, so
                // callers cannot tell failures apart.
                listener.onError(Exception())
            }

            is ApiResponse.Success -> {
                // The token is stored before the articles load, so a later trainRecAi sends this
                // token even if the content load fails.
                preferencesRepository.attributionToken = moreStoriesAbout.data.attributionToken
                // now finally fetch content from CAPI
                loadContentsList(
                    isCapiProd,
                    listOf(moreStoriesAbout.data.assetID),
                    listener =
                        listener.withoutNulls(),
                )
            }
        }
    }

    override suspend fun getFrontRecommendedForYou(
        request: RecAiFront.Request,
        listener: ContentRetrievalListener<List<Content>>,
        isCapiProd: Boolean,
        recAiBaseUrl: String
    ) {
        recAiDataSource.initialize(
            retrofit = ContentRetriever.retrofit,
            recAiEnvironmentTag = preferencesRepository.recAiEnvironmentTag ?: "",
            recAiBaseUrl
        )
        when (val frontRecommendation = recAiDataSource.getFrontRecommendation(request)) {
            is ApiResponse.Failure -> {
                listener.onError(Exception())
            }

            is ApiResponse.Success -> {
                preferencesRepository.attributionToken = frontRecommendation.data.attributionToken
                // Several asset IDs can come back here, while getMoreStoriesAbout always asks for
                // a single one.
                loadContentsList(
                    isCapiProd,
                    frontRecommendation.data.assetIDs,
                    listener = listener.withoutNulls(),
                )
            }
        }
    }

    override suspend fun trainRecAi(
        contentId: String,
        clientId: String,
        anonymousId: String,
        siteCode: String
    ) {
        // No base URL is passed here, unlike in the two fetch methods.
        recAiDataSource.initialize(
            retrofit = ContentRetriever.retrofit,
            recAiEnvironmentTag = preferencesRepository.recAiEnvironmentTag ?: "",
        )
        val token = preferencesRepository.attributionToken
        // clientId is sent as the eventType, and contentId is sent as the single product ID.
        val feedRecommendation = recAiDataSource.feedRecommendationAi(
            FeedRecAi.Request(
                attributionToken = token,
                eventType = clientId,
                productDetails = listOf(RecAiProductDetail(RecAiProduct(contentId))),
                attribution = RecAiAttribute(siteCode = siteCode),
                userInfo = RecAiUserInfo(anonymousId),
            )
        )
        // A failed feed call is ignored and leaves the stored token unchanged.
        when (feedRecommendation) {
            is ApiResponse.Failure -> {
                // don't care
            }

            is ApiResponse.Success -> {
                // Replacing the stored token means each training call sends the token from the
                // latest successful reply.
                preferencesRepository.attributionToken = feedRecommendation.data.attributionToken
            }
        }
    }

    companion object {

        /**
         * Builds a new repository, with its own preferences wrapper, on every call.
         */
        suspend fun getMoreStoriesAbout(
            context: Context,
            request: MoreStoriesAbout.Request,
            listener: ContentRetrievalListener<List<Content>>,
            isCapiProd: Boolean,
            recAiBaseUrl: String,
        ) {
            createContentRepo(context).getMoreStoriesAbout(request, listener, isCapiProd, recAiBaseUrl)
        }

        suspend fun getFrontRecommendedForYou(
            context: Context,
            request: RecAiFront.Request,
            listener: ContentRetrievalListener<List<Content>>,
            isCapiProd: Boolean,
            recAiBaseUrl: String,
        ) {
            createContentRepo(context).getFrontRecommendedForYou(
                request,
                listener,
                isCapiProd,
                recAiBaseUrl
            )
        }

        /**
         * Opens two preference files by name in private mode and wraps them together in
         * PreferencesSynchKeeper under PreferencesRepository.
         */
        fun createContentRepo(context: Context) = ContentRepository(
            recAiDataSource = RecAiDataSource,
            preferencesRepository = PreferencesRepository(
                PreferencesSynchKeeper(
                    context.getSharedPreferences(
                        "StringTags.PREFERENCES", Context.MODE_PRIVATE
                    ),
                    context.getSharedPreferences(
                        "FlutterSharedPreferences",
                        Context.MODE_PRIVATE
                    )
                )
            )
        )
    }
}

/** Hands the loaded list on without the assets that could not be loaded. */
private fun ContentRetrievalListener<List<Content>>.withoutNulls() = object : ContentRetrievalListener<List<Content?>> {
    // Example: a result of [a, null, b] reaches the wrapped listener as [a, b]; an all-null result
    // becomes an empty list.
    override fun onResponse(result: List<Content?>) = this@withoutNulls.onResponse(result.filterNotNull())

    // Errors pass through unchanged.
    override fun onError(e: Exception) = this@withoutNulls.onError(e)
}
