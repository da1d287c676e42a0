/*
 * Gives typed access to one weather_ten_days_item row: a root RelativeLayout with date, day and
 * temperature texts and an icon. inflate creates the row and passes it to bind, which requires all
 * four children and otherwise throws.
 */
package com.alravik.android.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alravik.android.news.R;

public final class WeatherTenDaysItemBinding implements ViewBinding {
    /**
     * Returned by getRoot as a RelativeLayout.
     */
    private final RelativeLayout rootView;
    public final TextView weatherTenDaysItemDate;
    public final TextView weatherTenDaysItemDay;
    public final ImageView weatherTenDaysItemIcon;
    public final TextView weatherTenDaysTemperature;
    
    /**
     * Three of the four children are TextViews, so the argument order alone decides which field
     * gets the date, the day and the temperature view.
     */
    private WeatherTenDaysItemBinding(final RelativeLayout rootView, final TextView weatherTenDaysItemDate, final TextView weatherTenDaysItemDay, final ImageView weatherTenDaysItemIcon, final TextView weatherTenDaysTemperature) {
        this.rootView = rootView;
        this.weatherTenDaysItemDate = weatherTenDaysItemDate;
        this.weatherTenDaysItemDay = weatherTenDaysItemDay;
        this.weatherTenDaysItemIcon = weatherTenDaysItemIcon;
        this.weatherTenDaysTemperature = weatherTenDaysTemperature;
    }
    
    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }
    
    /**
     * No parent and no attachment, so the row comes back detached.
     */
    @NonNull
    public static WeatherTenDaysItemBinding inflate(@NonNull final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }
    
    @NonNull
    public static WeatherTenDaysItemBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean attachToParent) {
        // Returns the row root itself because attachToRoot is false. When attachToParent is true,
        // viewGroup must not be null.
        final View inflate = layoutInflater.inflate(R.layout.weather_ten_days_item, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
    
    /**
     * Checks date, day, icon, then temperature, and reports only the first id that is missing. For
     * example, if icon and temperature are both absent, the message names the icon id.
     */
    @NonNull
    public static WeatherTenDaysItemBinding bind(@NonNull final View view) {
        // Holds the id of the view currently being looked up, for the error message.
        int missingId = R.id.weather_ten_days_item_date;
        final TextView textView = ViewBindings.findChildViewById(view, R.id.weather_ten_days_item_date);
        if (textView != null) {
            missingId = R.id.weather_ten_days_item_day;
            final TextView textView2 = ViewBindings.findChildViewById(view, R.id.weather_ten_days_item_day);
            if (textView2 != null) {
                missingId = R.id.weather_ten_days_item_icon;
                final ImageView imageView = ViewBindings.findChildViewById(view, R.id.weather_ten_days_item_icon);
                if (imageView != null) {
                    missingId = R.id.weather_ten_days_temperature;
                    final TextView textView3 = ViewBindings.findChildViewById(view, R.id.weather_ten_days_temperature);
                    if (textView3 != null) {
                        // Built only when all four lookups succeed. A root that is not a
                        // RelativeLayout fails at this cast.
                        return new WeatherTenDaysItemBinding((RelativeLayout)view, textView, textView2, imageView, textView3);
                    }
                }
            }
        }
        // Example message: "Missing required view with ID:
        // com.alravik.android.news:id/weather_ten_days_item_icon".
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}
