package com.alravik.android.weather

import com.alravik.android.news.StubServerProcess
import com.alravik.android.news.AppDriver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The weather link opens ActivityWeather with the served forecast of the default location. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class WeatherJobTest {
    @Test
    fun weatherLinkShowsTheLocationsForecast() {
        val server = StubServerProcess.start()
        try {
            val activity = AppDriver.start(AppDriver.link("/weather"), until = "ActivityWeather", text = "New York")
            assertEquals("ActivityWeather", activity.javaClass.simpleName)
            val texts = AppDriver.texts(activity)
            assertTrue(texts.toString(), "New York" in texts)
        } finally {
            server.destroy()
        }
    }
}
