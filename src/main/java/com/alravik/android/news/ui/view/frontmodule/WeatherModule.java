package com.alravik.android.news.ui.view.frontmodule;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.alravik.android.news.features.base.view.Front;
import com.alravik.android.news.ui.view.WeatherBit;

/**
 * The weather module of the older fronts: the current conditions of the first saved weather
 * location, shown by a WeatherBit. The view is built on the first getView and kept; each getView
 * asks it for fresh weather. A tap hands the view to the module click listener's onWeatherClicked.
 * (The current fronts' weather module is the injected features.front.modules.weather.WeatherModule,
 * which the older factories cannot build.)
 */
public class WeatherModule extends Front.FrontModule {
    /** May stay null; taps are dropped until it is set. */
    private ModuleClickListener moduleClickListener;
    private WeatherBit weatherBit;

    /**
     * A weather module built before any context exists, as the first-generation fronts place it.
     */
    public WeatherModule() {
    }

    /**
     * A weather module of the older fronts. The view is built on the first getView, with the
     * container's context.
     */
    public WeatherModule(Context context) {
        this();
    }

    public void setModuleClickListener(ModuleClickListener moduleClickListener) {
        this.moduleClickListener = moduleClickListener;
    }

    @Override
    public View getView(ViewGroup container) {
        if (weatherBit == null) {
            weatherBit = new WeatherBit(container.getContext(), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (moduleClickListener != null) {
                        moduleClickListener.onWeatherClicked(view);
                    }
                }
            });
        }

        // The kept view may still sit in an earlier cell; a view can have one parent only.
        if (weatherBit.getParent() != null) {
            ((ViewGroup) weatherBit.getParent()).removeView(weatherBit);
        }

        weatherBit.updateWeather();
        return weatherBit;
    }

    @Override
    public void update(Context applicationContext) {
        if (weatherBit != null) {
            weatherBit.updateWeather();
        }
    }
}
