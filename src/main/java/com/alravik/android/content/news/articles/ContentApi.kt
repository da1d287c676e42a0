/*
 * Builds query strings for a content service, sends them through ContentRetriever and caches the
 * decoded results under keys made from the environment, the id or name, and sometimes the site
 * code. initContentApiService must run before any load, because it fills the lateinit URLs, key,
 * site code and query templates that the loaders pass to String.format. Each loader builds a query
 * and a cache key, wraps the caller's listener in a hydrator or assembler, and passes both to
 * loadContentApi, which submits the request and records it as ContentRetriever.lastRequest. The
 * get functions only read the cache and rebuild nested objects from separately cached sub-assets.
 * Two module-level cursors carry paging state from one cursor search to the next.
 */
package com.alravik.android.content.news.articles

import android.content.Context
import android.os.Looper
import android.util.Log
import com.alravik.android.content.CancelableRequest
import com.alravik.android.content.Transformer
import com.alravik.android.content.news.articles.entities.Article
import com.alravik.android.content.news.articles.entities.BreakingNewsFeed
import com.alravik.android.content.news.articles.entities.Content
import com.alravik.android.content.news.articles.entities.ContentFeed
import com.alravik.android.content.news.articles.entities.ContentList
import com.alravik.android.content.news.articles.entities.Exclusion
import com.alravik.android.content.news.articles.impl.AssetImpl
import com.alravik.android.content.news.articles.impl.ContentFeedImpl
import com.alravik.android.content.news.articles.impl.ContentImpl
import com.alravik.android.content.news.articles.impl.contentapi.RawFrontWrapper
import com.alravik.android.content.news.articles.impl.contentapi.SearchParameters
import com.alravik.android.content.news.articles.impl.contentapi.SearchResults
import com.alravik.android.content.utils.prefs.PreferencesSynchKeeper
import com.alravik.android.contenttypesnews.R
import com.alravik.android.core_networking.BasicContentApiRequest
import com.alravik.android.core_networking.ContentRetrievalListener
import com.alravik.android.core_networking.ContentRetriever
import com.alravik.android.core_networking.TypeTransformingContentApiRequest
import com.alravik.android.utils.CancelableFutureTask
import com.alravik.android.utils.maybeAddCancelableMainThreadRequest
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.io.UnsupportedEncodingException
import java.net.URLEncoder

const val ASSET_REVERSE_CRON = "asset_reverse_chron"

const val ASSETS_BY_SSTS = "asset_by_ssts"

const val LIVEPOSTS_FOR_LIVESTORY = "asset_liveposts_by_livestory"

const val FREE_TEXT_SEARCH = "asset_keyword_by_types"

const val ASSETS_BY_SITE = "asset_recent_by_site"

const val ASSETS_MORE_LIKE_THIS = "asset_more_like_this"

const val TAG_SEARCH = "asset_by_tag_id"

const val CONTENT_PROTECTION_STATE_FREE = "free"

const val USAT_SITECODE = "USAT"

const val LOG_TAG = "ContentApi"

/**
 * Set only by initContentApiService. Reading it or any other lateinit here before that call throws
 * UninitializedPropertyAccessException.
 */
private lateinit var apiKey: String

private lateinit var prodContentApiUrl: String

private lateinit var stageContentApiUrl: String

/**
 * Many loaders use this as a default argument, so those defaults are read at call time and also
 * need initialization first.
 */
lateinit var defaultSiteCode: String
    private set

/**
 * This is re-read from shared preferences on every initContentApiService call, even after the
 * one-time setup has already run.
 */
var forcePremiumContent: Boolean = false

const val BIG_EVENT_NAME = "big-event"

private lateinit var assetQuery: String

private lateinit var frontQuery: String

private lateinit var breakingNewsQuery: String

lateinit var assetSearchQuery: String

/**
 * loadAssetSearchListUsingCursor reads this for non-premium searches. An empty string means no
 * cursor is put into the search parameters.
 */
internal var continuousLoadMoreCursor: String = ""
/**
 * Holds the last non-premium cursor search so that resetAllLoadMoreCursors can cancel it while it
 * is still running.
 */
private var continuousLoadMoreCursorRequest: CancelableRequest? = null

internal var premiumContinuousLoadMoreCursor: String = ""
private var premiumContinuousLoadMoreCursorRequest: CancelableRequest? = null

/**
 * Clears only the chosen cursor. Unlike resetAllLoadMoreCursors, it leaves any pending cursor
 * request running.
 */
fun resetCursor(isPremium: Boolean) {
    if (isPremium) premiumContinuousLoadMoreCursor = "" else continuousLoadMoreCursor = ""
}

