package com.alravik.android.content.news.articles

import android.content.Context
import android.util.Log

import com.alravik.android.content.CancelableRequest
import com.alravik.android.content.Parser
import com.alravik.android.content.Transformer
import com.alravik.android.content.nav.entities.Navigation
import com.alravik.android.content.nav.impl.NavigationImpl
import com.alravik.android.content.news.articles.entities.Article
import com.alravik.android.content.news.articles.entities.Content
import com.alravik.android.content.news.articles.entities.ContentFeed
import com.alravik.android.content.news.articles.entities.NewsletterPublicationResponse
import com.alravik.android.content.news.articles.entities.RelatedVideo
import com.alravik.android.content.news.articles.impl.ArticleImpl
import com.alravik.android.content.news.articles.impl.ContentAnnotation
import com.alravik.android.content.news.articles.impl.ContentItems
import com.alravik.android.content.news.articles.impl.NewsLettersResponse
import com.alravik.android.content.news.articles.impl.NewsletterSubscriptionRequest
import com.alravik.android.content.utils.prefs.PreferencesManager
import com.alravik.android.core_networking.CachingRetrofitRequest
import com.alravik.android.core_networking.ContentRetrievalListener
import com.alravik.android.core_networking.ContentRetriever
import com.alravik.android.core_networking.ObjectCache
import com.alravik.android.exceptions.InvalidEntityException

import java.io.File
import java.io.IOException
import java.util.regex.Pattern

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import retrofit2.Call
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * API for article content. Not concerned with rendering or UI at all, only retrieving the content
 * from caches or the network.
 */
object NewsContent {
  var dispatcher: CoroutineDispatcher = Dispatchers.IO

  private lateinit var navConfig: Navigation
  private var navConfigInitialized = false
  private var rawConfigLoaded = false
  private var navConfigUrl: String? = null
  private var promoUrlPatterns: Array<Pattern>? = null
  private const val IN_DEPTH_PATH = "/in-depth/"

  @JvmStatic
  fun init() {
    Parser.addAnnotation(Content::class.java, ContentAnnotation::class.java)
  }

  @JvmStatic
  fun setPromoUrlPatterns(patterns: Array<String>) {
    // All patterns compile before the field is replaced, so one invalid regex throws and leaves
    // the previous patterns in place.
    promoUrlPatterns = Array(patterns.size) { i -> Pattern.compile(patterns[i]) }
  }

  @JvmStatic
  fun isPromoContent(url: String?): Boolean {
    if (url == null || promoUrlPatterns == null) {
      return false
    }

    // find() matches anywhere in the URL, not the whole string. An empty pattern array means
    // nothing is promo content.
    return promoUrlPatterns!!.any { pattern -> pattern.matcher(url).find() }
  }

  @JvmStatic
  fun isInDepthContent(url: String?): Boolean {
    // True for any URL containing "/in-depth/" anywhere, including query strings.
    return url != null && Pattern.compile(IN_DEPTH_PATH).matcher(url).find()
  }

  @JvmStatic
  fun createPromo(url: String?, shortHeadline: String?, assetId: String?): Article {
    return ArticleImpl(url, shortHeadline, assetId)
  }

  private lateinit var newsContentService: NewsContentService
  private var newsContentServiceInitialized = false

  interface NewsContentService {
    @GET
    fun loadRelatedVideoJava(
      @Url url: String,
      @HeaderMap headers: Map<String, String>
    ): Call<List<RelatedVideo>>

    @GET
    suspend fun loadNewsLetters(@Url url: String): Response<NewsLettersResponse>

    @POST
    suspend fun subscribe(
      @Url url: String,
      @HeaderMap headers: Map<String, String>,
      @Body subscriptionRequest: Any
    ): Response<NewsletterPublicationResponse>
  }

  internal fun initNewsContentService(context: Context) {
    // Whichever of the two init paths runs first fixes the Retrofit instance; later calls reuse it
    // regardless of context.
    if (!newsContentServiceInitialized) {
      newsContentService =
        ContentRetriever.getRetrofitInstance(context).create(NewsContentService::class.java)
      newsContentServiceInitialized = true
    }
  }

