package com.alravik.android.usat_content

import com.alravik.android.content.CancelableRequest
import com.alravik.android.content.Parser
import com.alravik.android.content.news.weather.entities.Location
import com.alravik.android.content.news.weather.entities.Weather
import com.alravik.android.content.news.weather.impl.LocationQueryResult
import com.alravik.android.content.news.weather.impl.WeatherFeed
import com.alravik.android.core_networking.ContentRetrievalListener
import com.alravik.android.core_networking.ContentRetriever
import java.io.IOException

/** Loads the weather feeds and location searches of the weather module. */
object UsatContent {

    @JvmStatic
    fun loadWeather(
        url: String,
        policy: ContentRetriever.CachePolicy,
        listener: ContentRetrievalListener<Weather>
    ): CancelableRequest = load(url, policy, listener) {
        Parser.objectMapper.readValue(it, WeatherFeed::class.java)
    }

    @JvmStatic
    fun loadWeatherSearchResults(url: String, listener: ContentRetrievalListener<Array<Location>>): CancelableRequest =
        load(url, ContentRetriever.CachePolicy.STRICT_FRESHNESS, listener) { bytes ->
            Parser.objectMapper.readValue(bytes, Array<LocationQueryResult>::class.java)
                .map { it as Location }.toTypedArray()
        }

    private fun <T> load(
        url: String,
        policy: ContentRetriever.CachePolicy,
        listener: ContentRetrievalListener<T>,
        parse: (ByteArray) -> T?
    ): CancelableRequest = ContentRetriever.loadRawResult(url, policy, object : ContentRetrievalListener<ByteArray> {
        override fun onResponse(result: ByteArray) {
            val parsed = try {
                parse(result) ?: throw IOException("Invalid response from $url")
            } catch (e: Exception) {
                listener.onError(e)
                return
            }
            listener.onResponse(parsed)
        }

        override fun onError(e: Exception) = listener.onError(e)
    })
}
