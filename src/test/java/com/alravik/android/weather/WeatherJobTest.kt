/*
 * Exercises the weather screens against a server process destroyed in finally blocks, and the two
 * forecast adapters on their own. The first test opens the weather link and waits for the default
 * location's city. The second grants location, enables GPS, opens the locations screen in
 * add-current-location mode, simulates a fix, and expects the served city as the first entry. The
 * adapter tests build each row through onCreateViewHolder and onBindViewHolder with no ad
 * configuration and compare the bound texts with the input list.
 */
package com.alravik.android.weather

import android.Manifest
import android.content.Intent
import android.location.LocationManager
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alravik.android.content.news.weather.entities.Weather
import com.alravik.android.news.StubServerProcess
import com.alravik.android.news.AppDriver
import com.alravik.android.utils.ReportingService
import com.alravik.android.weather.adapter.WeatherHoursAdapter
import com.alravik.android.weather.adapter.WeatherTenDaysAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The weather link opens ActivityWeather with the served forecast of the default location. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class WeatherJobTest {
    @Test
    fun weatherLinkShowsTheLocationsForecast() {
        val server = StubServerProcess.start()
        try {
            // Waits for both the activity class and the city name, since the forecast comes from
            // the server.
            val activity = AppDriver.start(AppDriver.link("/weather"), until = "ActivityWeather", text = "New York")
            assertEquals("ActivityWeather", activity.javaClass.simpleName)
            val texts = AppDriver.texts(activity)
            assertTrue(texts.toString(), "New York" in texts)
        } finally {
            server.destroy()
        }
    }

    /** With location allowed, adding the current location adds the place served for the device's position. */
    @Test
    fun addCurrentLocationAddsThePlaceOfThePosition() {
        val server = StubServerProcess.start()
        try {
            // Both location permissions are granted before the activity starts.
            shadowOf(AppDriver.app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
            val locationManager = shadowOf(AppDriver.app.getSystemService(LocationManager::class.java))
            // Location and the GPS provider have to be enabled for the simulated fix to be
            // delivered.
            locationManager.setLocationEnabled(true)
            locationManager.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
            // The extra opens the locations screen directly in add-current-location mode.
            val activity = AppDriver.start(Intent(AppDriver.app, ActivityWeatherLocations::class.java).putExtra(
                ActivityWeatherLocations.JUMP_TO_MODE_TAG, ActivityWeatherLocations.JUMP_TO_ADD_CURRENT_LOCATION), seconds = 2)
            // single() fails unless exactly one FragmentWeatherLocations is attached.
            val list = (activity as ActivityWeatherLocations).supportFragmentManager.fragments
                .filterIsInstance<FragmentWeatherLocations>().single().listAdapter!!
            // The list is still empty before any position arrives.
            assertEquals(0, list.count)
            locationManager.simulateLocation(android.location.Location(LocationManager.GPS_PROVIDER)
                .apply { latitude = 40.71; longitude = -74.01; time = System.currentTimeMillis() })
            // Lets the app run so the place lookup for the position can finish and fill the list.
            AppDriver.follow(seconds = 3)
            assertEquals("New York", (list.getItem(0) as com.alravik.android.content.news.weather.entities.Location).city)
        } finally {
            server.destroy()
        }
    }

    /**
     * A reporting service that does nothing, so the adapters can be built without real logging.
     */
    private val reporting = object : ReportingService {
        override fun log(message: String?) {}
        override fun record(throwable: Throwable?) {}
    }

    /** The text of view [id] in each row of [adapter], bound as the list binds it. */
    private fun rows(adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>, id: Int): List<String> {
        // Only gives onCreateViewHolder a parent; the rows are never attached to it.
        val parent = FrameLayout(AppDriver.app)
        // Each position gets its own holder, created with that position's view type, so an ad row
        // would appear as an extra entry.
        return (0 until adapter.itemCount).map { position ->
            val holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(position))
            adapter.onBindViewHolder(holder, position)
            holder.itemView.findViewById<TextView>(id).text.toString()
        }
    }

    /** Without an ad configuration there is no ad row, and each served hour is shown once, in order. */
    @Test
    fun hoursWithoutAdConfigShowEachHourOnce() {
        // Six times, "0:00" to "5:00".
        val times = (0 until 6).map { "$it:00" }
        val adapter = WeatherHoursAdapter(AppDriver.app, null, null,
            times.map { WeatherHoursAdapter.WeatherHoursItemModel(it, 0, "70", "0") },
            Weather.TempPreference.FAHRENHEIT, false, null, null, null, reporting)
        // Equality checks count and order together, so a duplicate, a reordering or an extra row
        // all fail.
        assertEquals(times, rows(adapter, R.id.weather_hours_item_time))
    }

    /** Without an ad configuration there is no ad row, and each served day is shown once, in order. */
    @Test
    fun daysWithoutAdConfigShowEachDayOnce() {
        // Six dates, "Jan 01" to "Jan 06".
        val dates = (1..6).map { "Jan 0$it" }
        val adapter = WeatherTenDaysAdapter(AppDriver.app, null, null,
            dates.map { WeatherTenDaysAdapter.WeatherTenDaysItemModel("MON", it, 0, "70", "50") },
            Weather.TempPreference.FAHRENHEIT, false, null, null, null, reporting)
        // Compares the bound date texts with the input, which proves one row per day in the served
        // order.
        assertEquals(dates, rows(adapter, R.id.weather_ten_days_item_date))
    }
}