  private fun getNewsContentService(): NewsContentService {
    if (!newsContentServiceInitialized) {
      newsContentService =
        ContentRetriever.retrofit.create(NewsContentService::class.java)
      newsContentServiceInitialized = true
    }

    return newsContentService
  }

  /**
   * Fetch navigation for the application. This method also runs validation, so can take some
   * time to return the nav structure, depending on the size of the object.
   *
   * @param context Android [Context] to use for retrieving resources and caches.
   * @param resId Resource ID of the raw file to load.
   * @param navigationTransformer If non-null, transforms the [Navigation] using custom rules defined by the
   * application.
   * @return The parsed [Navigation] instance.
   */
  @JvmStatic
  fun getNavigation(
    context: Context,
    resId: Int,
    navigationTransformer: Transformer<Navigation, Navigation>?
  ): Navigation = getNavigation(context, resId, navigationTransformer, true)

  /**
   * Fetch navigation for the application. This method also runs validation, so can take some
   * time to return the nav structure, depending on the size of the object.
   *
   * @param context Android [Context] to use for retrieving resources and caches.
   * @param resId Resource ID of the raw file to load.
   * @return The parsed [Navigation] instance.
   */
  @JvmStatic
  fun getNavigation(
    context: Context,
    resId: Int
  ): Navigation {
    return getNavigation(context, resId, null)
  }

  val isConfigLoaded: Boolean
    get() = ::navConfig.isInitialized

  @JvmStatic
  fun setNavConfigUrl(nav: String?) {
    navConfigUrl = nav
  }

  @JvmStatic
  val navConfigFileName: String
    get() = "/nav_config.js"

  @JvmStatic
  fun setNavConfig(config: Navigation) {
    navConfig = config
  }

  /**
   * Fetch navigation for the application. This method also runs validation, so can take some
   * time to return the nav structure, depending on the size of the object. If the saved nav config
   * fails validation, it is deleted and the built-in one is used instead.
   *
   * @param context Android [Context] to use for retrieving resources and caches.
   * @param resId Resource ID of the raw file to load.
   * @param navigationTransformer If non-null, transforms the [Navigation] using custom rules defined by the
   * application.
   * @param useCache Currently ignored.
   * @return The parsed [Navigation] instance.
   */
  @JvmStatic
  @Throws(InvalidEntityException::class)
  fun getNavigation(
    context: Context,
    resId: Int,
    navigationTransformer: Transformer<Navigation, Navigation>?,
    useCache: Boolean
  ): Navigation {
    // Parsing runs only until one config has parsed; later calls return the cached navConfig even
    // with a different resId or transformer. setNavConfig alone does not set this flag, so the
    // next call still parses and overwrites that value.
    if (!navConfigInitialized) {
      val navConfigFileName = navConfigFileName

      try {
        val rawNav =
          ContentRetriever.getUntyped(context, navConfigFileName, resId)
        parseRawNav(rawNav, navigationTransformer)
      } catch (e: Throwable) {
        if (navConfigFileName == null) {
          Log.d("ContentApi", "Built-in nav config validation error!")
          throw e
        }

        // Any failure on the first attempt, whether reading or parsing, leads to deleting the
        // saved file and retrying with the built-in config.
        Log.d("ContentApi", "Saved nav config validation error", e)

        // Delete the local file! Then retry with the built-in config.
        val localFile = File(context.filesDir, navConfigFileName)
        // A failed delete is only logged; the fallback below still runs, so a bad saved file can
        // be tried again on a later launch.
        if (localFile.exists() && localFile.canRead()) {
          if (!localFile.delete()) {
            Log.d("ContentApi", "Failed to delete local nav config after validation error")
          }
        }

        // No file name is passed here, so only resId is given for the retry.
        val fallbackNav =
          ContentRetriever.getUntyped(context, null, resId)

        // If the built-in config also fails, the exception propagates and navConfig stays unset,
        // so isConfigLoaded remains false.
        try {
          parseRawNav(fallbackNav, navigationTransformer)
        } catch (e: InvalidEntityException) {
          Log.d("ContentApi", "Built-in nav config validation error!")
          throw e
        }
      }
    }
    return navConfig
  }

