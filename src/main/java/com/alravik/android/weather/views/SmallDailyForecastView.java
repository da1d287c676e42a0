/*
 * Shows one forecast day as a vertical stack inflated from small_daily_forecast_view: day name,
 * condition icon, high and low temperature. The shorter constructors chain to the three-argument
 * one, which inflates the layout into this view and caches the four child views; setData then
 * copies a WeatherCellViewModel into them.
 */
package com.alravik.android.weather.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alravik.android.news.R;
import com.alravik.android.weather.WeatherCellViewModel;
import com.alravik.android.weather.WeatherUtility;

/** One day of the forecast on the weather front module: the day, its icon, the high and the low. */
public class SmallDailyForecastView extends LinearLayout {

    private final TextView day;
    private final ImageView icon;
    private final TextView high;
    private final TextView low;

    public SmallDailyForecastView(Context context) {
        this(context, null);
    }

    public SmallDailyForecastView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmallDailyForecastView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        // attachToRoot true puts the layout's children directly under this LinearLayout, so the
        // lookups below search inside this view.
        LayoutInflater.from(context).inflate(R.layout.small_daily_forecast_view, this, true);
        day = findViewById(R.id.small_forecast_day);
        icon = findViewById(R.id.small_forecast_icon);
        high = findViewById(R.id.small_forecast_high);
        low = findViewById(R.id.small_forecast_low);
    }

    public void setData(WeatherCellViewModel model) {
        day.setText(model.dayOfWeek);
        // The day icon code goes through WeatherUtility.compileWeatherDisplayData, and only the
        // icon resource id of the result is used here.
        icon.setImageResource(WeatherUtility.compileWeatherDisplayData(model.getDayIconId()).getIconResId());
        high.setText(model.highTemp);
        low.setText(model.lowTemp);
    }
}
