package com.alravik.android.core_networking

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.fasterxml.jackson.module.kotlin.readValue
import com.fasterxml.jackson.module.kotlin.registerKotlinModule
import com.alravik.android.content.CancelableRequest
import com.alravik.android.content.Parser
import com.alravik.android.content.Transformer
import com.alravik.android.core_networking.ContentRetriever.CachePolicy.CacheControls.READ_CACHE
import com.alravik.android.core_networking.ContentRetriever.CachePolicy.CacheControls.STALE_CACHE_READ
import com.alravik.android.core_networking.ContentRetriever.CachePolicy.CacheControls.STALE_CACHE_READ_ON_ERROR
import com.alravik.android.core_networking.ContentRetriever.CachePolicy.CacheControls.WRITE_CACHE
import com.alravik.android.core_networking.ContentRetriever.CachePolicy.STALE_READ
import com.alravik.android.core_networking.ContentRetriever.CachePolicy.UNCACHED
import com.alravik.android.exceptions.InvalidEntityException
import com.alravik.android.utils.CancelableFutureTask
import com.alravik.android.utils.maybeAddCancelableMainThreadRequest
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.util.EnumSet
import java.util.HashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.jackson.JacksonConverterFactory
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Headers
import retrofit2.http.Url

/**
 * Set of methods/interfaces to create and execute Retrofit/OkHttp requests
 */
object ContentRetriever {
    private const val CACHE_CONTROL_HEADER = "Cache-Control"
    /**
     * Milliseconds: 5 × 60 × 1000 = 300000.
     */
    private const val FIVE_MINUTES = 300000L

    /** Cache header that accepts any cached response, however stale */
    const val ANY_CACHED = "Cache-Control: public, only-if-cached, max-stale"

    /** Cookie header */
    const val COOKIE_HEADER = "Cookie"

    /** Disk cache size in bytes */
    const val DISK_SIZE_BYTES = 128.times(1024) * 1024

    /** Default cache lifetime */
    const val DEFAULT_CACHE_LIFETIME = FIVE_MINUTES

    /** Twenty-four hours */
    const val TWENTY_FOUR_HOURS: Long = 86400000

    /** Ten minutes */
    const val TEN_MINUTES: Long = 6000*100

    /** 29 Minutes */
    const val TWENTY_NINE_MINUTES: Long = 1740000

    /**
     * Defines the cache behavior of the request: read and/or write cache
     *
     * REFRESH - Reads from server if the cache is stale, and writes to cache on success.
     *           Gives a stale read from cache if there's a network error.
     * UNCACHED - Goes directly to the server, and does not write the response to cache or read
     *            from cache.
     * STRICT_FRESHNESS - Reads from cache if fresh; otherwise goes to the server and caches the
     *            response from the server.  Fails if we're offline and there's nothing fresh in
     *            the cache.
     * PREFER_FRESH - Reads from cache if fresh; otherwise goes to the server and caches the
     *            response from the server.  If there is an error fetching from the server,
     *            returns stale content from the cache if available.
     * STALE_READ - Reads from cache regardless of freshness.
     */
    enum class CachePolicy(val controls: EnumSet<CacheControls>, val requestHeaders: Map<String, String>) {
        /**
         * These maps are properties of ContentRetriever filled in its init block. Each policy
         * keeps the same map instance, so it carries the Cache-Control entries set there.
         */
        REFRESH(EnumSet.of(WRITE_CACHE, STALE_CACHE_READ_ON_ERROR), refreshHeaders),
        UNCACHED(EnumSet.noneOf(CacheControls::class.java), uncachedHeaders),
        STRICT_FRESHNESS(EnumSet.of(READ_CACHE, WRITE_CACHE), freshnessHeaders),
        PREFER_FRESH(EnumSet.of(READ_CACHE, WRITE_CACHE, STALE_CACHE_READ_ON_ERROR), freshnessHeaders),
        STALE_READ(EnumSet.of(READ_CACHE, STALE_CACHE_READ), staleReadHeaders);


        /**
         * Control flags used by the various cache policies
         */
        enum class CacheControls {
            /** Read from the cache */
            READ_CACHE,

            /** Write response to the cache */
            WRITE_CACHE,

            /** Accept a stale cache entry on success */
            STALE_CACHE_READ,

            /** Accept a stale cache entry on an error */
            STALE_CACHE_READ_ON_ERROR
        }

