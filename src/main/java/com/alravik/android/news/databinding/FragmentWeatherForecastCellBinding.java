/*
 * Holds the views of one weather forecast cell: an icon and three text views for conditions, day
 * of week and temperature, under a LinearLayout root. inflate builds the layout and hands it to
 * bind. bind looks up each required child by id in a fixed order and fails on the first one that
 * is missing.
 */
package com.alravik.android.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alravik.android.news.R;

public final class FragmentWeatherForecastCellBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView imageViewWeatherIcon;
    @NonNull
    public final TextView textViewWeatherCurrentConditions;
    @NonNull
    public final TextView textViewWeatherDayOfWeek;
    @NonNull
    public final TextView textViewWeatherTemperature;

    private FragmentWeatherForecastCellBinding(@NonNull LinearLayout rootView
        , @NonNull ImageView imageViewWeatherIcon
        , @NonNull TextView textViewWeatherCurrentConditions
        , @NonNull TextView textViewWeatherDayOfWeek
        , @NonNull TextView textViewWeatherTemperature
        ) {
        this.rootView = rootView;
        this.imageViewWeatherIcon = imageViewWeatherIcon;
        this.textViewWeatherCurrentConditions = textViewWeatherCurrentConditions;
        this.textViewWeatherDayOfWeek = textViewWeatherDayOfWeek;
        this.textViewWeatherTemperature = textViewWeatherTemperature;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentWeatherForecastCellBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    @NonNull
    public static FragmentWeatherForecastCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching the view, while a non-null parent still
        // supplies the root's layout params. The explicit addView attaches it only when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_weather_forecast_cell, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    @NonNull
    public static FragmentWeatherForecastCellBinding bind(@NonNull View rootView) {
        // id of the first required view that is missing
        int id = R.id.imageViewWeatherIcon;
        // Each lookup searches rootView's descendants. id is moved forward before every lookup, so
        // on failure it names the view that was not found.
        ImageView imageViewWeatherIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.imageViewWeatherIcon);
        if (imageViewWeatherIcon != null) {
            id = R.id.textViewWeatherCurrentConditions;
            TextView textViewWeatherCurrentConditions = (TextView) ViewBindings.findChildViewById(rootView, R.id.textViewWeatherCurrentConditions);
            if (textViewWeatherCurrentConditions != null) {
                id = R.id.textViewWeatherDayOfWeek;
                TextView textViewWeatherDayOfWeek = (TextView) ViewBindings.findChildViewById(rootView, R.id.textViewWeatherDayOfWeek);
                if (textViewWeatherDayOfWeek != null) {
                    id = R.id.textViewWeatherTemperature;
                    TextView textViewWeatherTemperature = (TextView) ViewBindings.findChildViewById(rootView, R.id.textViewWeatherTemperature);
                    if (textViewWeatherTemperature != null) {
                        // The root cast throws ClassCastException if the layout's root is not a
                        // LinearLayout. It is reached only after all four children were found.
                        return new FragmentWeatherForecastCellBinding((LinearLayout) rootView, imageViewWeatherIcon,
                                textViewWeatherCurrentConditions, textViewWeatherDayOfWeek, textViewWeatherTemperature);
                    }
                }
            }
        }
        // Example: if the icon and the conditions view exist but the day-of-week view does not, id
        // still holds R.id.textViewWeatherDayOfWeek, and its resource name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
