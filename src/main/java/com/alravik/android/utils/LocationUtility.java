package com.alravik.android.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;

import com.alravik.android.content.utils.prefs.PreferencesManager;
import com.alravik.android.news.utils.GDFineLocationHelper;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Reads the device's location once per {@link #updateLocation()} call, hands it to the listener
 * and stores it as the last known lat/long (rounded to two decimals, as the preference keeps it).
 * After {@link #dontUpdateLocation()} the stored location is one picked by hand and is kept.
 */
public class LocationUtility {

    /** Told of each new device location; latLong is {latitude, longitude} at two decimals. */
    public interface LocationUpdateListener {
        void onLocationUpdate(double[] latLong, Location location);
    }

    private static boolean updatesDisabled = false;

    private final Context appContext;
    private final LocationUpdateListener listener;
    private final GDFineLocationHelper locationHelper = new GDFineLocationHelper();

    private LocationUtility(Context context, LocationUpdateListener listener) {
        this.appContext = context.getApplicationContext();
        this.listener = listener;
    }

    public static LocationUtility getInstance(Context context, LocationUpdateListener listener) {
        return new LocationUtility(context, listener);
    }

    /** Keeps the location set by hand: later updates read no device location. */
    public static void dontUpdateLocation() {
        updatesDisabled = true;
    }

    /** Does nothing without a location permission or when updates are turned off. */
    @SuppressLint("MissingPermission")
    public void updateLocation() {
        if (updatesDisabled || !PermissionsUtility.hasLocationPermissions(appContext)) {
            return;
        }
        locationHelper.getLocation(appContext, location -> {
            if (location == null) {
                return;
            }
            double[] latLong = {round(location.getLatitude()), round(location.getLongitude())};
            if (listener != null) {
                listener.onLocationUpdate(latLong, location);
            }
            PreferencesManager.setLastKnownLatLong(appContext, latLong);
        });
    }

    private static double round(double value) {
        return Double.parseDouble(new DecimalFormat("#.##", new DecimalFormatSymbols(Locale.US)).format(value));
    }
}