        /** Perform a cache read before sending the request to the server */
        fun readCache() = controls.contains(READ_CACHE)

        /** Write the response from the server to the cache */
        fun writeCache() = controls.contains(WRITE_CACHE)

        /** Read a stale cache entry */
        fun staleRead() = controls.contains(STALE_CACHE_READ)

        /** Accept a stale cache entry on an error */
        fun staleReadOnError() = controls.contains(STALE_CACHE_READ_ON_ERROR)

        /** An expired cache entry sends the request to the server, unless the policy reads stale entries */
        fun staleTriggersRefresh() = !staleRead()

        /**
         * Get a map of the headers that this CacheControl policy should add to the request;
         * optionally replace the maxAge settings with a new setting and add extra headers to the request.
         * The max age is given in milliseconds, like the cache lifetimes, and sent in whole seconds.
         */
        @JvmOverloads
        fun getRequestHeaders(maxAgeMs: Long, extraHeaders: Map<String, String>? = null): Map<String, String> {
            // Cache-Control counts seconds, so 300000 ms is sent as max-age=300.
            val maxAge = maxAgeMs / 1000
            // With no positive maxAge and no extras, the shared policy map itself is returned.
            // Otherwise a new map is built, and extras added after Cache-Control replace it if
            // they carry that key.
            if (maxAge <= 0 && extraHeaders == null) return requestHeaders
            val map = HashMap<String, String>(1)
            // The template is formatted only when maxAge > 0, so with extras and maxAge <= 0 the
            // result has no Cache-Control at all. Templates without a placeholder ignore the
            // argument, so REFRESH stays "public".
            requestHeaders[CACHE_CONTROL_HEADER]?.let { if (maxAge > 0) map[CACHE_CONTROL_HEADER] = String.format(it, maxAge) }
            extraHeaders?.let { map.putAll(it) }
            return map
        }
    }

    interface GeneralService {

        /**
         * only-if-cached with max-stale lets OkHttp answer from its cache at any age. With no
         * cached entry OkHttp returns 504 instead of going to the network.
         */
        @Headers(ANY_CACHED)
        @GET
        fun getRaw(@Url url: String): Call<ResponseBody>

        @GET
        fun loadRaw(@Url url: String, @HeaderMap headers: Map<String,String>): Call<ResponseBody>
        
        @GET
        suspend fun loadRawDirect(@Url url: String, @HeaderMap headers: Map<String,String>): retrofit2.Response<ResponseBody>
    }
    /**
     * cancel() does nothing, and isCanceled() is always false.
     */
    class NullCancelableRequest : CancelableRequest {
        override fun cancel() {}

        override fun isCanceled() = false
    }

    private var filesDir: File? = null
    private var retrofitCache: okhttp3.Cache? = null

    var okHttpClient: OkHttpClient? = null
        private set
    @JvmStatic
    lateinit var retrofit: Retrofit
        private set
    @JvmStatic
    var headRetrofit: Retrofit? = null
        private set
    private var generalService: GeneralService? = null

    var useTestInterceptors = false

    @JvmStatic
    val atomsRetrofit: Retrofit by lazy {
        Retrofit.Builder()
            .baseUrl("https://dummy.cdn.example/")
            .addConverterFactory(JacksonConverterFactory.create(kMapper))
            .addConverterFactory(JacksonConverterFactory.create(Parser.untypedObjectMapper))
            .build()
    }

    /**
     * One worker thread, so submitted tasks run one at a time in submission order.
     */
    val contentExecutor: ExecutorService = Executors.newSingleThreadExecutor()
    val mainThreadHandler = Handler(Looper.getMainLooper())

    @JvmStatic
    var lastRequest: CancelableFutureTask? = null
    @JvmStatic
    val retrofitInitializer: Future<*>? = null

    var userAgent: String? = System.getProperty("http.agent")

    val objectMapper = ObjectMapper().registerKotlinModule()!!

    /**
     * Set the Application-level HTTP header to identify the app and version id to the server
     */
    @JvmStatic
    fun setUserAgentVersion(userAgentVersion: String) {
        // http.agent may be unset, giving "". The version is appended with no separator, so any
        // space must be part of userAgentVersion.
        val systemUserAgent: String = System.getProperty("http.agent") ?: ""
        userAgent = "$systemUserAgent$userAgentVersion"
    }