@Synchronized
fun resetAllLoadMoreCursors() {
    continuousLoadMoreCursor = ""
    premiumContinuousLoadMoreCursor = ""
    continuousLoadMoreCursorRequest?.cancel()
    premiumContinuousLoadMoreCursorRequest?.cancel()
    continuousLoadMoreCursorRequest = null
    premiumContinuousLoadMoreCursorRequest = null
}

/**
 * The same list is exposed three ways: this value, the property below and the Java-named function.
 */
val DEFAULT_CONTENT_TYPES = listOf(Content.ContentType.TEXT.canonicalName,
    Content.ContentType.VIDEO.canonicalName, Content.ContentType.PHOTOS.canonicalName)
val defaultContentTypes get() = DEFAULT_CONTENT_TYPES

/**
 * The property above already compiles to a JVM getter named getDefaultContentTypes, so this
 * function needs a different JVM name to avoid a signature clash.
 */
@JvmName("defaultContentTypesList")
fun getDefaultContentTypes(): List<String> = DEFAULT_CONTENT_TYPES

/**
 * The lateinit defaultSiteCode already produces a getDefaultSiteCode getter on the JVM, so this
 * function is renamed in the same way.
 */
@JvmName("defaultSiteCodeValue")
fun getDefaultSiteCode(): String = defaultSiteCode

private var isInitialized = false

/**
 * After the first successful call, later calls ignore their arguments except for the preference
 * read at the end. urlPattern needs exactly one %s: with a pattern of "%sapi", prod gets "api" and
 * staging gets "origin-staging-api".
 */
fun initContentApiService(context: Context, urlPattern: String, key: String, siteCode: String) {
    if (!isInitialized) {
        prodContentApiUrl = String.format(urlPattern, "")
        stageContentApiUrl = String.format(urlPattern, "origin-staging-")
        apiKey = key
        defaultSiteCode = siteCode
        // The asset query is two raw resources joined in order, the main query followed by its
        // fragments.
        assetQuery = loadRawResourcesAsString(context, R.raw.asset_query_graphql, R.raw.asset_fragments_graphql)
        frontQuery = loadRawResourcesAsString(context, R.raw.front_query_graphql)
        breakingNewsQuery = loadRawResourcesAsString(context, R.raw.breaking_news_graphql)
        assetSearchQuery = loadRawResourcesAsString(context, R.raw.asset_search_query_graphql)
        // The log variants use the same main queries with a different fragments resource.
        logAssetQuery = loadRawResourcesAsString(context, R.raw.asset_query_graphql, R.raw.log_asset_fragments_graphql)
        logAssetsQuery = loadRawResourcesAsString(context, R.raw.assets_query_graphql, R.raw.log_asset_fragments_graphql)
        logAssetSearchQuery = loadRawResourcesAsString(context, R.raw.asset_search_query_graphql)
        isInitialized = true
    }
    forcePremiumContent = PreferencesSynchKeeper.getSharedPreferences(context)
        .getBoolean("Preferences.FORCE_PREMIUM_LABEL", false)
}

/**
 * Every request picks its base URL from the isProd flag it is given, not from any global setting.
 */
private fun getContentApiUrl(isProd: Boolean) = if (isProd) prodContentApiUrl else stageContentApiUrl

private lateinit var logAssetQuery: String
lateinit var logAssetSearchQuery: String
private lateinit var logAssetsQuery: String

@Throws(UnsupportedEncodingException::class)
fun logQuery(msg: String, query: String, siteCode: String) {
    Log.d(LOG_TAG,
        "$msg https://content-api.example/graphiql?siteCode=${siteCode}&type=asset&query=${URLEncoder.encode(query, "UTF-8")}")
}

/**
 * The callback is posted to the main thread only when asked for and not already on it. Otherwise
 * it runs before this function returns, on the current thread.
 */
internal fun invokeCallback(mainThreadCallback: Boolean, callback: () -> Unit) {
    if (mainThreadCallback && Looper.myLooper() != Looper.getMainLooper()) {
        ContentRetriever.mainThreadHandler.post { callback() }
    } else {
        callback()
    }
}

/**
 * Generic entry point for single-type results; the default cacheTime of 300000 ms is five minutes.
 * The block that builds and submits the request goes to maybeAddCancelableMainThreadRequest
 * together with the retrofit initializer and the previous lastRequest.
 */
