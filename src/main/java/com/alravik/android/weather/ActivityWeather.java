package com.alravik.android.weather;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import com.alravik.android.configuration.IApplicationConfiguration;
import com.alravik.android.content.IAnalyticsService;
import com.alravik.android.content.nav.entities.NavModule;
import com.alravik.android.content.news.articles.NewsContent;
import com.alravik.android.content.news.weather.entities.Location;
import com.alravik.android.content.news.weather.entities.Weather;
import com.alravik.android.core_networking.ContentRetriever;
import com.alravik.android.euclid_repository.IPreferencesRepository;
import com.alravik.android.utils.IDeeplinking;
import com.alravik.android.utils.INavModuleService;
import com.alravik.android.utils.ISectionEnum;
import com.alravik.android.utils.StringTags;
import com.alravik.android.weather.utils.IWeatherUrlProducer;
import com.alravik.android.weather.utils.WeatherLoaderMultiLocation;
import com.alravik.android.weather.views.WeatherMultiLocationView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * The weather screen: current conditions of every saved location in a pager, with the daily and
 * hourly forecast of the one shown. The page shown is remembered as the selected location.
 */
@AndroidEntryPoint
public class ActivityWeather extends Hilt_ActivityWeather implements WeatherLoaderMultiLocation.WeatherLoaderMultiLocationListener {

    @Inject
    IAnalyticsService analytics;

    @Inject
    IPreferencesRepository preferencesRepository;

    @Inject
    IApplicationConfiguration applicationConfiguration;

    @Inject
    IDeeplinking deeplinking;

    @Inject
    ISectionEnum sectionEnum;

    @Inject
    INavModuleService navigationModuleService;

    @Inject
    IWeatherUrlProducer weatherUrlProducer;

    private WeatherMultiLocationView weatherView;
    private List<Location> locations;
    private NavModule module;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        weatherView = new WeatherMultiLocationView(this);
        setContentView(weatherView);
        setSupportActionBar(weatherView.getToolbar());
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(R.string.section_weather_title);

        String moduleName = getIntent().getStringExtra(StringTags.MODULE_NAME);
        if (moduleName != null) {
            module = NewsContent.getNavigation(this, R.raw.nav_config).getModuleByName(moduleName);
        }
        weatherView.setLocationChangeListener(id -> preferencesRepository.setSelectedWeatherLocation(weatherView.getLocationPagerPosition()));
        weatherView.setOnTempClickListener(() -> {
            Weather.TempPreference next = preferencesRepository.getTempPreference() == Weather.TempPreference.FAHRENHEIT
                    ? Weather.TempPreference.CELSIUS : Weather.TempPreference.FAHRENHEIT;
            preferencesRepository.setTempPreference(next);
            weatherView.updateTempPreference(next);
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        locations = WeatherUtility.getCurrentLocations(applicationConfiguration, preferencesRepository);
        new WeatherLoaderMultiLocation.Builder(this)
                .withLocations(locations, weatherUrlProducer)
                .build()
                .load(ContentRetriever.CachePolicy.PREFER_FRESH, this);
        analytics.trackWeather("conditions", getApplicationContext());
    }

    @Override
    public void updateWeather(Map<String, Weather> weatherData) {
        if (isFinishing() || isDestroyed()) return;
        Map<String, WeatherLocationViewModel> viewModels = new HashMap<>();
        for (Map.Entry<String, Weather> entry : weatherData.entrySet()) {
            viewModels.put(entry.getKey(), new WeatherLocationViewModel(entry.getValue()));
        }
        int page = Math.min(preferencesRepository.getSelectedWeatherLocation(), locations.size() - 1);
        weatherView.setData(Math.max(page, 0), weatherView.getTenDaysToHourlyPagerPosition(),
                preferencesRepository.getTempPreference(), locations, weatherData, viewModels, false, module);
    }

    @Override
    public void onWeatherError(Exception e) {
        if (!isFinishing()) Toast.makeText(this, R.string.error_message, Toast.LENGTH_LONG).show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(Menu.NONE, R.id.weather_manage_locations, Menu.NONE, R.string.section_weather_header_link_manage)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        if (item.getItemId() == R.id.weather_manage_locations) {
            startActivity(new Intent(this, ActivityWeatherLocations.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
