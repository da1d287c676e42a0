package com.alravik.android.core_networking

import com.alravik.android.content.Transformer

/**
 * The base class representing a simple non-type-transforming API request.
 */
open class BasicContentApiRequest<T> : TypeTransformingContentApiRequest<T, T> {
    /**
     * @param key           The key used for caching.
     * @param cachePolicy   Whether to use the cache.
     * @param cacheLifetime How long to cache things, if [ContentRetriever.CachePolicy.writeCache]
     * is set.
     * @param type          The type of response that is expected.
     * @param siteCode      The site code.
     * @param apiKey        The API key.
     * @param url           The url to retrieve
     * @param query         The query.
     * @param listener      The retrieval listener.
     */
    constructor(
            key: String? = null,
            cachePolicy: ContentRetriever.CachePolicy,
            cacheLifetime: Long = 0,
            type: Class<T>,
            siteCode: String,
            apiKey: String,
            url: String,
            query: String,
            listener: ContentRetrievalListener<T>? = null,
            transformer: Transformer<T, T>? = null
                                                                                                     ) : super(key, cachePolicy, cacheLifetime, type, type, siteCode, apiKey, url, query,
                                                                                                               listener, transformer)
}