fun <T> loadContentApi(
    isProd: Boolean,
    query: String,
    cachingUrl: String? = null,
    type: Class<T>,
    listener: ContentRetrievalListener<T>? = null,
    transformer: Transformer<T, T>? = null,
    caching: ContentRetriever.CachePolicy = ContentRetriever.CachePolicy.PREFER_FRESH,
    cacheTime: Long = 300000L,
    siteCode: String = defaultSiteCode
): CancelableRequest {
    val request = maybeAddCancelableMainThreadRequest(
        ContentRetriever.retrofitInitializer,
        ContentRetriever.lastRequest) {
        BasicContentApiRequest(cachingUrl, caching, cacheTime, type, siteCode, apiKey,
            getContentApiUrl(isProd), query, listener, transformer).submit()
        }
    // If the returned request is not a CancelableFutureTask, lastRequest becomes null rather than
    // keeping an older request.
    ContentRetriever.lastRequest = request as? CancelableFutureTask
    return request
}

/**
 * Same as the overload above, except that the response is decoded as IntermediateType and the
 * transformer turns it into T.
 */
fun <T, IntermediateType> loadContentApi(
    isProd: Boolean,
    query: String,
    cachingUrl: String? = null,
    intermediateType: Class<IntermediateType>, type: Class<T>,
    listener: ContentRetrievalListener<T>? = null,
    transformer: Transformer<IntermediateType, T>? = null,
    caching: ContentRetriever.CachePolicy = ContentRetriever.CachePolicy.PREFER_FRESH,
    cacheTime: Long = 300000L,
    siteCode: String = defaultSiteCode
): CancelableRequest {
    val request = maybeAddCancelableMainThreadRequest(
        ContentRetriever.retrofitInitializer,
        ContentRetriever.lastRequest) {
        TypeTransformingContentApiRequest(cachingUrl, caching, cacheTime, intermediateType, type,
            siteCode, apiKey, getContentApiUrl(isProd), query, listener, transformer).submit()
    }
    ContentRetriever.lastRequest = request as? CancelableFutureTask
    return request
}

/**
 * The staging prefix keeps the two environments apart: asset "42" is cached as "assets-42" in prod
 * and "staging-assets-42" in staging. Typed content, AssetImpl and raw map loads of one id all
 * share this key.
 */
private fun getAssetCacheKey(isProd: Boolean, assetId: String) = "${if (isProd) "" else "staging-"}assets-$assetId"

private fun getExclusionCacheKey(isProd: Boolean, assetId: String) = "${if (isProd) "" else "staging-"}exclusion-$assetId"

/**
 * Only the content types go into the key. For template "t" with types [text, video] in prod the
 * key is "t-text_video", and null types give "t-".
 */
fun getTemplateCacheKey(isProd: Boolean, params: SearchParameters, template: String): String {
    val typeLabel = params.contentTypes?.joinToString("_") ?: ""
    return "${if (isProd) "" else "staging-"}$template-$typeLabel"
}

@JvmOverloads
fun loadContent(
    isProd: Boolean,
    assetId: String,
    siteCode: String = defaultSiteCode,
    caching: ContentRetriever.CachePolicy,
    cacheTime: Long = 300000L,
    mainThreadCallback: Boolean = true,
    includeSubassets: Boolean = false,
    listener: ContentRetrievalListener<Content>
): CancelableRequest {
    // Each top-level load gets a new StackContents, which the hydrator uses while it resolves
    // sub-assets.
    val hydrator = ContentHydrator(isProd, siteCode, caching, cacheTime, mainThreadCallback, includeSubassets,
        StackContents(), listener)
    // assetQuery takes the asset id as its only format argument.
    val query = String.format(assetQuery, assetId)
    return loadContentApi(isProd, query, getAssetCacheKey(isProd, assetId), ContentImpl::class.java, hydrator,
        null,
        caching, cacheTime, siteCode
    )
}

/**
 * Pairs STRICT_FRESHNESS with a cache time of Long.MAX_VALUE. All other parameters keep their
 * defaults, including the default site code and main-thread callbacks.
 */
fun loadContentAnyCache(isProd: Boolean, assetId: String, listener: ContentRetrievalListener<Content>) =
    loadContent(isProd, assetId, caching = ContentRetriever.CachePolicy.STRICT_FRESHNESS, cacheTime = Long.MAX_VALUE,
        listener = listener)

// For a given asset id, returns the cached content and populates its assets from the cached sub-assets
fun getContent(isProd: Boolean, assetId: String): Content? {
    // Reads only from the cache and never starts a request. A missing entry returns null.
    val wrapper = ContentRetriever.getCachedObject(getAssetCacheKey(isProd, assetId), Content::class.java, null)
    if (wrapper?.assets?.isNotEmpty() == true) { // object is full; use it as is
        return wrapper
    }
    // The wrapper is populated only when every sub-asset id resolves from the cache. With three
    // ids and two cached, the wrapper is returned unpopulated.
    if (wrapper?.assetIds?.isNotEmpty() == true) {
        val assetIds = wrapper.assetIds!!
        val assets = assetIds.mapNotNull {
            id ->
            getAsset(isProd, id)
        }
        if (assets.size == assetIds.size) {
            wrapper.populateAssets(assets)
        }
    }
    return wrapper
}