    private var testInterceptor: Interceptor? = null
    private var testImageInterceptor: Interceptor? = null

    val refreshHeaders: MutableMap<String, String> = HashMap(1)
    val uncachedHeaders: MutableMap<String, String> = HashMap(1)
    val freshnessHeaders: MutableMap<String, String> = HashMap(1)
    val staleReadHeaders: MutableMap<String, String> = HashMap(1)

    /**
     * Headers that address various cache policies with OkHttp cache
     */
    private val refreshCacheControl: okhttp3.CacheControl = okhttp3.CacheControl.Builder().build()
    private val uncachedCacheControl: okhttp3.CacheControl = okhttp3.CacheControl.Builder().noCache().noStore().build()

    /**
     * Runs after the header map properties above are initialized, since initializers run in
     * declaration order.
     */
    init {
        refreshHeaders[CACHE_CONTROL_HEADER] = "public"
        uncachedHeaders[CACHE_CONTROL_HEADER] = "public, no-cache, no-store"
        // getRequestHeaders fills %1d with maxAge in seconds.
        freshnessHeaders[CACHE_CONTROL_HEADER] = "public, max-age=%1d"
        staleReadHeaders[CACHE_CONTROL_HEADER] = "public, only-if-cached, max-stale"
    }

    /**
     * Set all the common configurations of ContentRetriever based on the input configuration.
     * @param contentRetrieverData Input ContentRetrieverData for the configuration.
     */
    fun setUp(contentRetrieverData: ContentRetrieverData){

        // Must run before retrofit is read: it is lateinit, and access before assignment throws
        // UninitializedPropertyAccessException.
        filesDir = contentRetrieverData.filesDir
        retrofitCache = contentRetrieverData.getRetrofitCache()
        retrofit = contentRetrieverData.getRetrofit()
        headRetrofit = contentRetrieverData.getHeadRetrofit()
        okHttpClient = contentRetrieverData.getOkHttpClient()
        userAgent = contentRetrieverData.userAgent
    }

    fun addTestInterceptor(testInterceptor: Interceptor?) {
        ContentRetriever.testInterceptor = testInterceptor
    }

    fun addTestImageInterceptor(testImageInterceptor: Interceptor?) {
        ContentRetriever.testImageInterceptor = testImageInterceptor
    }

    internal class UserAgentInterceptor : Interceptor {
        override fun intercept(chain: Interceptor.Chain): okhttp3.Response {
            val originalRequest = chain.request()
            // header() replaces any existing User-Agent. userAgent is read per request, so a
            // change applies to later requests, and null becomes empty.
            val requestWithUserAgent = originalRequest.newBuilder()
                .header("User-Agent", userAgent ?: "")
                .build()
            return chain.proceed(requestWithUserAgent)
        }
    }

    /**
     * null and any policy other than UNCACHED or STALE_READ get an empty CacheControl, which
     * leaves OkHttp's normal caching in place. FORCE_CACHE never goes to the network, and a
     * missing entry gives a 504.
     */
    fun getCacheControl(cachePolicy: CachePolicy?): okhttp3.CacheControl {
        return when(cachePolicy) {
            UNCACHED -> uncachedCacheControl
            STALE_READ -> okhttp3.CacheControl.FORCE_CACHE
            else -> refreshCacheControl
        }
    }

    private var requestQueue: com.android.volley.RequestQueue? = null

    /** The Volley queue of the older request classes, with its own cache in filesDir */
    @JvmStatic
    @Synchronized
    fun getRequestQueue(): com.android.volley.RequestQueue = requestQueue
        ?: com.android.volley.RequestQueue(com.alravik.news.volley.DiskBackedMemoryCache(File(filesDir, "volley")),
            com.android.volley.toolbox.BasicNetwork(com.android.volley.toolbox.HurlStack())).also { it.start(); requestQueue = it }

    @JvmStatic
    fun createRetryPolicyInstance(): com.android.volley.RetryPolicy = com.android.volley.DefaultRetryPolicy()

    /** The error's cause where Volley wraps one (as Retrofit hands on the IOException itself) */
    @JvmStatic
    fun convertVolleyError(error: com.android.volley.VolleyError): Exception = error.cause as? Exception ?: error

