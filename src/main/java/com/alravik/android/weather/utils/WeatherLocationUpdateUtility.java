/*
 * Turns device location updates into a stored weather location: when the coordinates change, it
 * requests a weather location search and saves the first result as the last live weather location.
 * onLocationUpdate starts the request with this object as the callback, and onResponse or onError
 * then report success or failure to the optional listener.
 */
package com.alravik.android.weather.utils;

import android.content.Context;

import com.alravik.android.content.news.weather.entities.Location;
import com.alravik.android.core_networking.ContentRetrievalListener;
import com.alravik.android.euclid_repository.IPreferencesRepository;
import com.alravik.android.usat_content.UsatContent;
import com.alravik.android.utils.LocationUtility;

import java.util.Arrays;

public class WeatherLocationUpdateUtility implements LocationUtility.LocationUpdateListener,
        ContentRetrievalListener<Location[]> {

    private Context appContext;
    private WeatherLocationResponseListener listener;
    private IPreferencesRepository preferencesRepository;
    private IWeatherUrlProducer weatherUrlProducer;

    /**
     * Without a listener, results are still stored, but nobody is notified.
     */
    public WeatherLocationUpdateUtility(Context context,
                                        IPreferencesRepository preferencesRepository,
                                        IWeatherUrlProducer weatherUrlProducer) {
        this.appContext = context.getApplicationContext();
        this.preferencesRepository = preferencesRepository;
        this.weatherUrlProducer = weatherUrlProducer;
    }

    public WeatherLocationUpdateUtility(Context context, WeatherLocationResponseListener listener,
                                        IPreferencesRepository preferencesRepository,
                                        IWeatherUrlProducer weatherUrlProducer) {
        this.appContext = context.getApplicationContext();
        this.listener = listener;
        this.preferencesRepository = preferencesRepository;
        this.weatherUrlProducer = weatherUrlProducer;
    }

    @Override
    public void onLocationUpdate(double[] latLongLocation, android.location.Location androidLocation) {
        Location prevLastLiveLocation = preferencesRepository.getLastLiveWeatherLocation();
        // This class reads the stored lat/long pair but never writes it.
        double[] previousLiveLatLon = preferencesRepository.getLastKnownLatLongDecoded();

        // refresh location only if the previous live location does not exist
        // or the LatLong differs from the last known one
        if (prevLastLiveLocation == null || previousLiveLatLon == null
                || !Arrays.equals(latLongLocation, previousLiveLatLon)) {
            // Arrays.equals compares the doubles exactly, so any change in coordinates triggers a
            // request; the coordinates are cast to float and joined as "lat,lon" for the search
            // query.
            String requestUrl = weatherUrlProducer
                    .produceWeatherSearchUrl(appContext, ((float) latLongLocation[0] + "," + (float) latLongLocation[1]));
            UsatContent.loadWeatherSearchResults(requestUrl, this);
        }
    }

    @Override
    public void onResponse(Location[] locations) {
        // A null or empty result, or a null first entry, stores nothing and does not call the
        // listener, so a caller waiting for it gets no callback.
        if (locations != null && locations.length > 0) {
            Location location = locations[0];
            if (location != null) {
                preferencesRepository.setLastLiveWeatherLocation(location);
                if (listener != null) listener.onLocationUpdateResponse(true);
            }
        }
    }

    @Override
    public void onError(Exception error) {
        // Failure is only reported; the stored live location keeps its previous value.
        if (listener != null) listener.onLocationUpdateResponse(false);
    }

    /**
     * Receives true after a location is stored and false on a request error.
     */
    public interface WeatherLocationResponseListener {
        void onLocationUpdateResponse(boolean isSuccess);
    }
}