/**
 * Writes under the same key that getContent and loadContent use, so a later getContent with the
 * same isProd sees this object.
 */
fun putContent(isProd: Boolean, content: Content) {
    ContentRetriever.putCachedObject(getAssetCacheKey(isProd, content.id), content, true)
}

@JvmOverloads
fun populateContent(
    isProd: Boolean,
    content: Content,
    siteCode: String = defaultSiteCode,
    caching: ContentRetriever.CachePolicy,
    cacheTime: Long = 300000L,
    mainThreadCallback: Boolean = true,
    listener: ContentRetrievalListener<Content>
): CancelableRequest? {
    // Already populated content is answered at once on the calling thread, without invokeCallback,
    // and no request is returned.
    if (content.areAssetsPopulated()) {
        listener.onResponse(content)
        return null
    }
    val impl = content as? ContentImpl
    val stack = StackContents()
    // Any Content that is not a ContentImpl has no assetIds to load, so it is reported as an
    // IOException with the message "404 - not found".
    if (impl == null) {
        listener.onError(IOException("404 - not found"))
        return null
    }
    // The parent is pushed onto the stack before its assets load and removed on both success and
    // error. stack.filterIds narrows the ids handed to loadAssets.
    stack.add(content)
    // The three flags are mainThreadCallback=false, includeGallerySlides=true and recursive=true.
    // The inner callbacks then use the caller's mainThreadCallback through invokeCallback.
    return loadAssets(isProd, stack.filterIds(impl.assetIds), siteCode, caching, cacheTime, false, true, true, stack,
        object: ContentRetrievalListener<List<AssetImpl>> {
        override fun onResponse(data: List<AssetImpl>) {
            // Assets that are still in progress on the stack are merged with the loaded data for
            // the parent's full id list before the parent is populated.
            val assets = stack.addInProgressAssets(impl.assetIds, data)
            impl.populateAssets(assets)
            stack.remove(impl.id)
            invokeCallback(mainThreadCallback) { listener.onResponse(content) }
        }

        override fun onError(e: Exception) {
            stack.remove(impl.id)
            invokeCallback(mainThreadCallback) { listener.onError(e) }
        }
    })
}

@JvmOverloads
fun loadContentsList(
    isProd: Boolean,
    assetIds: List<String>,
    siteCode: String = defaultSiteCode,
    caching: ContentRetriever.CachePolicy = ContentRetriever.CachePolicy.PREFER_FRESH,
    cacheTime: Long = 300000L,
    mainThreadCallback: Boolean = true,
    includeSubassets: Boolean = false,
    listener: ContentRetrievalListener<List<Content?>>?
): CancelableRequest {
    // An empty id list is answered at once with an empty list.
    if (assetIds.isEmpty()) listener?.onResponse(listOf())
    return ContentsRetriever(false, isProd, assetIds, siteCode, caching, cacheTime, mainThreadCallback, includeSubassets, listener).load()
}

// Retrieve by id the assets specified. Populate the assets object with the actual assets by performing deep fetches
// (example when you get an asset list or a gallery)
internal fun loadAsset(
    isProd: Boolean,
    assetId: String,
    siteCode: String = defaultSiteCode,
    caching: ContentRetriever.CachePolicy,
    cacheTime: Long = 300000L,
    mainThreadCallback: Boolean = true,
    includeGallerySlides: Boolean = false,
    recursive: Boolean = true,
    stackContents: StackContents,
    listener: ContentRetrievalListener<AssetImpl>
): CancelableRequest {
    // AssetHydrator receives the caching and threading settings so that any sub-asset fetches it
    // starts follow the same policy.
    val hydratedListener = AssetHydrator(isProd, siteCode, caching, cacheTime, mainThreadCallback, includeGallerySlides,
        recursive, stackContents, listener)
    val query = String.format(assetQuery, assetId)
    return loadContentApi(isProd, query, getAssetCacheKey(isProd, assetId), AssetImpl::class.java, hydratedListener, null, caching,
        cacheTime, siteCode)
}

/**
 * Reads from the cache only. A cached asset whose assets are already filled is returned unchanged.
 */
