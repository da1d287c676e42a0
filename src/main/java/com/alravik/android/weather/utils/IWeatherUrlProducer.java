/*
 * Builds request URLs for weather data, one from a location id and one from a search query, each
 * given a Context.
 */
package com.alravik.android.weather.utils;

import android.content.Context;

public interface IWeatherUrlProducer {

    String produceWeatherUrl(Context context, String locationId);

    String produceWeatherSearchUrl(Context context, String query);
}
