/*
 * Fetches content feeds as raw bytes through ContentRetriever and parses each with the shared
 * Jackson mapper into its entity type. Every public loader funnels through load, which turns a
 * null parse or a thrown exception into the listener's onError. Only the weather loader writes its
 * parsed result into ObjectCache, and getWeather reads it back by the same URL.
 */
package com.alravik.android.usat_content

import com.alravik.android.content.CancelableRequest
import com.alravik.android.content.Parser
import com.alravik.android.content.entities.sports.Scores
import com.alravik.android.content.impl.sports.ScoresFeed
import com.alravik.android.content.news.coachespoll.entities.CoachesPoll
import com.alravik.android.content.news.coachespoll.impl.CoachesPollImpl
import com.alravik.android.content.news.nativescores.entities.LeagueFavorites
import com.alravik.android.content.news.nativescores.entities.Leagues
import com.alravik.android.content.news.nativescores.entities.NativeScores
import com.alravik.android.content.news.nativescores.entities.TopicTag
import com.alravik.android.content.news.nativescores.impl.LeagueFavoritesImpl
import com.alravik.android.content.news.nativescores.impl.LeaguesImpl
import com.alravik.android.content.news.nativescores.impl.NativeScoresImpl
import com.alravik.android.content.news.nativescores.impl.TopicTagImpl
import com.alravik.android.content.news.snapshots.entities.SnapShotQuestion
import com.alravik.android.content.news.snapshots.entities.Snapshots
import com.alravik.android.content.news.snapshots.impl.QuestionFeedImpl
import com.alravik.android.content.news.snapshots.impl.SnapshotFeed
import com.alravik.android.content.news.weather.entities.Location
import com.alravik.android.content.news.weather.entities.Weather
import com.alravik.android.content.news.weather.impl.LocationQueryResult
import com.alravik.android.content.news.weather.impl.WeatherFeed
import com.alravik.android.core_networking.ContentRetrievalListener
import com.alravik.android.core_networking.ContentRetriever
import com.alravik.android.core_networking.ObjectCache
import java.io.IOException

/** Loads the weather feeds and location searches of the weather module, and the sports scores. */
object UsatContent {

    @JvmStatic
    fun loadWeather(
        url: String,
        policy: ContentRetriever.CachePolicy,
        listener: ContentRetrievalListener<Weather>
    ): CancelableRequest = load(url, policy, listener) {
        // The parsed feed is cached under its URL only when the policy writes to the cache, so an
        // uncached load leaves any earlier entry in place for getWeather.
        Parser.objectMapper.readValue(it, WeatherFeed::class.java)
            ?.also { weather -> if (policy.writeCache()) ObjectCache.addEntry(url, weather) }
    }

    /** The weather last loaded from [url] with a caching policy, or null when none is held. */
    @JvmStatic
    fun getWeather(url: String): Weather? = ObjectCache.getCachedResult<Any>(url) as? Weather

    /**
     * Searches are always loaded under STRICT_FRESHNESS. Each result is upcast to Location, and an
     * empty JSON array yields an empty array rather than an error. A JSON null body fails inside
     * map, and load reports that failure through onError.
     */
    @JvmStatic
    fun loadWeatherSearchResults(url: String, listener: ContentRetrievalListener<Array<Location>>): CancelableRequest =
        load(url, ContentRetriever.CachePolicy.STRICT_FRESHNESS, listener) { bytes ->
            Parser.objectMapper.readValue(bytes, Array<LocationQueryResult>::class.java)
                .map { it as Location }.toTypedArray()
        }

    /**
     * Unlike loadWeather, this writes no ObjectCache entry; any caching rests on the policy handed
     * to ContentRetriever.
     */
    @JvmStatic
    fun loadNativeScores(
        url: String,
        policy: ContentRetriever.CachePolicy,
        listener: ContentRetrievalListener<NativeScores>
    ): CancelableRequest = load(url, policy, listener) {
        Parser.objectMapper.readValue(it, NativeScoresImpl::class.java)
    }

