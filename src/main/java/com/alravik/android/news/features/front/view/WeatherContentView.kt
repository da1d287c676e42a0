/*
 * Shows a weather module in a news section list, either as an empty state or as a forecast for one
 * of the given locations, with tabs to switch location when there are two or more. setData binds
 * at once when the view is attached to a window; otherwise it stores the arguments in an
 * AttachListener on the detail view and replays them on attach. setDataInternal builds the tabs or
 * the single-location header, looks up the chosen location's Weather in the map by its
 * accuWeatherLocationId, and hands the mapped view model to the detail view. The section title and
 * subheading go back to the caller through a callback posted to the view's message queue.
 */
package com.alravik.android.news.features.front.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.alravik.android.content.news.weather.entities.Location
import com.alravik.android.content.news.weather.entities.Weather
import com.alravik.android.euclid_repository.IPreferencesRepository
import com.alravik.android.news.R
import com.alravik.android.news.databinding.WeatherContentViewBinding
import com.alravik.android.news.features.base.analytics.AnalyticsUtility
import com.alravik.android.news.features.base.news.SectionNewsListFragment
import com.alravik.android.news.features.base.news.modules.model.SectionData
import com.alravik.android.news.features.base.view.SectionTabContent
import com.alravik.android.news.features.local_storage.PreferencesManager
import com.alravik.android.weather.WeatherCellViewModel
import com.google.android.material.tabs.TabLayout
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class WeatherContentView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : 
    Hilt_WeatherContentView(context, attrs, defStyleAttr) {

    /**
     * Filled by Hilt field injection and read only when mapping weather data in updateWeather.
     */
    @Inject
    lateinit var preferencesRepo: IPreferencesRepository

    // region private properties
    private val binding: WeatherContentViewBinding = WeatherContentViewBinding
            .inflate(LayoutInflater.from(context), this, true)

    /**
     * Holds at most one pending bind: it is replaced by each setData call made while detached and
     * cleared once setDataInternal runs.
     */
    private var attachListener: AttachListener? = null
    // endregion

    // region public functions
    fun showEmptyState(onUpdateSectionHeader: (SectionData) -> Unit) {
        with (binding) {
            forecastContainer.visibility = GONE

            weatherEmptyStateContainer.visibility = VISIBLE
        }

        val newSectionTitle = context.getString(R.string.section_weather_title)
        val newSectionSubTitle = context.getString(R.string.section_weather_subtitle_empty)
        updateSectionHeader(newSectionTitle, newSectionSubTitle, onUpdateSectionHeader)
    }

    /**
     * The attachment check is on this view, while the deferred listener sits on the detail view,
     * which is inflated as this view's child.
     */
    fun setData(locations: List<Location>, modulePosition: Int, position: Int, weatherDataMap: Map<String, Weather>,
                isAdaptive: Boolean?, itemWidth: Int?, sectionNewsListClickListener: SectionNewsListFragment.SectionNewsListClickListener?,
                onUpdateSectionHeader: (SectionData) -> Unit) {
        if (isAttachedToWindow) {
            setDataInternal(locations, modulePosition, position, weatherDataMap, isAdaptive, itemWidth, sectionNewsListClickListener,
                onUpdateSectionHeader)
        } else {
            // Drops an earlier pending listener, so two detached calls replay only the second
            // call's arguments.
            removeAttachListener()
            attachListener = AttachListener(locations, modulePosition, position, weatherDataMap, isAdaptive, itemWidth,
                    sectionNewsListClickListener, onUpdateSectionHeader)
            binding.weatherContentDetailView.addOnAttachStateChangeListener(attachListener)
        }
    }
    // endregion

    private fun setDataInternal(locations: List<Location>, modulePosition: Int, position: Int, weatherDataMap: Map<String, Weather>,
                                isAdaptive: Boolean?, itemWidth: Int?, sectionNewsListClickListener: SectionNewsListFragment.SectionNewsListClickListener?,
                                onUpdateSectionHeader: (SectionData) -> Unit) {
        with (binding) {
            // When called from AttachListener this unregisters that same listener, so it does not
            // bind again on a later attach.
            removeAttachListener()

            weatherEmptyStateContainer.visibility = GONE

            forecastContainer.visibility = VISIBLE

            // Stays null in the multi-location branch; only a single live location sets it.
            var subheading: String? = null

            // Two or more locations get tabs and the fixed section title; one location, or an
            // empty list, gets no tabs and uses the city (null for an empty list) as the title.
            val sectionTitle = if (locations.size >= MINIMUM_SIZE_MULTIPLE_LOCATIONS) {
                forecastTabsTabLayout.visibility = VISIBLE

                with (forecastTabsTabLayout) {
                    setSmoothScrollingEnabled(false)

                    // Clears tabs and their listener from a previous bind so rebinding does not
                    // duplicate them or run the earlier bind's locations and weather.
                    removeAllTabs()
                    clearOnTabSelectedListeners()

                    addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                        override fun onTabSelected(tab: TabLayout.Tab) {
                            val selectedPosition = tab.position

                            // Persists the selected tab index, not a location id.
                            PreferencesManager.setSelectedWeatherLocation(context, selectedPosition)

                            // The listener captures this bind's locations and map, which is why
                            // earlier listeners are cleared above.
                            updateWeather(modulePosition, selectedPosition, locations, weatherDataMap, isAdaptive,
                                itemWidth, sectionNewsListClickListener)
                        }

                        override fun onTabUnselected(tab: TabLayout.Tab) {
                            // Not necessary for functionality
                        }

                        override fun onTabReselected(tab: TabLayout.Tab) {
                            // Not necessary for functionality
                        }
                    })
                }

                // The listener is registered before the tabs are added, so TabLayout's automatic
                // selection of the first added tab already runs onTabSelected for index 0, storing
                // 0 and showing the first location's weather.
                addLocationTabs(locations)

                // Must run after the tabs are added, since it iterates the tab views that addTab
                // created.
                setTabsMargins()

                val title = context.getString(R.string.section_weather_title)

                // Selecting the tab triggers the weather update for that location
                forecastTabsTabLayout.post {
                    // An out-of-range position gives null here, so nothing further happens and the
                    // first location stays shown. A position of 0 only triggers onTabReselected,
                    // because that tab is already selected.
                    forecastTabsTabLayout.getTabAt(position)?.let {
                        // Smooth scrolling is off, so the strip jumps straight to the tab before
                        // it is selected.
                        forecastTabsTabLayout.setScrollPosition(position, 0f, true)
                        it.select()
                    }
                }

                title
            } else {
                forecastTabsTabLayout.visibility = GONE

                // The subheading is set only when isLiveLocation is true; any other value leaves
                // it null.
                val city = locations.firstOrNull()?.let { location ->
                    subheading = when (location.isLiveLocation) {
                        true -> context.getString(R.string.section_weather_subtitle_default_location)
                        else -> null
                    }

                    location.city
                }

                // The position is passed unclamped; updateWeather clamps it to the list.
                updateWeather(modulePosition, position, locations, weatherDataMap, isAdaptive, itemWidth, sectionNewsListClickListener)

                city
            }

            // Update the section header...
            updateSectionHeader(sectionTitle, subheading, onUpdateSectionHeader)
        }
    }

    private fun updateSectionHeader(title: String?, subheading: String?, onUpdateSectionHeader: (SectionData) -> Unit) {
        // Posted, so the caller's header update runs after the current layout work rather than
        // during the bind.
        post {
            val data = SectionData(title = title, subheading = subheading)

            onUpdateSectionHeader.invoke(data)
        }
    }

    private fun updateWeather(modulePosition: Int, position: Int, locations: List<Location>, weatherDataMap: Map<String, Weather>,
                              isAdaptive: Boolean?, itemWidth: Int?, sectionNewsListClickListener: SectionNewsListFragment.SectionNewsListClickListener?) {
        // Clamps to the last index, so with 3 locations a position of 5 becomes 2. An empty list
        // gives -1, and getOrNull below then yields null, as it does for any negative position.
        val targetPosition = position.coerceAtMost(locations.size - 1)

        // No location, or a location with no entry in the map, yields null weather data for the
        // mapper.
        val weatherData = locations.getOrNull(targetPosition)?.let { weatherDataMap[it.accuWeatherLocationId] }

        // A null weatherData is passed through, and the mapper decides how to present missing
        // weather.
        val data = WeatherCellViewModel.Mapper.map(weatherData, context, preferencesRepo)

        with (binding.weatherContentDetailView) {
            setData(data, isAdaptive, itemWidth)

            // Replaces the previous click listener on every update, so only the latest module
            // position is reported.
            setOnClickListener {
                // The analytics position is one-based: module position 0 is reported as 1.
                AnalyticsUtility.gaModuleArticleTap(context, "weatherModule", position = (modulePosition + 1))

                sectionNewsListClickListener?.run { onWeatherClicked() }
            }
        }
    }

    /**
     * Does nothing when no bind is pending.
     */
    private fun removeAttachListener() {
        attachListener?.let {
            binding.weatherContentDetailView.removeOnAttachStateChangeListener(it)
            attachListener = null
        }
    }

    // region view additions
    private fun addLocationTabs(locations: List<Location>) {
        with (binding.forecastTabsTabLayout) {
            locations.forEach {
                addTab(
                        newTab().apply {
                            // Each tab uses a custom SectionTabContent view showing the location's
                            // city.
                            customView = SectionTabContent(context).apply {
                                setData(it.city)
                            }
                        }
                )
            }
        }
    }
    // endregion

    private fun setTabsMargins() {
        // Relies on the TabLayout's first child being the strip that holds one view per tab.
        val tabBarTabs: ViewGroup = binding.forecastTabsTabLayout.getChildAt(0) as ViewGroup
        for (i in 0 until tabBarTabs.childCount) {
            val tabView = tabBarTabs.getChildAt(i)
            val params = tabView.layoutParams as ViewGroup.MarginLayoutParams
            // Half the dimension goes on each inner side, so neighbouring tabs sit a full margin
            // apart. For example, 16px gives 8px per side and 16px between tabs, while the outer
            // edges of the first and last tabs get 0.
            val sectionTabHorizontalMargin = resources.getDimensionPixelOffset(R.dimen.section_tab_horizontal_margin) / 2
            when (i) {
                0 -> {
                    params.setMargins(0, 0, sectionTabHorizontalMargin, 0)
                }
                // With a single tab, index 0 matches the first branch, so that tab only gets a
                // right margin.
                tabBarTabs.childCount - 1 -> {
                    params.setMargins(sectionTabHorizontalMargin, 0, 0, 0)
                }
                else -> {
                    params.setMargins(sectionTabHorizontalMargin, 0, sectionTabHorizontalMargin, 0)
                }
            }
            // The params are assigned again so the changed margins take effect in layout.
            tabView.layoutParams = params
        }
    }

    // region inner classes
    inner class AttachListener(private val locations: List<Location>, private val modulePosition: Int, private val position: Int,
                               private val weatherDataMap: Map<String, Weather>, private val isAdaptive: Boolean?, private val itemWidth: Int?,
                               private val sectionNewsListClickListener: SectionNewsListFragment.SectionNewsListClickListener?,
                               private val onUpdateSectionHeader: (SectionData) -> Unit) : OnAttachStateChangeListener {

        /**
         * Replays the stored arguments the first time the detail view attaches after a deferred
         * setData.
         */
        override fun onViewAttachedToWindow(v: View) {
            setDataInternal(locations, modulePosition, position, weatherDataMap, isAdaptive, itemWidth, sectionNewsListClickListener,
                onUpdateSectionHeader)
        }

        override fun onViewDetachedFromWindow(v: View) {
            // After a detach the listener unregisters itself, so a later attach does not replay
            // the stored arguments.
            v.removeOnAttachStateChangeListener(this)
        }
    }
    // endregion

    private companion object {
        /**
         * The location count at which tabs are shown instead of a single city header.
         */
        const val MINIMUM_SIZE_MULTIPLE_LOCATIONS = 2
    }
}
