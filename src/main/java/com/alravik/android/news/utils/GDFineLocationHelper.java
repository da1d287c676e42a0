/*
 * Obtains a location fix from whichever of the GPS and network providers reports first.
 * getLocation stores the caller's callback and registers a listener for each enabled provider,
 * with zero time and distance intervals. On an update, each listener passes the location to the
 * callback and unregisters both listeners. removeListeners cancels a pending request, but
 * getLocation must have run first because that is where the LocationManager is obtained.
 */
package com.alravik.android.news.utils;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;

public class GDFineLocationHelper {

    LocationManager locationManager;
    boolean gpsEnabled = false;
    boolean networkEnabled = false;
    private LocationResult locationResult;

    public interface LocationResult {
        public void gotLocation(Location location);
    }

    /**
     * Returns false without registering anything when neither provider is enabled; true means at
     * least one listener is now waiting.
     */
    public boolean getLocation(Context context, LocationResult result) {
        // the callback receives the first location found by either provider
        locationResult = result;
        // The manager is fetched once and kept for later calls and for removeListeners.
        if (locationManager == null)
            locationManager = (LocationManager) context
                    .getSystemService(Context.LOCATION_SERVICE);

        // An exception from the provider check is ignored, which leaves the flag at its previous
        // value (false on a fresh instance).
        try {
            gpsEnabled = locationManager
                    .isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (Exception ex) {}

        try {
            networkEnabled = locationManager
                    .isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        } catch (Exception ex) {}

        // don't start listeners if no provider is enabled
        if (!gpsEnabled && !networkEnabled)
            return false;

        if (gpsEnabled)
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0,
                    0, locationListenerGps);
        if (networkEnabled)
            locationManager.requestLocationUpdates(
                    LocationManager.NETWORK_PROVIDER, 0, 0, locationListenerNetwork);
        return true;
    }

    public void removeListeners() {
        locationManager.removeUpdates(locationListenerNetwork);
        locationManager.removeUpdates(locationListenerGps);
    }

    /**
     * Whichever listener fires first removes itself and the other listener, so the other provider
     * stops delivering updates after the first fix.
     */
    LocationListener locationListenerGps = new LocationListener() {
        public void onLocationChanged(Location location) {
            Log.d("GPS", "found GPS signal!");
            locationResult.gotLocation(location);
            locationManager.removeUpdates(this);
            locationManager.removeUpdates(locationListenerNetwork);
        }

        public void onProviderDisabled(String provider) {}

        public void onProviderEnabled(String provider) {}

        public void onStatusChanged(String provider, int status, Bundle extras) {}
    };

    LocationListener locationListenerNetwork = new LocationListener() {
        public void onLocationChanged(Location location) {
            Log.d("GPS", "found Network signal!");
            locationResult.gotLocation(location);
            locationManager.removeUpdates(this);
            locationManager.removeUpdates(locationListenerGps);
        }

        public void onProviderDisabled(String provider) {}

        public void onProviderEnabled(String provider) {}

        public void onStatusChanged(String provider, int status, Bundle extras) {}
    };
}
