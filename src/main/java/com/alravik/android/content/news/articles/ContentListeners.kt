package com.alravik.android.content.news.articles

import com.alravik.android.content.CancelableRequest
import com.alravik.android.content.Transformer
import com.alravik.android.content.news.articles.entities.BreakingNewsFeed
import com.alravik.android.content.news.articles.entities.Content
import com.alravik.android.content.news.articles.entities.ContentFeed
import com.alravik.android.content.news.articles.entities.Exclusion
import com.alravik.android.content.news.articles.entities.Image
import com.alravik.android.content.news.articles.impl.ContentFeedImpl
import com.alravik.android.content.news.articles.impl.ContentImpl
import com.alravik.android.core_networking.ContentRetrievalListener
import com.alravik.android.core_networking.ContentRetriever
import java.io.IOException
import java.util.Calendar

/** Puts an asset's ad exclusions on it; without them it keeps none. */
internal class ExclusionListener(private val content: ContentImpl) : ContentRetrievalListener<Exclusion> {
    override fun onResponse(result: Exclusion) = content.setExclusion(result)
    override fun onError(e: Exception) {}
}

/** Gives emphasised content the contributor's profile image once that is loaded. */
internal class EmphasisListener(private val content: ContentImpl) : ContentRetrievalListener<Content> {
    override fun onResponse(result: Content) {
        (result as? Image)?.let { content.setProfileImage(it) }
    }

    override fun onError(e: Exception) {}
}

/** Loads the content a delegate stands for into the cache; nobody waits for it. */
internal class DelegateListener : ContentRetrievalListener<Content> {
    override fun onResponse(result: Content) {}
    override fun onError(e: Exception) {}
}

/** Hands the exclusions to the listener on the main thread. */
internal class ExclusionsListenerWrapper(private val listener: ContentRetrievalListener<Array<Exclusion>>) :
    ContentRetrievalListener<Array<Exclusion>> {
    override fun onResponse(result: Array<Exclusion>) = invokeCallback(true) { listener.onResponse(result) }
    override fun onError(e: Exception) = invokeCallback(true) { listener.onError(e) }
}

/** Passes breaking news on the main thread once expired alerts are dropped; none left is an error. */
internal class BreakingNewsFeedListenerWrapper(private val listener: ContentRetrievalListener<BreakingNewsFeed>) :
    ContentRetrievalListener<BreakingNewsFeed> {
    override fun onResponse(result: BreakingNewsFeed) {
        val now = Calendar.getInstance()
        result.breakingNewsArticles?.removeAll { it.expirationDate?.after(now) == false }
        val live = result.breakingNewsArticles?.isNotEmpty() == true
        invokeCallback(true) {
            if (live) listener.onResponse(result) else listener.onError(IOException("no current breaking news"))
        }
    }

    override fun onError(e: Exception) = invokeCallback(true) { listener.onError(e) }
}

/** Applies a feed transformer to the parsed front. */
internal class TransformerWrapper(private val transformer: Transformer<ContentFeed, ContentFeed>) :
    Transformer<ContentFeedImpl, ContentFeedImpl> {
    override fun transform(input: ContentFeedImpl): ContentFeedImpl =
        transformer.transform(input) as ContentFeedImpl
}

/** Loads the raw assets of a raw front before handing the front on. */
internal class RawFrontHydrator(
    private val isProd: Boolean,
    private val siteCode: String,
    private val caching: ContentRetriever.CachePolicy,
    private val cacheTime: Long,
    private val listener: ContentRetrievalListener<Map<*, *>>?,
    private val extractAssetIds: (Map<*, *>) -> List<String>
) : ContentRetrievalListener<Map<*, *>>, CancelableRequest {
    private var cancelable: CancelableRequest? = null

    override fun cancel() {
        cancelable?.cancel()
    }

    override fun isCanceled(): Boolean = cancelable?.isCanceled() ?: false

    override fun onResponse(result: Map<*, *>) {
        cancelable = RawAssetsRetriever(false, isProd, extractAssetIds(result), siteCode, caching, cacheTime, true,
            object : ContentRetrievalListener<List<Map<*, *>>> {
                override fun onResponse(assets: List<Map<*, *>>) = invokeCallback(true) { listener?.onResponse(result) }
                override fun onError(e: Exception) = invokeCallback(true) { listener?.onError(e) }
            }).load()
    }

    override fun onError(e: Exception) = invokeCallback(true) { listener?.onError(e) }
}
