/*
 * Builds a weather screen from two pagers: a location pager shows current conditions for each
 * saved location, with a circle indicator, and a tabbed forecast pager shows the ten-day and
 * hourly lists for the location currently selected. setData stores the positions, temperature
 * preference, locations and two lookup maps, then rebuilds both adapters from them. When a swipe
 * on the location pager settles on a different page, the page callback updates the stored
 * position, notifies the LocationChangeListener with the new location ID and feeds that location's
 * lists into the existing forecast adapter. The temp click listener is copied into the location
 * adapter only when that adapter is created, so setOnTempClickListener must be called before
 * setData.
 */
package com.alravik.android.weather.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MenuItem;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager2.widget.ViewPager2;

import com.alravik.android.common.ui.view.CirclePageIndicator;
import com.alravik.android.configuration.IApplicationConfiguration;
import com.alravik.android.configuration.entities.AdConfiguration;
import com.alravik.android.content.IAnalyticsService;
import com.alravik.android.content.nav.entities.NavModule;
import com.alravik.android.content.news.weather.entities.Location;
import com.alravik.android.content.news.weather.entities.Weather;
import com.alravik.android.euclid_repository.IPreferencesRepository;
import com.alravik.android.utils.ReportingService;
import com.alravik.android.weather.R;
import com.alravik.android.weather.WeatherLocationViewModel;
import com.alravik.android.weather.adapter.WeatherDayToHourPagerAdapter;
import com.alravik.android.weather.adapter.WeatherLocationPagerAdapter;
import com.alravik.android.weather.utils.IHideAdDialog;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;

@AndroidEntryPoint
public class WeatherMultiLocationView extends Hilt_WeatherMultiLocationView {

    public static final String CST = "weather";

    /**
     * The injected fields are read by init from the constructor and later by the adapters, so they
     * must already be set by the time a constructor body runs outside edit mode.
     */
    @Inject
    IAnalyticsService analytics;

    @Inject
    IApplicationConfiguration applicationConfiguration;

    @Inject
    IPreferencesRepository preferencesRepository;

    @Inject
    IHideAdDialog hideAdDialog;

    @Inject
    ReportingService reportingService;

    /**
     * Stays null in edit mode; it is passed as is to each forecast adapter.
     */
    private AdConfiguration adConfig;
    private Weather.TempPreference tempPreference;
    private NavModule module;
    private Context context;
    private Toolbar toolbar;
    private Toolbar toolbarUnderlay;
    private ViewPager2 locationViewPager;
    private CirclePageIndicator circlePageIndicator;
    private WeatherLocationPagerAdapter weatherLocationPagerAdapter;
    private MenuItem temperatureMenuItem;
    private ViewPager2 tenDaysAndHourlyViewPager;
    private TabLayout tabLayout;
    private WeatherDayToHourPagerAdapter weatherDayToHourPagerAdapter;
    private WeatherLocationPagerAdapter.OnTempClickListener onTempClickListener;
    private LocationChangeListener locationChangeListener;
    /**
     * Index into locations. It changes only when setData runs or a swipe settles on a new page,
     * and getCurrentLocationId reads it.
     */
    private int locationPagerPosition;
    /**
     * Kept current by the forecast page callback and applied again at the end of every display
     * pass.
     */
    private int tenDaysToHourlyPagerPosition;
    private List<Location> locations;
    private Map<String, Weather> cachedWeatherMap;
    /**
     * Keyed by the location ID that getCurrentLocationId returns; a missing entry leaves the
     * forecast pager unchanged.
     */
    private Map<String, WeatherLocationViewModel> weatherLocationViewModelMap;
    private TabLayoutMediator tenDaysTabMediator;
    private boolean multiColumn;
    /**
     * Single instances let the display pass unregister and then register the same callback object,
     * so repeated refreshes never stack duplicates.
     */
    private final WeatherLocationPageChangeListener locationPageChangeListener = new WeatherLocationPageChangeListener();
    private final WeatherTenDaysToHourlyPageChangeListener tenDaysToHourlyPageChangeListener = new WeatherTenDaysToHourlyPageChangeListener();

    public WeatherMultiLocationView(Context context) {
        super(context);
        init(context);
    }

    public WeatherMultiLocationView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WeatherMultiLocationView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public WeatherMultiLocationView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        this.context = context;

