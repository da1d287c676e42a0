/*
 * Runs the app's RawRequest and CachingJacksonRequest through a Volley RequestQueue whose disk
 * cache is seeded for one URL and whose network always answers "network". Each test takes the
 * first result from a shared blocking queue, showing whether the cache or the network answered
 * under a given cache policy. The last test submits to the app's own queue against the server
 * StubServerProcess starts.
 */
package com.alravik.android.content

import android.os.Looper
import com.alravik.android.core_networking.ContentRetrievalListener
import com.alravik.android.core_networking.ContentRetriever.CachePolicy
import com.alravik.android.core_networking.ObjectCache
import com.alravik.android.news.StubServerProcess
import com.android.volley.Cache
import com.android.volley.ExecutorDelivery
import com.android.volley.Network
import com.android.volley.NetworkResponse
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.toolbox.DiskBasedCache
import java.io.File
import java.util.concurrent.Executor
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The older requests' cache policies as Volley (the patched one, stubs/java/com/android/volley) carries them out. */
@RunWith(RobolectricTestRunner::class)
class VolleyCacheRulesTest {
    @get:Rule val folder = TemporaryFolder()
    private val url = "http://127.0.0.1:8089/volley-cache-rules"
    /**
     * Results and errors from every listener land here; each test takes only the first one within
     * a timeout.
     */
    private val delivered = LinkedBlockingQueue<Any>()

    /** Volley over a cache holding [body] for [url] (stale or fresh) and a network that answers "network"; delivery on its threads. */
    private fun queueWithCached(body: String, stale: Boolean): RequestQueue {
        val cache = DiskBasedCache(folder.newFolder())
        // A softTtl of 0 makes the entry need refreshing while its ttl keeps it unexpired;
        // Long.MAX_VALUE for both makes it fresh.
        cache.put(url, Cache.Entry().apply { data = body.toByteArray(); softTtl = if (stale) 0 else Long.MAX_VALUE; ttl = Long.MAX_VALUE })
        // One network thread, and the executor runs each delivery inline on the delivering thread,
        // so no main looper has to be idled.
        return RequestQueue(cache, Network { NetworkResponse("network".toByteArray()) }, 1, ExecutorDelivery(Executor { it.run() }))
            .apply { start() }
    }

    private fun <T> listener() = object : ContentRetrievalListener<T> {
        // Byte array results become strings so they compare with plain text.
        override fun onResponse(result: T) { delivered.put(if (result is ByteArray) String(result) else result as Any) }
        override fun onError(e: Exception) { delivered.put(e) }
    }

    /**
     * The queue is stopped even when polling times out, in which case null comes back after ten
     * seconds.
     */
    private fun firstDelivered(queue: RequestQueue, request: Request<*>): Any? =
        try { queue.add(request); delivered.poll(10, TimeUnit.SECONDS) } finally { queue.stop() }

    @Test
    fun aPolicyThatDoesNotReadTheCacheGoesToTheNetworkAlthoughTheCacheHoldsTheUrl() {
        val request = RawRequest(url, CachePolicy.REFRESH, 60_000, listener<ByteArray>())
        assertEquals("network", firstDelivered(queueWithCached("cache", stale = false), request))
    }

    @Test
    fun strictFreshnessHoldsAStaleEntryBackAndWaitsForTheNetwork() {
        val request = RawRequest(url, CachePolicy.STRICT_FRESHNESS, 60_000, listener<ByteArray>())
        assertEquals("network", firstDelivered(queueWithCached("cache", stale = true), request))
    }

    @Test
    fun aResponseFromTheCacheIsMarkedCachedSoTheParsedObjectIsReused() {
        val parsed = mapOf("from" to "object cache")
        // The object cache already holds a parsed map for the URL; assertSame proves the request
        // returned that instance instead of parsing the Volley cache body.
        ObjectCache.addEntry(url, parsed, 0)
        try {
            val request = CachingJacksonRequest.Builder<Any, Any>(url, Any::class.java)
                .withCaching(CachePolicy.PREFER_FRESH, 60_000).withListener(listener<Any>()).build()
            assertSame(parsed, firstDelivered(queueWithCached("{\"from\":\"volley cache\"}", stale = false), request))
        } finally {
            ObjectCache.removeEntry(url)
        }
    }

    @Test
    fun theAppsQueueGetsItsAnswerFromTheServer() {
        StubServerProcess.start()
        RawRequest("http://127.0.0.1:${StubServerProcess.PORT}/images/p1.png", CachePolicy.UNCACHED, 0, listener<ByteArray>()).submit()
        var answer: Any? = null
        // The main looper is idled between polls, for up to 100 polls of 100 ms, about ten seconds
        // in all.
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            answer = answer ?: delivered.poll(100, TimeUnit.MILLISECONDS)
        }
        // The served image bytes, read as a string, must equal the server's file.
        assertEquals(String(File("stubs/server/data/images/p1.png").readBytes()), answer)
    }
}
