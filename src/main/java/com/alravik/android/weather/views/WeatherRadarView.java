/*
 * A compound view that shows the latest radar image in a zoomable child view, shows or hides the
 * legend on a single tap, and opens a store page when the AccuWeather element is clicked. init
 * inflates the layout and wires both listeners. setData only loads an image when the weather has
 * at least one radar URL.
 */
package com.alravik.android.weather.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;

import com.alravik.android.configuration.IStoreData;
import com.alravik.android.content.news.weather.entities.Weather;
import com.alravik.android.weather.R;
import com.alravik.android.weather.WeatherUtility;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;

@AndroidEntryPoint
public class WeatherRadarView extends Hilt_WeatherRadarView {

    /**
     * Read only inside the click listener, so it is needed at click time, not at inflation.
     */
    @Inject
    IStoreData storeData;

    private Context context;
    private WeatherRadarImageViewTouch radarView;
    private View legendContainerView;
    private View accuWeatherView;

    public WeatherRadarView(Context context) {
        super(context);
        init(context);
    }

    public WeatherRadarView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WeatherRadarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public WeatherRadarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        this.context = context;

        // Inflating with this view as the root must happen before the findViewById calls that
        // follow.
        LayoutInflater.from(context).inflate(R.layout.view_weather_radar, this);
        radarView = findViewById(R.id.weather_radar);
        legendContainerView = findViewById(R.id.weather_radar_legend_container);
        accuWeatherView = findViewById(R.id.weather_radar_accuweather);

        setInteractionListeners();
    }

    public void setData(Weather weather) {
        // Null weather, or null or empty radar images, leaves any earlier image in place.
        if (weather != null && weather.getRadarImages() != null && !weather.getRadarImages().isEmpty()) {
            // The last entry is taken as the current frame. For example, 5 URLs gives index 4.
            String currentRadarUrl = weather.getRadarImages().get(weather.getRadarImages().size() - 1);
            radarView.setImageUrl(currentRadarUrl);
        }
    }

    private void setInteractionListeners() {
        radarView.setSingleTapListener(() -> {
            if (legendContainerView.getVisibility() == View.VISIBLE) {
                // INVISIBLE keeps the legend's space in the layout, so hiding it does not shift
                // the other children.
                legendContainerView.setVisibility(View.INVISIBLE);
            } else {
                legendContainerView.setVisibility(View.VISIBLE);
            }
        });

        accuWeatherView.setOnClickListener(v -> WeatherUtility.navigateToAccuweatherOnAppStore(context, storeData));
    }
}
