/*
 * Drives WeatherLoaderMultiLocation against the process StubServerProcess starts, checking which
 * requested location ids come back with a forecast. ContentRetriever is configured before each
 * test, and the process is destroyed after it. The load helper starts a loader with
 * STRICT_FRESHNESS and runs the main looper until a listener callback fires or ten seconds pass.
 */
package com.alravik.android.weather

import android.content.Context
import android.os.Looper
import com.alravik.android.content.news.weather.entities.Location
import com.alravik.android.content.news.weather.entities.Weather
import com.alravik.android.core_networking.ContentRetriever
import com.alravik.android.core_networking.ContentRetrieverData
import com.alravik.android.news.StubServerProcess
import com.alravik.android.news.di.WeatherUrlProducerImpl
import com.alravik.android.weather.utils.WeatherLoaderMultiLocation
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit

/** The weather screen's forecasts, loaded from the stand-in server through the weather URL producer. */
@RunWith(RobolectricTestRunner::class)
class WeatherLoaderMultiLocationTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private lateinit var server: Process

    @Before
    fun setUp() {
        server = StubServerProcess.start()
        val client = OkHttpClient()
        val retrofit = Retrofit.Builder().baseUrl("http://127.0.0.1/").client(client).build()
        ContentRetriever.setUp(ContentRetrieverData(retrofit, null, context.filesDir, retrofit, client, "test"))
    }

    @After
    fun tearDown() = server.destroy()

    /**
     * Returns both results as they stand when the wait ends; both are null if no callback fired
     * within ten seconds.
     */
    private fun load(vararg ids: String): Pair<Map<String, Weather>?, Exception?> {
        var data: Map<String, Weather>? = null
        var error: Exception? = null
        // Each id becomes a Location with the id as its last argument, so load("1") builds one
        // location named City 1.
        WeatherLoaderMultiLocation.Builder(context)
            .withLocations(ids.map { Location.createLocation("City $it", "", "", it) }, WeatherUrlProducerImpl())
            .build()
            .load(ContentRetriever.CachePolicy.STRICT_FRESHNESS, object : WeatherLoaderMultiLocation.WeatherLoaderMultiLocationListener {
                override fun updateWeather(weatherData: Map<String, Weather>) { data = weatherData }
                override fun onWeatherError(e: Exception) { error = e }
            })
        // Idling runs work queued on the main looper, and the 20 ms sleep lets other threads
        // progress between passes.
        val end = System.currentTimeMillis() + 10_000
        while (data == null && error == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return data to error
    }

    @Test
    fun servedLocationsGetTheirForecast() {
        // Only 349727 is expected back, so the unserved id 1 must be dropped rather than fail the
        // whole load.
        val (data, _) = load("349727", "1")
        assertEquals(setOf("349727"), data!!.keys)
        val weather = data.getValue("349727")
        assertEquals(5, weather.dailyForecasts.size)
        assertEquals(3, weather.currentConditions.weatherIcon)
    }

    @Test
    fun noServedLocationReportsAnError() {
        // With only an unserved id, the loader is expected to call onWeatherError and never
        // updateWeather.
        val (data, error) = load("1")
        assertEquals(null, data)
        assertNotNull(error)
    }
}
