/*
 * Hosts a WeatherContentView and feeds it the locations to show, the selected page and the weather
 * fetched for them. setData stores callbacks and layout values, then runs updateWeather. That
 * method first redisplays the current state, then builds the location list, putting the last live
 * location first when location permission is granted. Only if that list changed does it start a
 * multi-location load with this view as listener. Load results are merged into weatherDataMap and
 * redisplayed, and a load error redisplays what is already held. Nothing is shown until setData
 * supplies onUpdateSectionHeader.
 */
package com.alravik.android.news.features.base.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.alravik.android.configuration.IApplicationConfiguration
import com.alravik.android.content.news.articles.NewsContent
import com.alravik.android.content.news.weather.entities.Location
import com.alravik.android.content.news.weather.entities.Weather
import com.alravik.android.core_networking.ContentRetriever
import com.alravik.android.euclid_repository.IPreferencesRepository
import com.alravik.android.news.R
import com.alravik.android.news.features.base.analytics.AnalyticsUtility
import com.alravik.android.news.features.base.news.SectionNewsListFragment
import com.alravik.android.news.features.base.news.modules.model.SectionData
import com.alravik.android.news.features.configuration.ApplicationConfiguration
import com.alravik.android.news.features.front.view.WeatherContentView
import com.alravik.android.news.features.local_storage.PreferencesManager
import com.alravik.android.utils.NavigationTransformer
import com.alravik.android.utils.PermissionsUtility
import com.alravik.android.weather.WeatherUtility
import com.alravik.android.weather.utils.IWeatherUrlProducer
import com.alravik.android.weather.utils.WeatherLoaderMultiLocation

/**
 * The weather view is a view composed of various weather view type. (NOT Compose!)
 */
class WeatherView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr), WeatherLoaderMultiLocation.WeatherLoaderMultiLocationListener {
    /**
     * Accumulates weather across loads, keyed as the loader reports it; entries are added or
     * overwritten here but never removed.
     */
    private val weatherDataMap: MutableMap<String, Weather> = HashMap()
    private var selectedPage: Int = 0
    private var weatherUrlProducer: IWeatherUrlProducer? = null
    private var weatherContentView: WeatherContentView? = null
    private var sectionNewsListClickListener: SectionNewsListFragment.SectionNewsListClickListener? = null
    /**
     * The last accepted list; null until the first one is stored. Each newly built list is
     * compared against it to decide whether to reload.
     */
    private var locations: List<Location>? = null
    private var modulePosition: Int? = null
    private var isAdaptive: Boolean? = null
    private var itemWidth: Int? = null
    private var preferencesRepository: IPreferencesRepository? = null
    private var onUpdateSectionHeader: ((SectionData) -> Unit)? = null

    /**
     * When true, a changed location list is stored and displayed without starting a load.
     */
    private var weatherForced: Boolean = false

    init {
        val weatherContentView = WeatherContentView(context)
        addView(weatherContentView)
        this.weatherContentView = weatherContentView
        weatherContentView.setOnClickListener {
            AnalyticsUtility.gaWeatherLocationModule(it.context)
            // The click is forwarded only when the navigation config has a module named weather;
            // the analytics event is sent either way.
            val navigation = NewsContent.getNavigation(context, R.raw.nav_config, NavigationTransformer())
            val weatherModule = navigation.getModuleByName(WEATHER)
            if (weatherModule != null) {
                sectionNewsListClickListener?.onWeatherClicked()
            }
        }
    }

    fun setData(
        sectionNewsListClickListener: SectionNewsListFragment.SectionNewsListClickListener?,
        weatherUrlProducer: IWeatherUrlProducer?,
        preferencesRepository: IPreferencesRepository?,
        /**
         * The position of the module within the feed.
         * Null if there is no module such as single article screen.
         * */
        modulePosition: Int?,
        /**
         * Adaptive for weather config means adaptive + bottom
         * */
        isAdaptive: Boolean,
        itemWidth: Int,
        onUpdateSectionHeader: (SectionData) -> Unit,
    ) {
        this.sectionNewsListClickListener = sectionNewsListClickListener
        this.weatherUrlProducer = weatherUrlProducer
        this.preferencesRepository = preferencesRepository
        this.modulePosition = modulePosition
        this.isAdaptive = isAdaptive
        this.itemWidth = itemWidth
        this.onUpdateSectionHeader = onUpdateSectionHeader

        // Every call reruns updateWeather, but a reload happens only when the location list
        // differs from the last one.
        updateWeather()
    }