        // In edit mode the injected fields may be unset, so adConfig is skipped and
        // reportingService is null-checked before logging.
        if (!isInEditMode()) {
            adConfig = applicationConfiguration.getAdConfiguration();
        } else if (reportingService != null) {
            reportingService.log("adConfig not set because view is in edit mode");
        }

        // Inflating with this view as the root attaches the layout's children here, which the
        // findViewById calls below need.
        LayoutInflater.from(context).inflate(R.layout.weather_multi_location_view, this);
        toolbar = findViewById(R.id.weather_toolbar);
        toolbarUnderlay = findViewById(R.id.weather_toolbar_underlay);
        locationViewPager = findViewById(R.id.current_forecast_pager);
        circlePageIndicator = findViewById(R.id.current_forecast_pager_indicator);
        tenDaysAndHourlyViewPager = findViewById(R.id.day_to_hour_forecast_pager);
        tabLayout = findViewById(R.id.day_to_hour_forecast_tab_layout);
    }

    /**
     * Replaces all display state and forces a full rebuild. Passing saved positions brings back
     * both the selected location and the selected forecast tab.
     */
    public void setData(int locationPagerPosition, int tenDaysToHourlyPagerPosition,
                        Weather.TempPreference tempPreference, List<Location> locations,
                        Map<String, Weather> cachedWeatherMap, Map<String, WeatherLocationViewModel> weatherLocationViewModelMap,
                        boolean multiColumn, NavModule module) {
        this.locationPagerPosition = locationPagerPosition;
        this.tenDaysToHourlyPagerPosition = tenDaysToHourlyPagerPosition;
        this.tempPreference = tempPreference;
        this.locations = locations;
        this.cachedWeatherMap = cachedWeatherMap;
        this.weatherLocationViewModelMap = weatherLocationViewModelMap;
        this.multiColumn = multiColumn;
        this.module = module;

        displayWeatherForCurrentLocation(true);
    }

    /**
     * With forceRefresh true, both adapters are created again. With false, an existing location
     * adapter is kept and the forecast adapter only gets new lists.
     */
    private void displayWeatherForCurrentLocation(boolean forceRefresh) {
        if (weatherLocationPagerAdapter == null || forceRefresh) {
            weatherLocationPagerAdapter = new WeatherLocationPagerAdapter(context.getApplicationContext(), tempPreference, locations, cachedWeatherMap);
            weatherLocationPagerAdapter.setTempClickListener(onTempClickListener);
            locationViewPager.setAdapter(weatherLocationPagerAdapter);
            circlePageIndicator.setViewPager2(locationViewPager);
            // Unregistering first means that each settled swipe triggers one location change
            // rather than one per earlier refresh.
            locationViewPager.unregisterOnPageChangeCallback(locationPageChangeListener);
            locationViewPager.registerOnPageChangeCallback(locationPageChangeListener);
        }

        locationViewPager.setCurrentItem(locationPagerPosition);

        // The lookup uses the ID at the current position. When the position is out of range or
        // locations is null, the key is the empty string.
        WeatherLocationViewModel weatherLocationViewModel = weatherLocationViewModelMap.get(getCurrentLocationId());

        if (weatherLocationViewModel != null) {
            if (weatherDayToHourPagerAdapter == null || forceRefresh) {
                weatherDayToHourPagerAdapter = new WeatherDayToHourPagerAdapter(context, adConfig, module, weatherLocationViewModel.getTenDaysItemModelList(), weatherLocationViewModel.getHoursModelList(),
                        tempPreference, multiColumn, preferencesRepository, applicationConfiguration, hideAdDialog, reportingService);
                tenDaysAndHourlyViewPager.setAdapter(weatherDayToHourPagerAdapter);
                tenDaysAndHourlyViewPager.unregisterOnPageChangeCallback(tenDaysToHourlyPageChangeListener);
                tenDaysAndHourlyViewPager.registerOnPageChangeCallback(tenDaysToHourlyPageChangeListener);
                // The old mediator is detached before a new one binds the same TabLayout, so only
                // the current forecast adapter supplies tab titles.
                if (tenDaysTabMediator != null) {
                    tenDaysTabMediator.detach();
                }
                tenDaysTabMediator = new TabLayoutMediator(tabLayout, tenDaysAndHourlyViewPager,
                        (tab, i) -> tab.setText(weatherDayToHourPagerAdapter.getPageTitle(i)));
                tenDaysTabMediator.attach();
            } else {
                // This is the swipe path (forceRefresh false): the adapter, tabs and callbacks
                // stay, and only the lists change to the new location's.
                weatherDayToHourPagerAdapter.updateData(weatherLocationViewModel.getTenDaysItemModelList(), weatherLocationViewModel.getHoursModelList());
            }
        }
        // This runs even when no view model was found, so the forecast pager still returns to the
        // stored tab.
        tenDaysAndHourlyViewPager.setCurrentItem(tenDaysToHourlyPagerPosition);
    }

    /**
     * Receives the ID at the newly settled position, or an empty string when that position has no
     * location.
     */
    public interface LocationChangeListener {
        void onLocationChanged(String accuWeatherID);
    }

    /**
     * The preference is stored so that later rebuilds use it, and it is pushed into whichever
     * adapters already exist.
     */
    public void updateTempPreference(Weather.TempPreference tempPreference) {
        this.tempPreference = tempPreference;

        if (weatherLocationPagerAdapter != null) {
            weatherLocationPagerAdapter.updateTempPreference(tempPreference);
        }
        if (weatherDayToHourPagerAdapter != null) {
            weatherDayToHourPagerAdapter.updateTempPreference(tempPreference);
        }
    }

    public void setLocationChangeListener(LocationChangeListener locationChangeListener) {
        this.locationChangeListener = locationChangeListener;
    }

    /**
     * Takes effect only when the location adapter is next created, in setData or on the first
     * display pass.
     */
    public void setOnTempClickListener(WeatherLocationPagerAdapter.OnTempClickListener onTempClickListener) {
        this.onTempClickListener = onTempClickListener;
    }

    /**
     * Returns the stored index, which changes only after a settled swipe. The forecast getter
     * below reads the pager's live item instead.
     */
    public int getLocationPagerPosition() {
        return locationPagerPosition;
    }

    public int getTenDaysToHourlyPagerPosition() {
        return tenDaysAndHourlyViewPager.getCurrentItem();
    }

    /**
     * onPageSelected only records the target page. The work waits for the idle state, so a
     * location change is handled once, after the scroll has ended.
     */
    private class WeatherLocationPageChangeListener extends ViewPager2.OnPageChangeCallback {
        private int lastPosition;
        private int newPosition;

        @Override
        public void onPageSelected(int newPosition) {
            this.newPosition = newPosition;
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
                // The position before the drag is captured here. Example: on page 0, a drag sets
                // lastPosition to 0; selecting page 1 sets newPosition to 1; at idle, 1 differs
                // from 0, so the position becomes 1 and the listener fires.
                lastPosition = locationPagerPosition;
            }

            // Only handle the location change once scrolling is idle and the page actually changed.
            if (state == ViewPager2.SCROLL_STATE_IDLE) {
                if (newPosition != lastPosition) {
                    locationPagerPosition = newPosition;

                    if (locationChangeListener != null) {
                        locationChangeListener.onLocationChanged(getCurrentLocationId());
                    }

                    // Passing false keeps the location adapter and refreshes the forecast lists
                    // for the new location.
                    displayWeatherForCurrentLocation(false);
                    // One conditions analytics event is sent for each settled location change.
                    analytics.trackWeather("conditions", context.getApplicationContext());
                }
            }
        }
    }

    private class WeatherTenDaysToHourlyPageChangeListener extends ViewPager2.OnPageChangeCallback {

        @Override
        public void onPageSelected(int position) {
            // Records the forecast tab so that the next display pass can restore it.
            tenDaysToHourlyPagerPosition = position;
        }
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    public Toolbar getToolbarUnderlay() {
        return toolbarUnderlay;
    }

    public String getCurrentLocationId() {
        String currentLocaionId = "";

        // Returns the empty string when locations is null or the position is past the end. For
        // example, 3 locations with position 3 gives an empty string.
        if (locations != null && locations.size() > locationPagerPosition) {
            currentLocaionId = locations.get(locationPagerPosition).getAccuWeatherLocationId();
        }

        return currentLocaionId;
    }
}