fun getAsset(isProd: Boolean, assetId: String, recursive: Boolean = true): AssetImpl? {
    val asset = ContentRetriever.getCachedObject(getAssetCacheKey(isProd, assetId), AssetImpl::class.java, null)
    if (asset?.assets?.isNotEmpty() == true) { // object is full; use it as is
        return asset
    }
    // If recursive is false, the asset is returned as cached, without resolving its assetIds.
    if (asset?.assetIds?.isNotEmpty() == true && recursive) {
        val assetIds = asset.assetIds!!
        // Depth is limited by type: children of a ContentList or Article are fetched with
        // recursive=false, so their own children stay unresolved. Children of any other asset type
        // keep recursing.
        val assets = assetIds.mapNotNull {
            id ->
                // recurse further only when this asset is neither a list nor an article
                getAsset(isProd, id, asset !is ContentList && asset !is Article)
        }
        if (assets.size == assetIds.size) {
            asset.populateAssets(assets)
        }
    }
    return asset
}

/**
 * Unlike most loaders, this defaults to UNCACHED. The listener receives the assets as a list.
 */
internal fun loadAssets(
    isProd: Boolean,
    assetIds: List<String>,
    siteCode: String = defaultSiteCode,
    caching: ContentRetriever.CachePolicy = ContentRetriever.CachePolicy.UNCACHED,
    cacheTime: Long = 300000L,
    mainThreadCallback: Boolean = true,
    includeGallerySlides: Boolean = false,
    recursive: Boolean = true,
    stackContents: StackContents,
    listener: ContentRetrievalListener<List<AssetImpl>>
): CancelableRequest = AssetsRetriever(false, isProd, assetIds, siteCode, caching, cacheTime, mainThreadCallback,
    includeGallerySlides, recursive, stackContents, listener).load()

/**
 * getCanonicalFrontName strips these prefixes from front names.
 */
private val prefixesToCleanUp = listOf("roc_","indy_","lavoz_")
/**
 * The key is lowercased. Keys longer than 64 characters are replaced by their String.hashCode in
 * decimal, which may begin with "-".
 */
private fun getFrontCacheKey(isProd: Boolean, name: String, siteCode: String): String {
    val key = "${if (isProd) "" else "staging-"}$siteCode-front-$name".lowercase()
    return if (key.length > 64) key.hashCode().toString() else key
}

/**
 * At most one prefix is removed, the first one in list order that matches. For example,
 * "Indy_Home" becomes "home", and a name without a prefix is only lowercased.
 */
private fun getCanonicalFrontName(name: String): String {
    val lower = name.lowercase()
    for (prefix in prefixesToCleanUp) {
        if (lower.startsWith(prefix)) {
            return lower.substring(prefix.length)
        }
    }
    return lower
}

/**
 * Both null and "" fall back to defaultSiteCode.
 */
fun determineSiteCode(siteCode: String?) = if(!siteCode.isNullOrEmpty()) siteCode else defaultSiteCode

@JvmOverloads
fun getFront(isProd: Boolean, name: String, siteCode: String? = null): ContentFeed? {
    val canonicalName = getCanonicalFrontName(name)
    val effectiveSiteCode = determineSiteCode(siteCode)
    val front = ContentRetriever.getCachedObject(getFrontCacheKey(isProd, canonicalName, effectiveSiteCode), ContentFeedImpl::class.java, null)
    if (front?.contents?.isNotEmpty() == true) { // object is full; use it as is
        return front
    }
    // Each module is filled with whatever getContent finds for its ids, and ids that aren't cached
    // are skipped. A module with no hits keeps its previous contents.
    if (front?.contents?.isEmpty() == true && front.contentsIds?.isNotEmpty() == true) { // populate modules by asset ids
        front.layoutModules?.forEach { module ->
            val contentList = ArrayList<Content>()
            module.assetIds?.forEach {
                assetId -> val content = getContent(isProd, assetId)
                if (content != null) contentList.add(content)
            }
            if (contentList.isNotEmpty()) {
                module.setRealContents(contentList)
            }
        }
        // The modules go back through setLayoutModules after their contents are set, just as
        // retrieveFrontContents does.
        front.setLayoutModules(front.layoutModules)
    }
    return front
}

/**
 * Load a front (the main page/section content feed) where the contents of the front are populated as asset ids which
 * can be resolved to its distinct assets in the feed module array (via the Content interface)
 */