    /** An older scores feed (content/impl/sports). */
    @JvmStatic
    fun loadScores(
        url: String,
        policy: ContentRetriever.CachePolicy,
        listener: ContentRetrievalListener<Scores>
    ): CancelableRequest = load(url, policy, listener) {
        Parser.objectMapper.readValue(it, ScoresFeed::class.java)
    }

    /** The coaches poll named by [url]. */
    @JvmStatic
    fun loadCoachesPoll(
        url: String,
        policy: ContentRetriever.CachePolicy,
        listener: ContentRetrievalListener<CoachesPoll>
    ): CancelableRequest = load(url, policy, listener) {
        Parser.objectMapper.readValue(it, CoachesPollImpl::class.java)
    }

    /**
     * Parses into LeaguesImpl and hands it to the listener as Leagues; the same pattern holds for
     * each typed loader below.
     */
    @JvmStatic
    fun loadLeagues(
        url: String,
        policy: ContentRetriever.CachePolicy,
        listener: ContentRetrievalListener<Leagues>
    ): CancelableRequest = load(url, policy, listener) {
        Parser.objectMapper.readValue(it, LeaguesImpl::class.java)
    }

    @JvmStatic
    fun loadLeagueFavorites(
        url: String,
        policy: ContentRetriever.CachePolicy,
        listener: ContentRetrievalListener<LeagueFavorites>
    ): CancelableRequest = load(url, policy, listener) {
        Parser.objectMapper.readValue(it, LeagueFavoritesImpl::class.java)
    }

    @JvmStatic
    fun loadTeamTag(
        url: String,
        policy: ContentRetriever.CachePolicy,
        listener: ContentRetrievalListener<TopicTag>
    ): CancelableRequest = load(url, policy, listener) {
        Parser.objectMapper.readValue(it, TopicTagImpl::class.java)
    }

    /**
     * Snapshot feeds take the caller's policy, while question results and votes below are forced
     * to UNCACHED.
     */
    @JvmStatic
    fun loadSnapShots(
        url: String,
        policy: ContentRetriever.CachePolicy,
        listener: ContentRetrievalListener<Snapshots>
    ): CancelableRequest = load(url, policy, listener) {
        Parser.objectMapper.readValue(it, SnapshotFeed::class.java)
    }

    /** The current results of a snapshot question. */
    @JvmStatic
    fun getSnapShotResults(url: String, listener: ContentRetrievalListener<SnapShotQuestion>): CancelableRequest =
        load(url, ContentRetriever.CachePolicy.UNCACHED, listener) {
            // Uses the same parser and UNCACHED policy as voteSnapShots, so both hand the listener
            // a QuestionFeedImpl.
            Parser.objectMapper.readValue(it, QuestionFeedImpl::class.java)
        }

    /** Sends the vote named by [url]; the reply holds the question's results with the vote. */
    @JvmStatic
    fun voteSnapShots(url: String, listener: ContentRetrievalListener<SnapShotQuestion>): CancelableRequest =
        load(url, ContentRetriever.CachePolicy.UNCACHED, listener) {
            Parser.objectMapper.readValue(it, QuestionFeedImpl::class.java)
        }

    /**
     * Wraps the caller's typed listener in a byte listener, so the typed listener gets exactly one
     * call for each retriever callback.
     */
    private fun <T> load(
        url: String,
        policy: ContentRetriever.CachePolicy,
        listener: ContentRetrievalListener<T>,
        parse: (ByteArray) -> T?
    ): CancelableRequest = ContentRetriever.loadRawResult(url, policy, object : ContentRetrievalListener<ByteArray> {
        override fun onResponse(result: ByteArray) {
            // Both a parse exception and a null result go to onError, and the early return keeps
            // onResponse from also firing. onResponse runs outside the try, so an exception thrown
            // by the listener itself is not reported back through onError.
            val parsed = try {
                // A null from parse becomes an IOException whose message names the URL.
                parse(result) ?: throw IOException("Invalid response from $url")
            } catch (e: Exception) {
                listener.onError(e)
                return
            }
            listener.onResponse(parsed)
        }

        // Transport errors pass through unchanged, without being wrapped.
        override fun onError(e: Exception) = listener.onError(e)
    })
}
