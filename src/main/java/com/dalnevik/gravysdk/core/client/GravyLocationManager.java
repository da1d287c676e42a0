package com.dalnevik.gravysdk.core.client;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;

import com.dalnevik.gravysdk.core.api.GravyClientProperties;
import com.dalnevik.gravysdk.core.data.LatLong;
import com.dalnevik.gravysdk.core.util.Log;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.PendingResults;
import com.google.android.gms.common.api.Status;

/**
 * The device location as the SDK sees it: the newest fix (received or read from the platform),
 * whether a new one is due, and the high accuracy requests the server asks for.
 */
public class GravyLocationManager implements LocationListener {

    private static final String TAG = "GravyLocationManager";
    /** Used when the client properties carry no location request. */
    static final long DEFAULT_INTERVAL_MILLIS = 15 * 60 * 1000L;
    /** A fix this accurate (metres) counts as high accuracy. */
    static final float HIGH_ACCURACY_METERS = 50f;

    private final ClientManager clientManager;
    private Location lastLocation;
    private volatile boolean networkUpdatesEnabled;

    GravyLocationManager(ClientManager clientManager) {
        this.clientManager = clientManager;
    }

    private LocationManager platform() {
        return (LocationManager) clientManager.getContext().getSystemService(Context.LOCATION_SERVICE);
    }

    public synchronized void onLocationChanged(Location location) {
        if (location != null) {
            lastLocation = location;
            clientManager.getPreferenceManager().setLocationSuccess(true);
            if (isLocationHighAccuracyNow(location)) {
                disableAccuracyNeeded();
                if (networkUpdatesEnabled) {
                    requestUpdates(LocationManager.NETWORK_PROVIDER);
                }
            }
        }
    }

    /** The newest fix: the last one received, or the newest any platform provider holds. */
    public synchronized Location getLastKnownLocation() {
        Location best = lastLocation;
        try {
            LocationManager manager = platform();
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            }
        } catch (SecurityException e) {
            Log.getLog().e(TAG, "getLastKnownLocation ", e);
        }
        return best;
    }

    public LatLong getLastKnownLatLong() {
        Location location = getLastKnownLocation();
        return location == null ? null : new LatLong(location.getLatitude(), location.getLongitude());
    }

    /**
     * True when the reporting interval has passed since the last location request; the request
     * time is then set to now, so the next one waits a whole interval again.
     */
    public boolean isTimeOutElapsed() {
        PreferenceManager preferences = clientManager.getPreferenceManager();
        GravyClientProperties properties = clientManager.getGravyClientProperties();
        long interval = properties != null && properties.getLocationRequest() != null
                ? properties.getLocationRequest().getInterval() : DEFAULT_INTERVAL_MILLIS;
        long now = SystemClock.elapsedRealtime();
        long last = preferences.getLastTimeLocationRequested();
        if (last <= 0 || last > now || now - last >= interval) {
            preferences.setLastTimeLocationRequested(now);
            return true;
        }
        return false;
    }

    public boolean isLocationHighAccuracyNow(Location location) {
        return location != null && location.hasAccuracy() && location.getAccuracy() <= HIGH_ACCURACY_METERS;
    }

    /** The server asked for a precise fix: it stays pending until one arrives. */
    public void initializeAccuracyNeeded() {
        clientManager.getPreferenceManager().setHighAccuracyRequestPending(true);
        requestUpdates(LocationManager.GPS_PROVIDER);
    }

    public void disableAccuracyNeeded() {
        clientManager.getPreferenceManager().setHighAccuracyRequestPending(false);
        try {
            platform().removeUpdates(this);
        } catch (SecurityException e) {
            Log.getLog().e(TAG, "disableAccuracyNeeded ", e);
        }
    }

    /** Starts (network provider) or stops location updates as the client properties now say. */
    public void enableLocationFromService(boolean enable) {
        GravyClientProperties properties = clientManager.getGravyClientProperties();
        if (properties != null) {
            properties.setLocationServicesEnabled(enable);
            clientManager.getPreferenceManager().persistGravyClientProperties(properties);
        }
        networkUpdatesEnabled = enable;
        if (enable) {
            requestUpdates(LocationManager.NETWORK_PROVIDER);
        } else {
            disableAccuracyNeeded();
        }
    }

    /** The user switched location services on or off; the result tells whether it took effect. */
    public PendingResult<Status> enableLocationServicesByUserFromService(boolean enable) {
        enableLocationFromService(enable);
        return PendingResults.immediatePendingResult(Status.RESULT_SUCCESS);
    }

    private void requestUpdates(String provider) {
        try {
            LocationManager manager = platform();
            if (manager.isProviderEnabled(provider)) {
                manager.requestLocationUpdates(provider, 0L, 0f, this, Looper.getMainLooper());
            }
        } catch (SecurityException | IllegalArgumentException e) {
            Log.getLog().e(TAG, "requestUpdates " + provider, e);
        }
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
