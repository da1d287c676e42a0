/*
 * Builds weather and weather-search URLs from the scheme and authority of the config URL resource.
 * It adds a weather path segment and the API key query, then appends the request-specific part.
 */
package com.alravik.android.news.di;

import android.content.Context;
import android.net.Uri;

import com.alravik.android.news.R;
import com.alravik.android.weather.utils.IWeatherUrlProducer;

/**
 * Weather is served from the host that serves the app's configs (R.string.dynamic_config_url).
 */
public class WeatherUrlProducerImpl implements IWeatherUrlProducer {

    @Override
    public String produceWeatherUrl(Context context, String locationId) {
        // With location id 123, the path becomes weather/123.json and the key query stays. A slash
        // inside the id is encoded into that same segment.
        return base(context).appendPath(locationId + ".json").build().toString();
    }

    @Override
    public String produceWeatherSearchUrl(Context context, String query) {
        // The query is encoded as the q parameter and comes after apikey in the query string.
        return base(context).appendPath("search").appendQueryParameter("q", query).build().toString();
    }

    private static Uri.Builder base(Context context) {
        // Only the scheme and authority are kept, so any path or query in the config URL is
        // dropped.
        Uri config = Uri.parse(context.getString(R.string.dynamic_config_url));
        return new Uri.Builder().scheme(config.getScheme()).encodedAuthority(config.getEncodedAuthority())
                .appendPath("weather")
                .appendQueryParameter("apikey", context.getString(R.string.weather_api_key));
    }
}