  @Throws(InvalidEntityException::class)
  private fun parseRawNav(
    rawNav: Map<String, Any>?,
    navigationTransformer: Transformer<Navigation, Navigation>?
  ) {
    // convertValue returns null for a null map, which is reported as a validation failure rather
    // than an NPE later.
    val navImpl = Parser.objectMapper
      .convertValue(rawNav, NavigationImpl::class.java)
      ?: throw InvalidEntityException("Nav config failed validation")

    // The transformer's result replaces the parsed value; a null result falls back to the
    // untransformed navImpl. The flags are set only after this assignment succeeds.
    navConfig = navigationTransformer?.transform(navImpl) ?: navImpl
    rawConfigLoaded = true
    navConfigInitialized = true
  }

  @JvmStatic
  fun getContentFile(path: String): Array<Any> {
    // Throws NullPointerException when nothing is cached under path.
    return ContentRetriever.getCachedObject(path, Array<Any>::class.java)!!
  }

  /** The feed held in the object cache under url, or null when none is (nothing is loaded). */
  @JvmStatic
  fun getArticles(url: String?): ContentFeed? =
    url?.let { ObjectCache.getEntry(it)?.data as? ContentFeed }

  /**
   * Reads a stored array of contents (a file written by putContentFile) from the object cache or
   * the file at path. The listener hears an empty array when there is none, on the main thread
   * when the file is read.
   */
  @JvmStatic
  fun loadContentArray(path: String, listener: ContentRetrievalListener<Array<Content>>): CancelableRequest {
    val cached = ObjectCache.getEntry(path)?.data as? Array<*>
    if (cached != null) {
      listener.onResponse(cached.filterIsInstance<Content>().toTypedArray())
    } else {
      ContentRetriever.getCachedObject(path, Array<ContentAnnotation>::class.java, null) { result ->
        listener.onResponse(result?.map { it as Content }?.toTypedArray() ?: emptyArray())
      }
    }
    return ContentRetriever.NullCancelableRequest()
  }

  /**
   * Loads a JSON array of contents from url, each typed by its "type" property, with the given
   * cache policy.
   */
  @JvmStatic
  fun loadContentArray(
    url: String,
    caching: ContentRetriever.CachePolicy,
    listener: ContentRetrievalListener<Array<Content>>
  ): CancelableRequest = ContentRetriever.loadRawResult(url, caching, object : ContentRetrievalListener<ByteArray> {
    override fun onResponse(result: ByteArray) {
      val contents = try {
        Parser.objectMapper.readValue(result, Array<ContentAnnotation>::class.java)
      } catch (e: Exception) {
        listener.onError(e)
        return
      }
      listener.onResponse(contents.map { it as Content }.toTypedArray())
    }

    override fun onError(e: Exception) = listener.onError(e)
  })

  /**
   * Loads the trending feed at url (its "content" or "articles" list) with the given cache policy;
   * without a url (the environment names no trending feed) the listener gets an error.
   */
  @JvmStatic
  fun loadTrendingArticles(
    url: String?,
    caching: ContentRetriever.CachePolicy,
    listener: ContentRetrievalListener<ContentItems>
  ): CancelableRequest = if (url == null) {
    listener.onError(IOException("no trending feed URL"))
    ContentRetriever.NullCancelableRequest()
  } else ContentRetriever.loadRawResult(url, caching, object : ContentRetrievalListener<ByteArray> {
    override fun onResponse(result: ByteArray) {
      val items = try {
        Parser.objectMapper.readValue(result, ContentItems::class.java)
      } catch (e: Exception) {
        listener.onError(e)
        return
      }
      listener.onResponse(items)
    }

    override fun onError(e: Exception) = listener.onError(e)
  })

  @JvmStatic
  fun putContentFile(
    path: String?,
    contents: Array<Content>?,
    writeToDisk: Boolean
  ) {
    // A null path or null contents throws NullPointerException before anything is cached.
    ContentRetriever.putCachedObject(path!!, contents!!, writeToDisk)
  }

  @JvmStatic
  fun saveAssetIds(context: Context?, assetIds: List<String?>?) {
    PreferencesManager.setSavedArticleIds(context, assetIds)
  }

  @JvmStatic
  fun getAssetIds(context: Context?): MutableList<String> {
    return PreferencesManager.getSavedArticleIds(context)
  }