    @JvmStatic
    fun clearDiskCache() {
        try {
            // Before setUp retrofitCache is null, so nothing happens.
            retrofitCache?.evictAll()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun convertRetrofitThrowable(t: Throwable): Exception {
        // Non-Exception throwables such as Errors are wrapped, so callers only handle Exception.
        return if (t is Exception) {
            t
        } else {
            Exception(t)
        }
    }

    @JvmStatic
    fun convertRetrofitErrorResponse(response: retrofit2.Response<*>): Exception {
        val errorMessage: String
        // string() consumes the error body, so it can be read only once. Without a body the
        // message is "retrofit error"; a read failure falls back to the HTTP status message.
        errorMessage = try {
            val errorBody = response.errorBody()
            if (errorBody != null) errorBody.string() ?: "retrofit error" else "retrofit error"
        } catch (e: IOException) {
            response.message()
        }
        return Exception(errorMessage)
    }

    /**
     * Returns the shared Retrofit instance; the context is not used.
     */
    @JvmStatic
    fun getRetrofitInstance(context: Context): Retrofit {
        return retrofit
    }

    @JvmStatic
    fun <T> getCachedObject(url: String, type: Class<T>, cacheCall: Call<T>?): T? {
        return getCachedObject(url, CachePolicy.STALE_READ, type, cacheCall)
    }

    @JvmStatic
    fun <T> getCachedObject(url: String, type: Class<T>, transformer: Transformer<T, T>?, cacheCall: Call<T>?): T? {
        return getCachedObject(url, CachePolicy.STALE_READ, type, transformer, cacheCall)
    }

    @JvmStatic
    private fun <T> getCachedObject(url: String, cachePolicy: CachePolicy, type: Class<T>, cacheCall: Call<T>?): T? {
        return getCachedObject(url, cachePolicy, type, null, cacheCall)
    }

    @JvmStatic
    fun <IntermediateType, T> getCachedObject(url: String, cachePolicy: CachePolicy, type: Class<T>, transformer: Transformer<IntermediateType, T>?, cacheCall: Call<IntermediateType>?): T? {
        // The in-memory cache is checked first, then cacheCall.execute() runs synchronously on the
        // calling thread. A memory hit is cast to T without checking it against type. Returns null
        // when both miss, when cacheCall is null, or on any IOException or RuntimeException.
        var result: T? = null
        var intermediate = ObjectCache.getCachedResult<Any>(url, cachePolicy)
        if (intermediate == null && cacheCall != null) { // Need to do the cache get
            try {
                val response: retrofit2.Response<IntermediateType> = cacheCall.execute()
                if (response.isSuccessful) {
                    val item = response.body()
                    if (item != null) {
                        // Check transformer
                        if (transformer != null) {
                            try {
                                @Suppress("UNCHECKED_CAST")
                                result = transformer.transform(item) as T?
                            } catch (e: InvalidEntityException) {
                                // A rejected entity counts as a miss, not an error, and nothing is
                                // cached.
                                result = null
                            }
                        } else if (type.isAssignableFrom(item.javaClass)) {
                            // Without a transformer, a body of another class leaves result null
                            // and nothing is cached.
                            result = type.cast(item)
                        }
                    }
                    // Kept in memory for DEFAULT_CACHE_LIFETIME, so a result stored at time t
                    // expires at t + 300000 ms (five minutes).
                    if (result != null) ObjectCache.putCachedResult(url, result, System.currentTimeMillis() + DEFAULT_CACHE_LIFETIME)
                }
            } catch (e: IOException) {
                // Treated as a cache miss
            } catch (e: RuntimeException) {
                // Treated as a cache miss
            }
        } else if (intermediate != null) {
            @Suppress("UNCHECKED_CAST")
            result = intermediate as T?
        }
        return result
    }

    /**
     * Use Jackson to populate a single entity from a map
     * @return entity or null if mapping failed
     */
    @JvmStatic
    fun <T> parseJsonEntityFromMap(input: Map<String, Any>?, targetClass: Class<T>?): T {
        // convertValue throws IllegalArgumentException when the map cannot be converted, and a
        // null input gives null.
        return objectMapper.convertValue(input, targetClass)
    }

    /**
     * Tell the ObjectCache to put this object into cache.
     * If boolean is true, write it to disk.
     */
    @JvmStatic
    fun putCachedObject(path: String,
                        value: Any,
                        writeToDisk: Boolean) {
        try {
            // The memory entry is added before the disk write, so it stays even if writing fails.
            // path serves as both the cache key and the file path. All exceptions are printed and
            // swallowed, so callers never learn of a failure.
            ObjectCache.addEntry(path, value)
            if (writeToDisk) {
                val file = File(path)
                Parser.objectMapper.writeValue(file, value)
            }
        } catch (e: Exception) { // IOException | JsonProcessingException
            e.printStackTrace()
        }
    }

    /**
     * Tell the ObjectCache to get this object from the cache, falling back to the file at the path.
     * Keeping it separate from the other getCachedObject because
     * that goes to the network as a fallback and has a completely different result structure.
     */
        @JvmStatic
        fun <T> getCachedObject(path: String,
                                type: Class<T>,
                                transformer: Transformer<T,T>?,
                                listener: CacheRetrievalListener<T?>) {
            // On a memory hit the listener is called synchronously on the caller's thread, with
            // null if the entry's class does not match type. On a miss the file is read on a new
            // thread and the listener is always called on the main thread. It gets null when the
            // file is missing, unreadable, unparsable or rejected by the transformer.
            val cacheResult = ObjectCache.getEntry(path)
            if (cacheResult == null) {
            // Do the background read and hit the listener
                Thread {
                    var obj: T? = null
                    val file = File(path)
                    if(file.exists() && file.canRead()) {
                        try {
                            obj = Parser.objectMapper.readValue(file, type)
                            // Check for return type (hint) and transformer
                            if (obj != null && transformer != null) {
                                try{
                                    obj = transformer.transform(obj!!)
                                } catch (e: InvalidEntityException) {
                                    obj = null
                                }
                            }
                            // A Long.MAX_VALUE expiry means a file-backed entry never expires by
                            // time.
                            if (obj != null) ObjectCache.putCachedResult(path, obj, Long.MAX_VALUE)
                        } catch (e: IOException) { // IOException | JsonProcessingException
                            // JsonProcessingException extends IOException, so parse errors also
                            // land here.
                            e.printStackTrace()
                        }
                    }
                    val mainLooperHandler = Handler(Looper.getMainLooper())
                    val finalObj = obj
                    mainLooperHandler.post {
                    listener.onResponse(finalObj)
                    }
                }.start()
                // No sense hitting the listener with a null right away
            } else {
                var result:T? = null
                if (type.isAssignableFrom(cacheResult.data.javaClass)) {
                    result = type.cast(cacheResult.data)
                }
                listener.onResponse(result)
            }
        }

    /**
     * This is synchronous: on a miss the file is read and parsed on the calling thread. No
     * transformer is applied. A memory entry of another class yields null without falling back to
     * the file.
     */
    @JvmStatic
    fun <T> getCachedObject(path: String, type: Class<T>): T? {
        var result:T? = null
        val cacheResult = ObjectCache.getEntry(path)
        if (cacheResult == null) {
            // Synchronous read from the file at the path
            val file = File(path)
            if(file.exists() && file.canRead()) {
                try {
                    val obj = Parser.objectMapper.readValue(file, type)
                    if (obj != null) ObjectCache.putCachedResult(path, obj, Long.MAX_VALUE)
                    result = obj
                } catch (e: IOException) { // IOException | JsonProcessingException
                    e.printStackTrace()
                }
            }
        } else if (type.isAssignableFrom(cacheResult.data.javaClass)) {
            result = type.cast(cacheResult.data)
        }
        return result
    }

    val kMapper: ObjectMapper by lazy {
        jacksonObjectMapper()
    }

    /**
     * Lazily created Retrofit service for raw requests.
     */
    fun getGeneralService() = generalService ?: retrofit.create(GeneralService::class.java).also {
        // Cached after first use and kept by later calls, so a later setUp does not rebuild it.
        // There is no locking: concurrent first calls may each create one, and the last assignment
        // wins.
        generalService = it
    }

    /**
     * Load raw bytes of a URL and post result to the main thread.
     *
     * @param url A relative or absolute URL
     * @param listener The callback to receive the bytes or an exception
     * @return an interface accessor that can be used to cancel the call
     */
    @JvmStatic
    fun loadRawResult(url: String, caching: CachePolicy, listener: ContentRetrievalListener<ByteArray>): CancelableRequest {
        return loadRawResult(url, caching, listener,null)
    }

    /**
     * Load raw bytes of a URL and post result to the main thread.
     *
     * @param url A relative or absolute URL
     * @param listener The callback to receive the bytes or an exception
     * @param extraHeaders Additional request headers, if any
     * @return an interface accessor that can be used to cancel the call
     */
    @JvmStatic
    fun loadRawResult(url: String, caching: CachePolicy, listener: ContentRetrievalListener<ByteArray>, extraHeaders: Map<String, String>?): CancelableRequest {
        return maybeAddCancelableMainThreadRequest(retrofitInitializer, lastRequest) {
            loadRawResultInternal(url, caching, extraHeaders, listener)
        }.also {
            // Only the most recent request is kept, and any other CancelableRequest type clears
            // it.
            lastRequest = if (it is CancelableFutureTask) it else null
        }
    }

    private fun loadRawResultInternal(url: String, caching: CachePolicy, extraHeaders: Map<String, String>? = null, listener: ContentRetrievalListener<ByteArray>): CancelableRequest {
        // For STRICT_FRESHNESS and PREFER_FRESH this sends "public, max-age=300", because
        // getRequestHeaders converts DEFAULT_CACHE_LIFETIME from milliseconds to seconds.
        val call = getGeneralService().loadRaw(url, caching.getRequestHeaders(DEFAULT_CACHE_LIFETIME, extraHeaders))
        // A second, cache-only call (getRaw carries ANY_CACHED) is passed along with the network
        // call.
        return RawRetrofitRequest(
            call, caching, getGeneralService().getRaw(url), listener
        ).submit()
    }

    /**
     * The copy in filesDir is preferred. A file that fails to parse is deleted, so later calls use
     * the bundled raw resource. The resource is also used when fileName is null, the file is
     * missing, or the file parses to null.
     */
    @JvmStatic
    fun getUntyped(context: Context, fileName: String?, rawId: Int): Map<String, Any>? {
        var coreData: Map<String, Any>? = null
        try {
            if (fileName != null) {
                // Before setUp, filesDir is null and File treats fileName as a path on its own.
                val f = File(filesDir, fileName)
                if (f.exists() && f.canRead()) {
                    try {
                        coreData = Parser.untypedObjectMapper.readValue(f, object : TypeReference<Map<String, Any>?>() {})
                    } catch (e: IOException) {
                        // Presumably data is late/corrupt. Delete file and revert to local
                        if (!f.delete()) {
                            Log.d("ContentRetriever", "Failed to delete local file after parse error")
                        }
                        e.printStackTrace()
                        coreData = null
                    }
                }
            }
            if (coreData == null) { // Not stored in local file storage
                // An unknown rawId throws Resources.NotFoundException, which is not an IOException
                // and is not caught here.
                coreData = Parser.untypedObjectMapper.readValue(context.resources.openRawResource(rawId), object : TypeReference<Map<String, Any>?>() {})
            }
        } catch (e: IOException) {
            // The bundled resource could not be read either; null is returned
            e.printStackTrace()
        }
        return coreData
    }

    /**
     * Use Jackson to populate a single entity from a map
     * @return entity or null if mapping failed
     */
    @JvmStatic
    fun <T : Any> parseJsonEntityFromMapK(input: Map<String, Any?>?, targetClass: Class<T>?): T? {
        return kMapper.convertValue(input, targetClass)
    }

    /**
     * Write the content of an entity to the file system with a file name
     */
    suspend fun <T : Any?> writeConfig(applicationContext: Context, fileName: String, config: T ) {
        // Overwrites fileName under this context's filesDir, on Dispatchers.IO. Read it back with
        // readConfig(File(context.filesDir, fileName)).
        withContext(Dispatchers.IO) {
            kMapper.writeValue(File(applicationContext.filesDir, fileName), config)
        }
    }

    /**
     * Read a deserialized entity from file system file
     */
    suspend inline fun <reified T: Any?> readConfig(fromFile: File, on: CoroutineDispatcher = Dispatchers.IO): T = run {
        withContext(on) {
            // The reified T gives Jackson the full generic type, so generic containers keep their
            // element types. Jackson exceptions propagate to the caller.
            kMapper.readValue<T>(fromFile)
        }
    }

    /**
     * Read a deserialized entity from an input stream.
     * This is close to identical to the version for reading a file but it is a different signature.
     */
    suspend inline fun <reified T: Any?> readConfig(fromStream: InputStream, on: CoroutineDispatcher = Dispatchers.IO): T = run {
        withContext(on) {
            kMapper.readValue<T>(fromStream)
        }
    }

}