    private fun updateWeather() {
        // Select the first page when location permission is granted and no page is selected yet
        if (PermissionsUtility.hasLocationPermissions(
                context
            ) && !PreferencesManager.containsSelectedWeatherLocation(context)
        ) {
            // Page 0 is where a stored live location is placed further down.
            PreferencesManager.setSelectedWeatherLocation(context, 0)
        }
        selectedPage = PreferencesManager.getSelectedWeatherLocation(context)

        // Immediately display what is currently known right away
        displayWeather()
        var locations = WeatherUtility.getCurrentLocations(
            ApplicationConfiguration.getAppConfig(context) as IApplicationConfiguration,
            preferencesRepository
        )
        if (PermissionsUtility.hasLocationPermissions(context)) {
            val liveWeatherLocation = PreferencesManager.getLastLiveWeatherLocation(context)
            if (liveWeatherLocation != null) {
                // For example, two configured locations plus a stored live location give a
                // three-item list with the live one at index 0.
                val locationsList = ArrayList<Location>(locations.size + 1)
                locationsList.add(liveWeatherLocation)
                locationsList.addAll(locations)
                locations = locationsList
            }
        }
        // Only update if the location list has changed
        if (WeatherUtility.isLocationListChanged(this.locations, locations)) {
            this.locations = locations
            // An empty list is stored and displayed without loading, which sends displayWeather to
            // the empty state.
            if (weatherForced || locations.isEmpty()) {
                displayWeather()
                return
            }
            // Results come back through the updateWeather(Map) and onWeatherError overrides, not
            // through the private no-argument updateWeather.
            WeatherLoaderMultiLocation.Builder(context)
                .withLocations(locations, weatherUrlProducer)
                .build()
                .load(ContentRetriever.CachePolicy.PREFER_FRESH, this)
        }
    }

    private fun displayWeather() {
        // Fields are copied to locals so the null checks below can smart-cast them.
        val weatherContentView = this.weatherContentView
        val locations = this.locations
        val onUpdateSectionHeader = this.onUpdateSectionHeader
        // onUpdateSectionHeader is null until setData runs, so this returns early until then.
        if (weatherContentView == null || onUpdateSectionHeader == null) {
            return
        }
        // Show the empty state if no weather listing location is selected and
        // location permission has not yet been requested, or there are no locations.
        if (
            (
                !PreferencesManager.containsSelectedWeatherLocation(context) &&
                    !com.alravik.android.content.utils.prefs.PreferencesManager.getLocationPermissionRequested(context)
                ) ||
            locations.isNullOrEmpty()
        ) {
            weatherContentView.showEmptyState(onUpdateSectionHeader)
            return
        }
        // toMap hands over a copy, so later merges into weatherDataMap do not change what the
        // content view already holds. A null modulePosition becomes 0.
        weatherContentView.setData(
            locations,
            modulePosition ?: 0,
            selectedPage,
            weatherDataMap.toMap(),
            isAdaptive,
            itemWidth,
            sectionNewsListClickListener,
            onUpdateSectionHeader,
        )
    }

    /**
     * Merges the new entries in, replacing the values for keys that are already present.
     */
    private fun buildWeatherDataMap(weatherData: Map<String, Weather>) {
        for (key in weatherData.keys) {
            weatherDataMap[key] = weatherData[key]!!
        }
    }

    override fun updateWeather(weatherData: Map<String, Weather>) {
        buildWeatherDataMap(weatherData)
        displayWeather()
    }

    /**
     * The exception itself is not shown; the view keeps displaying its locations with whatever
     * weather was merged earlier.
     */
    override fun onWeatherError(e: Exception) {
        displayWeather()
    }

    companion object {
        const val WEATHER = "weather"
    }
}
