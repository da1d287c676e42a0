/*
 * A process-wide object that builds recommendation URLs and calls a Retrofit service for up-next,
 * recommended-for-you and feed results. One of the two initialize overloads must run before any
 * fetch, because the service, base URLs and logger are lateinit and reading them earlier throws.
 * Each fetch builds a full URL from a base URL plus request fields, logs, calls the service and
 * wraps the Retrofit response with ApiResponse.create.
 */
package com.alravik.android.data_rec_ai

import android.util.Log
import com.alravik.android.core_networking.ApiResponse
import com.alravik.android.core_networking.jitter
import com.alravik.android.data_rec_ai.models.FeedRecAi
import com.alravik.android.data_rec_ai.models.MoreStoriesAbout
import com.alravik.android.data_rec_ai.models.RecAiFront
import retrofit2.Retrofit

object RecAiDataSource {
    private val TAG = this::class.java.canonicalName

    fun interface Logger {
        fun log(tag: String, message: String)
    }

    private lateinit var service: RecAiService
    private const val aiFeedTemplate = "https://us-central1-alravik-native-apps%s.cloudfunctions.net"
    private const val nativeUpNext = "x1TGTCFgd3ZA"
    private const val nativeRecommendedForYou = "x1TGTCGh3T21"
    private lateinit var logger: Logger

    private lateinit var recAiBaseUrl: String
    private lateinit var feederBaseUrl: String

    fun initialize(
        retrofit: Retrofit,
        recAiEnvironmentTag: String = "PRODUCTION",
        recAiTemplate: String = "https://%swww.prideria.com"
    ) {
        // The service is created only on the first call; later calls keep it but still recompute
        // both base URLs and replace the logger.
        if (!RecAiDataSource::service.isInitialized) {
            service = retrofit.create(RecAiService::class.java)
        }
        recAiBaseUrl = produceRecBaseUrl(recAiEnvironmentTag, recAiTemplate)
        feederBaseUrl = produceFeedBaseUrl(recAiEnvironmentTag)
        logger = Logger { tag, message -> Log.d(tag, message) }
    }

    fun produceRecBaseUrl(environment: String, recAiTemplate: String): String {
        return String.format(
            recAiTemplate,
            when (environment.lowercase()) {
                "ci" -> "ci-"
                "staging" -> "origin-staging-"
                else -> ""
            }
        )
    }

    /**
     * "PRODUCTION" or an empty string selects the -prod suffix. Every other value, including ci
     * and staging, selects -dev.
     */
    fun produceFeedBaseUrl(environment: String): String {
        return String.format(
            aiFeedTemplate,
            when (environment.lowercase()) {
                "production", "" -> "-prod"
                else -> "-dev"
            }
        )
    }

    /**
     * This overload skips the isInitialized guard and sets all four values directly, so it
     * replaces any service created earlier and can inject a custom logger.
     */
    fun initialize(
        service: RecAiService,
        recBaseUrl: String,
        feedBaseUrl: String,
        logger: Logger
    ) {
        RecAiDataSource.service = service
        RecAiDataSource.recAiBaseUrl = recBaseUrl
        RecAiDataSource.feederBaseUrl = feedBaseUrl
        RecAiDataSource.logger = logger
    }

    suspend fun getMoreStoriesAbout(request: MoreStoriesAbout.Request): ApiResponse<MoreStoriesAbout.Result> {
        jitter(200L)
        logger.log(TAG, "GetMoreStoriesAbout $request")
        // The segments are siteCode, contentId, visitorId and contentProtectionState, in that
        // order, with a trailing slash. Values are interpolated unescaped.
        val moreStoriesAbout =
            "$recAiBaseUrl/$nativeUpNext/${request.siteCode}/${request.contentId}/${request.visitorId}/${request.contentProtectionState}/"
        val response = service.upNext(moreStoriesAbout)
        logger.log(TAG, "GetMoreStoriesAbout: $moreStoriesAbout")
        // For an unsuccessful response, Retrofit's body() is null, so null is logged here.
        logger.log(TAG, "GetMoreStoriesAbout: ${response.body()}")
        return ApiResponse.create(response)
    }

    suspend fun getFrontRecommendation(request: RecAiFront.Request): ApiResponse<RecAiFront.Result> {
        // Unlike up-next, this path has no contentId and ends with pageSize.
        val frontRecommendation =
            "$recAiBaseUrl/$nativeRecommendedForYou/${request.siteCode}/${request.visitorId}/${request.contentProtectionState}/${request.pageSize}/"
        logger.log(TAG, "getFrontRecommendation: $frontRecommendation")
        val response = service.recommendedForYou(frontRecommendation)
        return ApiResponse.create(response)
    }

    suspend fun feedRecommendationAi(request: FeedRecAi.Request): ApiResponse<FeedRecAi.Result> {
        logger.log(TAG, "FeedRecommendationAi $request")
        // The request object is sent as the call body to a fixed path under the feeder base URL.
        val response = service.feedRecommendationAi("$feederBaseUrl/recommendationAI/v1/", request)
        logger.log(TAG, "FeedRecommendationAi ${response.body()}")
        return ApiResponse.create(response)
    }
}
