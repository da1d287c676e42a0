/*
 * Attaches a WeatherContentView to a started activity's content frame and binds it with locations
 * and a weather map built from JSON. Each bind idles the main looper, so posted work runs before
 * the asserts, and the header callback's latest value is kept in header. One test checks that an
 * empty location list gives a null header title. The other checks that a later bind replaces the
 * temperature shown by an earlier one.
 */
package com.alravik.android.news.features.front.view

import android.os.Looper
import android.view.ViewGroup
import android.widget.TextView
import com.alravik.android.content.news.weather.entities.Location
import com.alravik.android.content.news.weather.entities.Weather
import com.alravik.android.content.news.weather.impl.WeatherFeed
import com.alravik.android.news.R
import com.alravik.android.news.features.base.news.modules.model.SectionData
import com.alravik.android.news.settings.test_options.urls_recap.UrlsRecapActivity
import com.fasterxml.jackson.databind.ObjectMapper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The front's weather module, shown in a window and bound as the weather view binds it. */
@RunWith(RobolectricTestRunner::class)
class WeatherContentViewTest {
    /**
     * UrlsRecapActivity serves only as a host; setup brings it to the resumed state, so the view
     * gets a window.
     */
    private val activity = Robolectric.buildActivity(UrlsRecapActivity::class.java).setup().get()
    private val view = WeatherContentView(activity).also { activity.findViewById<ViewGroup>(android.R.id.content).addView(it) }
    /**
     * The keys "1" and "2" in the weather maps below match the last argument given here.
     */
    private val locations = listOf(Location.createLocation("Albany", "", "", "1"), Location.createLocation("Boston", "", "", "2"))
    /**
     * Set by each bind's callback, and stays null until a bind delivers a header.
     */
    private var header: SectionData? = null

    /**
     * Parses a WeatherFeed with Jackson; only the current temperature varies, passed as a string,
     * while the one-day forecast and the empty hourly list stay fixed.
     */
    private fun weather(temperature: Int): Weather = ObjectMapper().readValue("""{"currentConditions": {"temperature": "$temperature", "weatherIcon": 3},
        "forecast": {"day": [{"Date": "2025-06-02T07:00:00-04:00", "Temperature": {"Maximum": {"Value": 78}, "Minimum": {"Value": 61}},
        "Day": {"Icon": 3}, "Night": {"Icon": 35}}], "hourly": {"hour": []}}}""", WeatherFeed::class.java)

    private fun bind(locations: List<Location>, weather: Map<String, Weather>) {
        view.setData(locations, 0, 1, weather, false, 0, null) { header = it }
        // Idling the main looper runs anything the bind posted before the test reads the header or
        // the text.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun noLocationsGiveNoHeaderTitle() {
        bind(emptyList(), emptyMap())
        // header!! fails the test outright if the callback never ran.
        assertNull(header!!.title)
    }

    @Test
    fun aSecondBindShowsItsOwnWeather() {
        bind(locations, mapOf("1" to weather(50), "2" to weather(50)))
        // Both locations get the same temperature in each bind, so whichever location is shown,
        // the text must read 72 rather than the first bind's 50.
        bind(locations, mapOf("1" to weather(72), "2" to weather(72)))
        assertEquals("72", view.findViewById<TextView>(R.id.current_temperature_text_view).text.toString())
    }
}
