/*
 * Article list item that fetches a Parse.ly recommendation for its URL. load runs the use case on
 * backgroundDispatcher inside the owner's lifecycleScope and stores the result in
 * recommendedContent. That value stays null until the call finishes, and also after a failure.
 */
package com.alravik.android.news.features.article.morelikethis

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.alravik.android.content.news.articles.entities.Content
import com.alravik.android.news.features.article.ArticleViewModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

/** The "more like this" card of an article: one story recommended for [url]. */
class MoreLikeThisItemParseLyItem(
    private val url: String?,
    private val useCase: MoreLikeThisParseLyUseCase,
    private val backgroundDispatcher: CoroutineDispatcher,
) : ArticleViewModel.ArticleItem(31) {
    var recommendedContent: Content? = null
        private set

    fun load(lifecycleOwner: LifecycleOwner) {
        // With no URL no request is made, and recommendedContent keeps its current value.
        val url = url ?: return
        lifecycleOwner.lifecycleScope.launch {
            // The value is assigned after withContext returns, and nothing is notified, so readers
            // must check the property later.
            recommendedContent = try {
                withContext(backgroundDispatcher) { useCase(url) }
            } catch (e: Exception) {
                Timber.w(e, "no recommendation for %s", url)
                null
            }
        }
    }
}
