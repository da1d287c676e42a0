/*
 * Fetches one Rec AI recommendation for an article and passes it to a Module. load returns at once
 * when the config is disabled. Otherwise it builds a MoreStoriesAbout request and launches the
 * repository call on the IO dispatcher. The listener sets the first result, or null on error, so
 * each load replaces what the module holds.
 */
package com.alravik.android.news.features.article

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.alravik.android.configuration.entities.MoreLikeThisRecAIConfig
import com.alravik.android.content.news.articles.entities.Article
import com.alravik.android.content.news.articles.entities.Content
import com.alravik.android.core_networking.ContentRetrievalListener
import com.alravik.android.data_rec_ai.models.MoreStoriesAbout
import com.alravik.android.euclid_repository.impl.ContentRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/** Asks Rec AI for the next story to read after an article and hands it to the [module]. */
class MoreLikeThisRecAIUseCase(private val module: Module, private val config: MoreLikeThisRecAIConfig) {

    /**
     * The caller that shows the recommendation implements this; the listener below sets the
     * content through it.
     */
    interface Module {
        fun setRecommendedContent(content: Content?)
        fun getRecommendedContent(): Content?
    }

    fun load(article: Article, clientId: String, context: Context, isProduction: Boolean, recAiBaseUrl: String) {
        if (!config.enabled) return
        // A missing contentProtectionState is sent as an empty string rather than null.
        val request = MoreStoriesAbout.Request(
            siteCode = article.siteCode,
            contentId = article.id,
            visitorId = clientId,
            contentProtectionState = article.contentProtectionState ?: "",
        )
        // When the context is a LifecycleOwner, the call is cancelled with its lifecycle; any
        // other context, such as an application context, gets a new scope that no screen cancels.
        val scope = (context as? LifecycleOwner)?.lifecycleScope ?: CoroutineScope(SupervisorJob())
        scope.launch(Dispatchers.IO) {
            ContentRepository.getMoreStoriesAbout(context, request, object : ContentRetrievalListener<List<Content>> {
                override fun onResponse(result: List<Content>) {
                    // An empty result list sets null, the same as an error.
                    module.setRecommendedContent(result.firstOrNull())
                }

                override fun onError(e: Exception) {
                    module.setRecommendedContent(null)
                }
            }, isProduction, recAiBaseUrl)
        }
    }
}
