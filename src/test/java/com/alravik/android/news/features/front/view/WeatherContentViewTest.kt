package com.alravik.android.news.features.front.view

import android.os.Looper
import android.view.ViewGroup
import com.alravik.android.content.news.weather.entities.Location
import com.alravik.android.content.news.weather.entities.Weather
import com.alravik.android.news.features.base.news.modules.model.SectionData
import com.alravik.android.news.settings.test_options.urls_recap.UrlsRecapActivity
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The front's weather module, shown in a window and bound as the weather view binds it. */
@RunWith(RobolectricTestRunner::class)
class WeatherContentViewTest {
    private val activity = Robolectric.buildActivity(UrlsRecapActivity::class.java).setup().get()
    private val view = WeatherContentView(activity).also { activity.findViewById<ViewGroup>(android.R.id.content).addView(it) }
    private var header: SectionData? = null

    private fun bind(locations: List<Location>, weather: Map<String, Weather>) {
        view.setData(locations, 0, 1, weather, false, 0, null) { header = it }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun noLocationsGiveNoHeaderTitle() {
        bind(emptyList(), emptyMap())
        assertNull(header!!.title)
    }
}