@JvmOverloads
fun loadFront(isProd: Boolean, name: String, listener: ContentRetrievalListener<ContentFeed>? = null,
              transformer: Transformer<ContentFeed, ContentFeed>? = null,
              caching: ContentRetriever.CachePolicy = ContentRetriever.CachePolicy.PREFER_FRESH,
              cacheTime: Long = 300000L,
              siteCode: String? = null, includeSubassets: Boolean = false): CancelableRequest {
    // Name canonicalization and the site code fallback run before both the cache key and the query
    // are built, so equal fronts share one key.
    val canonicalName = getCanonicalFrontName(name)
    val effectiveSiteCode = determineSiteCode(siteCode)
    val cacheKey = getFrontCacheKey(isProd, canonicalName, effectiveSiteCode)
    val hydratedListener = FrontHydrator(isProd, effectiveSiteCode, cacheKey, caching, cacheTime, transformer,
        includeSubassets, listener
    )

    // frontQuery takes the site code first and the canonical name second.
    val query = String.format(frontQuery, effectiveSiteCode, canonicalName)
    // A non-null transformer goes to FrontHydrator and is also wrapped in TransformerWrapper for
    // the request itself.
    return loadContentApi(isProd, query, cacheKey, ContentFeedImpl::class.java,
        hydratedListener, if (transformer != null) TransformerWrapper(transformer) else null, caching, cacheTime, effectiveSiteCode)
}

/**
 * Fetches the contents of all layout modules of the front and attaches them to their modules
 */
internal fun retrieveFrontContents(feed: ContentFeedImpl, isProd: Boolean, siteCode: String, cacheKey: String?, caching:
ContentRetriever.CachePolicy, cacheTime: Long, transformer: Transformer<ContentFeed, ContentFeed>? = null,
                                   includeSubassets: Boolean = false, listener: ContentRetrievalListener<ContentFeed>? =
                                       null)
        : CancelableRequest {
    // Ids from all modules are joined in module order, duplicates included, into one list for a
    // single ContentsRetriever load.
    val ids = arrayListOf<String>()
    feed.layoutModules?.forEach { it.assetIds?.let { assetIds -> ids.addAll(assetIds) } }
    // The retriever is told not to switch threads. Thread switching happens below, where both
    // callbacks use invokeCallback(true).
    return ContentsRetriever(false, isProd, ids, siteCode, caching, cacheTime, false, includeSubassets,
        object : ContentRetrievalListener<List<Content?>> {
            override fun onResponse(data: List<Content?>) {
                // count walks the results in step with the ids and moves forward only when a
                // result's id equals the expected id. With modules [1,2] and [3] and results for
                // 1, 2 and 3, the modules receive [1,2] and [3].
                var count = 0
                feed.layoutModules?.forEach { module ->
                    if ((module.assetIds?.size ?: 0) > 0) {
                        val modified = ArrayList<Content?>()
                        module.assetIds?.forEach { assetId ->
                            if (count < data.size && data[count]?.id == assetId) {
                                modified.add(data[count])
                                count++
                            }
                        }
                        // A module is replaced, and the feed marked deep-modified, only when its
                        // new list differs by equality from its current contents.
                        if (module.realContents != modified) {
                            module.setRealContents(modified)
                            feed.setDeepModified()
                        }
                    }
                }
                // ensure properties are live
                feed.setLayoutModules(feed.layoutModules)
                // Modules are transformed before the caller's transformer runs, and the listener
                // then receives the transformed feed.
                feed.transformModules(isProd)
                transformer?.transform(feed)
                invokeCallback(true) {
                    listener?.onResponse(feed)
                }
            }
            override fun onError(e: Exception) {
                invokeCallback(true) {
                    listener?.onError(e)
                }
            }
        }).load()
}

/**
 * Shares loadFront's cache key and query but has no hydrator, so the listener gets the feed as
 * decoded, with modules still holding asset ids. The default policy is UNCACHED.
 */
@JvmOverloads
fun loadFrontModule(isProd: Boolean, name: String,
              caching: ContentRetriever.CachePolicy = ContentRetriever.CachePolicy.UNCACHED,
              cacheTime: Long = 300000L,
              siteCode: String? = null,
              listener: ContentRetrievalListener<ContentFeedImpl>? = null): CancelableRequest {
    val canonicalName = getCanonicalFrontName(name)
    val effectiveSiteCode = determineSiteCode(siteCode)
    val query = String.format(frontQuery, effectiveSiteCode, canonicalName)
    val cacheKey = getFrontCacheKey(isProd, canonicalName, effectiveSiteCode)

    return loadContentApi(isProd, query, cacheKey, ContentFeedImpl::class.java, listener,
        null, caching, cacheTime, effectiveSiteCode)
}

/**
 * Decodes into a plain Map under the same cache key as typed loads of this asset id.
 */
