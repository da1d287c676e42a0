package com.alravik.android.core_networking

import android.util.LruCache

/** In-memory cache of parsed entities keyed by URL or path, each with its expiry time. */
object ObjectCache {

    class Entry @JvmOverloads constructor(@JvmField val data: Any, @JvmField var softTtl: Long = Long.MAX_VALUE) {
        fun refreshNeeded() = softTtl < System.currentTimeMillis()
    }

    private val cache = LruCache<String, Entry>(200)

    @JvmStatic
    fun <T> getObjectCache(): LruCache<String, Entry> = cache

    @JvmStatic
    fun getEntry(key: String): Entry? = cache.get(key)

    @JvmStatic
    @JvmOverloads
    fun addEntry(key: String, value: Any, ttl: Long = Long.MAX_VALUE) {
        cache.put(key, Entry(value, ttl))
    }

    @JvmStatic
    fun removeEntry(key: String) {
        cache.remove(key)
    }

    /**
     * Without a policy any entry is returned however old. With one, nothing is read unless the
     * policy reads the cache, and a stale entry only when it allows stale reads.
     */
    @JvmStatic
    @JvmOverloads
    @Suppress("UNCHECKED_CAST")
    fun <T> getCachedResult(key: String, cachePolicy: ContentRetriever.CachePolicy? = null): T? {
        val entry = cache.get(key) ?: return null
        if (cachePolicy != null && (!cachePolicy.readCache() || (entry.refreshNeeded() && !cachePolicy.staleRead()))) return null
        return entry.data as T?
    }

    @JvmStatic
    fun putCachedResult(key: String, value: Any, expiration: Long) {
        cache.put(key, Entry(value, expiration))
    }

    @JvmStatic
    fun updateCachedResult(key: String, expiration: Long) {
        cache.get(key)?.softTtl = expiration
    }

    @JvmStatic
    fun clear() = cache.evictAll()
}
