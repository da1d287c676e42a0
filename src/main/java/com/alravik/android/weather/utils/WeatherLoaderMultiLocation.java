/*
 * Fans out one weather request per location and joins the replies into a single callback. A
 * Builder supplies the locations and the URL producer; load asks the producer for each location's
 * URL, starts UsatContent.loadWeather on it, and counts replies down in a shared counter while
 * collecting successes in a map keyed by location id. The last reply to arrive decides which
 * listener method runs.
 */
package com.alravik.android.weather.utils;

import android.content.Context;

import com.alravik.android.content.news.weather.entities.Location;
import com.alravik.android.content.news.weather.entities.Weather;
import com.alravik.android.core_networking.ContentRetrievalListener;
import com.alravik.android.core_networking.ContentRetriever;
import com.alravik.android.usat_content.UsatContent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads the weather of several locations and reports them together, keyed by location id, once
 * every load has ended. Only when none succeeded is the last error reported instead.
 */
public class WeatherLoaderMultiLocation {

    public interface WeatherLoaderMultiLocationListener {
        void updateWeather(Map<String, Weather> weatherData);

        void onWeatherError(Exception e);
    }

    private final Context context;
    private final List<Location> locations;
    private final IWeatherUrlProducer urlProducer;

    private WeatherLoaderMultiLocation(Builder builder) {
        // The application context is kept, so the loader does not hold on to an activity while
        // requests are outstanding.
        context = builder.context.getApplicationContext();
        locations = builder.locations;
        urlProducer = builder.urlProducer;
    }

    public void load(ContentRetriever.CachePolicy policy, WeatherLoaderMultiLocationListener listener) {
        // Checked before any request, so the listener still hears back once when nothing can be
        // loaded; e.g. an empty list gives one onWeatherError and no requests.
        if (urlProducer == null || locations.isEmpty()) {
            listener.onWeatherError(new IllegalStateException("No weather locations to load"));
            return;
        }
        Map<String, Weather> results = new HashMap<>();
        // One-element arrays let the anonymous listeners share and change the counter and the
        // error, since captured locals must be effectively final. The counter starts at one
        // expected reply per location.
        int[] pending = {locations.size()};
        Exception[] lastError = new Exception[1];
        for (Location location : locations) {
            // Two locations with the same id share one map key, so a later success replaces the
            // earlier one.
            String id = location.getAccuWeatherLocationId();
            UsatContent.loadWeather(urlProducer.produceWeatherUrl(context, id), policy, new ContentRetrievalListener<Weather>() {
                @Override
                public void onResponse(Weather result) {
                    results.put(id, result);
                    done();
                }

                @Override
                public void onError(Exception e) {
                    lastError[0] = e;
                    done();
                }

                private void done() {
                    // Each reply, success or error, decrements once and only the last one goes on.
                    // E.g. three locations with two successes and one error count 2, 1, 0, and at
                    // 0 the map of two results goes to updateWeather.
                    if (--pending[0] > 0) return;
                    // lastError holds whichever error arrived last, since each onError overwrites
                    // it.
                    if (results.isEmpty()) listener.onWeatherError(lastError[0]);
                    else listener.updateWeather(results);
                }
            });
        }
    }

    public static class Builder {
        private final Context context;
        /**
         * Defaults to an empty list and a null producer, so a loader built without withLocations
         * reports an error on load.
         */
        private List<Location> locations = new ArrayList<>();
        private IWeatherUrlProducer urlProducer;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder withLocations(List<Location> locations, IWeatherUrlProducer urlProducer) {
            this.locations = locations;
            this.urlProducer = urlProducer;
            return this;
        }

        public WeatherLoaderMultiLocation build() {
            return new WeatherLoaderMultiLocation(this);
        }
    }
}
