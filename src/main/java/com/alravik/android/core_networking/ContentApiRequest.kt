/*
 * Turns a retrieved response into the requested type, through a transformer or a checked cast, and
 * stores it in ObjectCache when the policy writes the cache, with an expiration from
 * cacheExpiration.
 */
package com.alravik.android.core_networking

import com.alravik.android.content.Transformer
import com.alravik.android.exceptions.InvalidEntityException

private const val GRAPHQL_CONTENT_TYPE = "application/graphql"
private const val NOT_MODIFIED = 304

private const val LOG_TAG = "ContentApi_profiling"
private const val debugProfiling = false

/*
 * This accounts for roll-over for caching that is enabled as the lifetime approaches
 * Long.MAX_VALUE.
 */
fun cacheExpiration(cacheLifetime: Long): Long {

    val availableCacheDuration = System.currentTimeMillis() + cacheLifetime

    // If currentTimeMillis plus a lifetime near Long.MAX_VALUE wraps around to a negative sum, the
    // sum falls below cacheLifetime and the lifetime itself becomes the expiration.
    return if (availableCacheDuration < cacheLifetime) {
        // override the result, since we must be up against the
        // lifetime space limitations.
        cacheLifetime
    } else {
        availableCacheDuration
    }
}

@Throws(InvalidEntityException::class)
fun <IntermediateType, T> determineResult(response: IntermediateType, key: String?, cachePolicy: ContentRetriever.CachePolicy, cacheLifetime: Long, existingEntryExpiration: Long?, type: Class<T>, transformer: Transformer<IntermediateType, T>?): T? {

    val returnResult: Any?

    if(transformer != null) {
        returnResult = transformer.transform(response)
    } else if (type.isAssignableFrom(response!!.javaClass) && type.cast(response) != null) {
        returnResult = type.cast(response)!!
    } else {
        throw InvalidEntityException("No transformer; cannot cast " + response.javaClass.name + " to " + type.name)
    }

    // An existing entry's expiration is kept unchanged; only a new entry gets now plus the
    // lifetime.
    val expires = if (existingEntryExpiration == null) cacheExpiration(cacheLifetime) else existingEntryExpiration.toLong()

    // Map results and requests without a key are never cached.
    if (cachePolicy.writeCache() && key != null && type != Map::class.java && returnResult != null) {
        ObjectCache.putCachedResult(key, returnResult, expires)
    }

    @Suppress("UNCHECKED_CAST")
    return returnResult as T?
}