@JvmOverloads
fun loadRawContent(
        isProd: Boolean,
        assetId: String,
        siteCode: String = defaultSiteCode,
        caching: ContentRetriever.CachePolicy,
        cacheTime: Long = 300000L,
        mainThreadCallback: Boolean = true,
        recursive: Boolean = true,
        listener: ContentRetrievalListener<Map<*,*>>
): CancelableRequest {
    // RawContentHydrator receives the recursion flag, which controls how far sub-assets are
    // followed.
    val hydrator = RawContentHydrator(isProd, siteCode, caching, cacheTime, mainThreadCallback, recursive, listener)
    val query = String.format(assetQuery, assetId)
    return loadContentApi(isProd, query, getAssetCacheKey(isProd, assetId), Map::class.java, hydrator, null, caching,
            cacheTime, siteCode)
}

@JvmOverloads
fun loadRawFront(isProd: Boolean, name: String, listener: ContentRetrievalListener<Map<*, *>>? = null,
                          caching: ContentRetriever.CachePolicy = ContentRetriever.CachePolicy.PREFER_FRESH,
                          cacheTime: Long = 300000L, siteCode: String? = null):
        CancelableRequest {
    val canonicalName = getCanonicalFrontName(name)
    val effectiveSiteCode = determineSiteCode(siteCode)
    val cacheKey = getFrontCacheKey(isProd, canonicalName, effectiveSiteCode)
    // The lambda gives the hydrator the asset ids found in the raw front map, using
    // RawFrontWrapper.
    val hydrator = RawFrontHydrator(isProd, effectiveSiteCode, caching, cacheTime, listener) {
        data -> RawFrontWrapper(data).extractAssetIds()
    }

    val query = String.format(frontQuery, effectiveSiteCode, canonicalName)

    return loadContentApi(isProd, query, cacheKey, Map::class.java, hydrator, null, caching,
            cacheTime, effectiveSiteCode)
}

/**
 * The asset id is placed directly between the quotes of the query text. cacheTime and siteCode
 * keep their defaults.
 */
fun loadExclusion(
                isProd: Boolean,
                assetId: String,
                listener: ContentRetrievalListener<Exclusion>
) = loadContentApi(
        isProd,
        "{ response: exclusion(id: \"$assetId\") { assetId adTargeting { categoryvalue }}}",
        getExclusionCacheKey(isProd, assetId), Exclusion::class.java, listener, null, ContentRetriever.CachePolicy.PREFER_FRESH
)

/**
 * The ids are quoted and joined with commas, so ["a","b"] becomes [\"a\",\"b\"] inside the query.
 * No caching key is passed.
 */
@JvmOverloads
fun loadExclusions(
                isProd: Boolean,
                assetIds: List<String>,
                listener: ContentRetrievalListener<Array<Exclusion>>,
                caching: ContentRetriever.CachePolicy = ContentRetriever.CachePolicy.PREFER_FRESH
) = loadContentApi(
        isProd,
        "{ response: exclusions(ids: [${assetIds.joinToString(",") { "\"$it\"" } }]) { assetId adTargeting { categoryvalue }}}",
        null, Array<Exclusion>::class.java, ExclusionsListenerWrapper(listener), null, caching
)

/**
 * Load breaking news for a given siteCode - by default (null site code) the default site.code
 */
@JvmOverloads
fun loadBreakingNews(isProd: Boolean, listener: ContentRetrievalListener<BreakingNewsFeed>,
                     caching: ContentRetriever.CachePolicy = ContentRetriever.CachePolicy.UNCACHED, siteCode: String? = null
) = loadContentApi(isProd, String.format(breakingNewsQuery, determineSiteCode(siteCode)), null, BreakingNewsFeed::class.java,
        BreakingNewsFeedListenerWrapper(listener), null, caching)

/**
 * No cache key is made for UNCACHED. Otherwise the key is the lowercased template plus the hash of
 * the escaped parameters, so "Latest" becomes "latest-" followed by that hash.
 */
@JvmOverloads
fun loadAssetSearchList(
                  isProd: Boolean,
                  siteCode: String = defaultSiteCode,
                  template: String,
                  parameters: SearchParameters,
                  caching: ContentRetriever.CachePolicy = ContentRetriever.CachePolicy.UNCACHED,
                  cacheTime: Long = 300000L,
                  listener: ContentRetrievalListener<List<Content?>>? = null
): CancelableRequest {
    val paramString = parameters.toEscapedString()
    val query = String.format(assetSearchQuery, template, paramString)
    val cacheKey = if (caching == ContentRetriever.CachePolicy.UNCACHED) null else "${template.lowercase()}-${paramString.hashCode()}"

    // The third SearchResultsAssembler argument is false here and true in the cursor variant.
    return loadContentApi(isProd, query, cacheKey, SearchResults::class.java, SearchResultsAssembler(isProd, siteCode, false, listener),
        null, caching, cacheTime, siteCode)
}