  suspend fun subscribeToNewsLetter(
    context: Context,
    url: String,
    newsletterSubscriptionRequest: NewsletterSubscriptionRequest
  ): Result<NewsletterPublicationResponse> = withContext(dispatcher) {
    initNewsContentService(context)

    // A max age of 0 with UNCACHED keeps each subscription request from being served from cache.
    val headers = ContentRetriever.CachePolicy.UNCACHED
      .getRequestHeaders(0L)
    val request = object {
      // Turns the Retrofit response into a Result
      suspend fun submit(): Result<NewsletterPublicationResponse> {
        val response = newsContentService.subscribe(url, headers, newsletterSubscriptionRequest)
        val body = response.body()
        // A non-2xx status or an empty body becomes a failed Result wrapping HttpException;
        // network exceptions are not caught and propagate from withContext.
        return if (response.isSuccessful && body != null) {
          Result.success(body)
        } else {
          Result.failure(HttpException(response))
        }
      }
    }
    request.submit()
  }

  /** The callback form of [subscribeToNewsLetter] (the older fronts): the answer or the failure reaches [listener] on the main thread. */
  @JvmStatic
  fun subscribeToNewsLetter(
    context: Context,
    url: String,
    newsletterSubscriptionRequest: NewsletterSubscriptionRequest,
    listener: ContentRetrievalListener<NewsletterPublicationResponse>
  ) {
    MainScope().launch {
      runCatching { subscribeToNewsLetter(context, url, newsletterSubscriptionRequest).getOrThrow() }
        .onSuccess { listener.onResponse(it) }
        .onFailure { listener.onError(it as? Exception ?: Exception(it)) }
    }
  }

  suspend fun loadNewsLetters(
    context: Context,
    url: String
  ): Result<NewsLettersResponse> = withContext(dispatcher) {
    initNewsContentService(context)

    val request = object {
      // Turns the Retrofit response into a Result
      suspend fun submit(): Result<NewsLettersResponse> {
        val response = newsContentService.loadNewsLetters(url)
        val body = response.body()
        // Same mapping as subscribe: non-2xx or an empty body fails with HttpException, and other
        // exceptions propagate.
        return if (response.isSuccessful && body != null) {
          Result.success(body)
        } else {
          Result.failure(HttpException(response))
        }
      }
    }
    request.submit()
  }

  @JvmStatic
  fun loadRelatedVideo(
    url: String,
    listener: ContentRetrievalListener<List<RelatedVideo>>?
  ): CancelableRequest {
    // 29 minutes
    val call = getNewsContentService()
      .loadRelatedVideoJava(
        url,
        ContentRetriever.CachePolicy.PREFER_FRESH
          .getRequestHeaders(1740000L)
      )
    // Cache lifetime matches the request header: 1740000 ms = 29 × 60,000 ms = 29 minutes.
    return CachingRetrofitRequest.BasicBuilder<List<RelatedVideo>>(
      url,
      call
    )
      .withCaching(
        ContentRetriever.CachePolicy.PREFER_FRESH,
        1740000L
      )
      .withListener(listener)
      .build()
      .submit()
  }

  private class ListenerWrapper(
    var innerListener: ContentRetrievalListener<Navigation>?,
    var filename: String?,
    var navigationTransformer: Transformer<Navigation, Navigation>?
  ) :
    ContentRetrievalListener<Map<String, Any>> {
    override fun onResponse(data: Map<String, Any>) {
      try {
        parseRawNav(data, navigationTransformer)
        if (innerListener != null) {
          // parseRawNav has just assigned navConfig, so the listener receives the freshly parsed
          // value.
          innerListener!!.onResponse(navConfig)
        }
      } catch (ie: InvalidEntityException) {
        if (filename != null) {
          // filename is used as given, not resolved against filesDir as getNavigation does.
          val localFile = File(filename!!)
          if (!localFile.delete()) {
            Log.d("ApplicationConfig", "Failed to delete local file after parse error")
          }
        }

        if (innerListener != null) {
          innerListener!!.onError(ie)
        }
      }
    }

    /**
     * Retrieval errors are passed through without deleting any file; only parse failures remove
     * it.
     */
    override fun onError(e: Exception) {
      if (innerListener != null) {
        innerListener!!.onError(e)
      }
    }
  }
}
