/*
 * Binds a weather forecast row made of a divider, a content LinearLayout and two nested forecast
 * cells, one for day and one for night. bind finds each required child in order. It hands each
 * cell's view to FragmentWeatherForecastCellBinding.bind, so the row exposes the cells as finished
 * bindings rather than raw views.
 */
package com.alravik.android.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alravik.android.news.R;

public final class FragmentWeatherForecastRowBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final View divider;
    @NonNull
    public final LinearLayout viewGroupForecastRowContent;
    @NonNull
    public final FragmentWeatherForecastCellBinding weatherForecastDayCell;
    @NonNull
    public final FragmentWeatherForecastCellBinding weatherForecastNightCell;

    private FragmentWeatherForecastRowBinding(@NonNull LinearLayout rootView
        , @NonNull View divider
        , @NonNull LinearLayout viewGroupForecastRowContent
        , @NonNull FragmentWeatherForecastCellBinding weatherForecastDayCell
        , @NonNull FragmentWeatherForecastCellBinding weatherForecastNightCell
        ) {
        this.rootView = rootView;
        this.divider = divider;
        this.viewGroupForecastRowContent = viewGroupForecastRowContent;
        this.weatherForecastDayCell = weatherForecastDayCell;
        this.weatherForecastNightCell = weatherForecastNightCell;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentWeatherForecastRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    @NonNull
    public static FragmentWeatherForecastRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater gets the parent only for layout params; addView does the attaching, and
        // only when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_weather_forecast_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    @NonNull
    public static FragmentWeatherForecastRowBinding bind(@NonNull View rootView) {
        // id of the first required view that is missing
        int id = R.id.divider;
        View divider = ViewBindings.findChildViewById(rootView, R.id.divider);
        if (divider != null) {
            id = R.id.viewGroupForecastRowContent;
            LinearLayout viewGroupForecastRowContent = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.viewGroupForecastRowContent);
            if (viewGroupForecastRowContent != null) {
                id = R.id.weatherForecastDayCell;
                // The cell view is found by the row's id, and the cell binding then looks up its
                // inner views inside it.
                View weatherForecastDayCell = ViewBindings.findChildViewById(rootView, R.id.weatherForecastDayCell);
                if (weatherForecastDayCell != null) {
                    // The day cell is bound before id moves on. If that cell lacks one of its own
                    // views, the exception comes from the cell's bind and names that inner id, not
                    // a row id.
                    FragmentWeatherForecastCellBinding dayCellBinding = FragmentWeatherForecastCellBinding.bind(weatherForecastDayCell);
                    id = R.id.weatherForecastNightCell;
                    View weatherForecastNightCell = ViewBindings.findChildViewById(rootView, R.id.weatherForecastNightCell);
                    if (weatherForecastNightCell != null) {
                        FragmentWeatherForecastCellBinding nightCellBinding = FragmentWeatherForecastCellBinding.bind(weatherForecastNightCell);
                        // Both cells must bind before the row object is built. The root cast
                        // throws ClassCastException if the root is not a LinearLayout.
                        return new FragmentWeatherForecastRowBinding((LinearLayout) rootView, divider,
                                viewGroupForecastRowContent, dayCellBinding, nightCellBinding);
                    }
                }
            }
        }
        // Reached only when one of the four row-level lookups returned null; id then holds the
        // last row id tried.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