@JvmOverloads
fun loadAssetSearchListUsingCursor(
        isProd: Boolean,
        siteCode: String = defaultSiteCode,
        template: String,
        parameters: SearchParameters,
        caching: ContentRetriever.CachePolicy = ContentRetriever.CachePolicy.UNCACHED,
        cacheTime: Long = 300000L,
        listener: ContentRetrievalListener<List<Content?>>? = null,
        isPremium: Boolean = false
): CancelableRequest {
    // The cursor is chosen by isPremium. Surrounding quotes are stripped before it is written into
    // the caller's parameters object, so "\"abc\"" becomes abc.
    val cursor = if (isPremium) premiumContinuousLoadMoreCursor else continuousLoadMoreCursor
    if (cursor.isNotEmpty()) {
        parameters.cursor = cursor.replace("\"", "")
    }
    // The parameters are escaped after the cursor is applied, so both the query and the cache key
    // depend on the cursor.
    val paramString = parameters.toEscapedString()
    val query = String.format(assetSearchQuery, template, paramString)
    val cacheKey = if (caching == ContentRetriever.CachePolicy.UNCACHED) null else "${template.lowercase()}-${paramString.hashCode()}"

    return loadContentApi(isProd, query, cacheKey, SearchResults::class.java, SearchResultsAssembler(isProd, siteCode, true, listener, isPremium),
        null, caching, cacheTime, siteCode)
}

/**
 * Converts the list result to an array for callers and delivers both callbacks on the main thread.
 */
@JvmOverloads
fun loadAssetSearch(
                  isProduction: Boolean,
                  originSiteCode: String = defaultSiteCode,
                  templateName: String,
                  parameters: SearchParameters,
                  cachePolicy: ContentRetriever.CachePolicy = ContentRetriever.CachePolicy.UNCACHED,
                  cacheTime: Long = 300000L,
                  contentRetrievalListener: ContentRetrievalListener<Array<Content?>>? = null
) = loadAssetSearchList(isProduction, originSiteCode, templateName, parameters, cachePolicy, cacheTime,
        object : ContentRetrievalListener<List<Content?>> {
            override fun onResponse(data: List<Content?>) {
                invokeCallback(true) {
                    contentRetrievalListener?.onResponse(data.toTypedArray())
                }
            }
            override fun onError(e: Exception) {
                invokeCallback(true) {
                    contentRetrievalListener?.onError(e)
                }
            }
        })

@JvmOverloads
fun loadAssetSearchUsingCursor(
        isProductionDeployed: Boolean,
        siteCode: String = defaultSiteCode,
        endpoint: String,
        searchParameters: SearchParameters,
        cachePolicy: ContentRetriever.CachePolicy = ContentRetriever.CachePolicy.UNCACHED,
        cacheTime: Long = 300000L,
        listener: ContentRetrievalListener<Array<Content?>>? = null,
        isPremiumSearch: Boolean = false
): CancelableRequest {
    // The wrapped listener turns the list into an array and posts the result to the main thread.
    val request = loadAssetSearchListUsingCursor(isProductionDeployed, siteCode, endpoint, searchParameters, cachePolicy, cacheTime,
        object : ContentRetrievalListener<List<Content?>> {
            override fun onResponse(data: List<Content?>) {
                invokeCallback(true) {
                    listener?.onResponse(data.toTypedArray())
                }
            }

            override fun onError(e: Exception) {
                invokeCallback(true) {
                    listener?.onError(e)
                }
            }
        }, isPremiumSearch)
    // Stores the request by tier so that resetAllLoadMoreCursors can cancel it. A newer search
    // overwrites the stored handle without cancelling the older one.
    if (isPremiumSearch) {
        premiumContinuousLoadMoreCursorRequest = request
    } else {
        continuousLoadMoreCursorRequest = request
    }
    return request
}

/**
 * Resources are appended in argument order. Each line is trimmed and ends with '\n', and each
 * stream is closed once it is fully read.
 */
private fun loadRawResourcesAsString(context: Context, vararg ids: Int): String = with (StringBuilder()) {
    ids.forEach { id ->
        val stream = context.resources.openRawResource(id)
        val reader = BufferedReader(InputStreamReader(stream))
        var line: String?
        do {
            line = reader.readLine()
            line?.let { append(it.trim()).append('\n') }
        } while (line != null)
        stream.close()
    }
    return@with toString()
}
