/*
 * Gives typed access to the weather_content_detail_view layout: a root LinearLayout plus eleven
 * required children, namely the current-temperature texts, four SmallDailyForecastView slots, high
 * and low temperature texts, a description text and an image. The two inflate methods inflate the
 * layout and hand the result to bind. bind resolves each child by id in a fixed order and
 * constructs the binding only if none is missing.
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
import com.alravik.android.weather.views.SmallDailyForecastView;

public final class WeatherContentDetailViewBinding implements ViewBinding {
    /**
     * Exposed only through getRoot, typed as LinearLayout.
     */
    private final LinearLayout rootView;
    public final TextView currentTemperatureDegreesTextView;
    public final TextView currentTemperatureTextView;
    public final TextView currentTemperatureUnitTextView;
    /**
     * The four forecast slots map in order to the ids forecast_1 through forecast_4. They are all
     * the same type, so only the argument order in bind keeps each field matched to its slot.
     */
    public final SmallDailyForecastView forecast1;
    public final SmallDailyForecastView forecast2;
    public final SmallDailyForecastView forecast3;
    public final SmallDailyForecastView forecast4;
    public final TextView highTemperatureTextView;
    public final TextView lowTemperatureTextView;
    public final TextView weatherDescriptionTextView;
    public final ImageView weatherImageView;
    
    /**
     * Private, and called only from bind once every argument is known to be non-null. Eight
     * parameters are TextViews or forecast views of the same type, so their order is the only
     * thing that pairs them with the right fields.
     */
    private WeatherContentDetailViewBinding(final LinearLayout rootView, final TextView currentTemperatureDegreesTextView, final TextView currentTemperatureTextView, final TextView currentTemperatureUnitTextView, final SmallDailyForecastView forecast1, final SmallDailyForecastView forecast2, final SmallDailyForecastView forecast3, final SmallDailyForecastView forecast4, final TextView highTemperatureTextView, final TextView lowTemperatureTextView, final TextView weatherDescriptionTextView, final ImageView weatherImageView) {
        this.rootView = rootView;
        this.currentTemperatureDegreesTextView = currentTemperatureDegreesTextView;
        this.currentTemperatureTextView = currentTemperatureTextView;
        this.currentTemperatureUnitTextView = currentTemperatureUnitTextView;
        this.forecast1 = forecast1;
        this.forecast2 = forecast2;
        this.forecast3 = forecast3;
        this.forecast4 = forecast4;
        this.highTemperatureTextView = highTemperatureTextView;
        this.lowTemperatureTextView = lowTemperatureTextView;
        this.weatherDescriptionTextView = weatherDescriptionTextView;
        this.weatherImageView = weatherImageView;
    }
    
    /**
     * Returns the view given to bind, narrowed to LinearLayout.
     */
    @NonNull
    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
    
    /**
     * Equivalent to inflate with a null parent and attachToParent false, which leaves the root
     * detached.
     */
    @NonNull
    public static WeatherContentDetailViewBinding inflate(@NonNull final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }
    
    @NonNull
    public static WeatherContentDetailViewBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean attachToParent) {
        // Inflates with attachToRoot false even when a parent is given, so the call returns the
        // layout's own root and not the parent. The parent is still used to build layout
        // parameters.
        final View inflate = layoutInflater.inflate(R.layout.weather_content_detail_view, viewGroup, false);
        // A true attachToParent with a null viewGroup fails at addView.
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        // Any attachment has already happened by this point, so if bind then throws, the root is
        // left in the parent.
        return bind(inflate);
    }
    
    /**
     * Looks the children up in field order and reports only the first one missing. For example, if
     * forecast_2 and weather_image_view are both absent, the message names forecast_2, because the
     * search stops there.
     */
    @NonNull
    public static WeatherContentDetailViewBinding bind(@NonNull final View view) {
        // Holds the id of the view currently being looked up, for the error message.
        int missingId = R.id.current_temperature_degrees_text_view;
        // findChildViewById searches below view. Assigning the result to TextView makes a view of
        // the wrong class under this id throw a ClassCastException.
        final TextView textView = ViewBindings.findChildViewById(view, R.id.current_temperature_degrees_text_view);
        if (textView != null) {
            missingId = R.id.current_temperature_text_view;
            final TextView textView2 = ViewBindings.findChildViewById(view, R.id.current_temperature_text_view);
            if (textView2 != null) {
                missingId = R.id.current_temperature_unit_text_view;
                final TextView textView3 = ViewBindings.findChildViewById(view, R.id.current_temperature_unit_text_view);
                if (textView3 != null) {
                    missingId = R.id.forecast_1;
                    // The slot type comes from the separate weather views package, so the layout
                    // must declare exactly that class, or a subclass of it, under each forecast
                    // id.
                    final SmallDailyForecastView smallDailyForecastView = ViewBindings.findChildViewById(view, R.id.forecast_1);
                    if (smallDailyForecastView != null) {
                        missingId = R.id.forecast_2;
                        final SmallDailyForecastView smallDailyForecastView2 = ViewBindings.findChildViewById(view, R.id.forecast_2);
                        if (smallDailyForecastView2 != null) {
                            missingId = R.id.forecast_3;
                            final SmallDailyForecastView smallDailyForecastView3 = ViewBindings.findChildViewById(view, R.id.forecast_3);
                            if (smallDailyForecastView3 != null) {
                                missingId = R.id.forecast_4;
                                final SmallDailyForecastView smallDailyForecastView4 = ViewBindings.findChildViewById(view, R.id.forecast_4);
                                if (smallDailyForecastView4 != null) {
                                    missingId = R.id.high_temperature_text_view;
                                    final TextView textView4 = ViewBindings.findChildViewById(view, R.id.high_temperature_text_view);
                                    if (textView4 != null) {
                                        missingId = R.id.low_temperature_text_view;
                                        final TextView textView5 = ViewBindings.findChildViewById(view, R.id.low_temperature_text_view);
                                        if (textView5 != null) {
                                            missingId = R.id.weather_description_text_view;
                                            final TextView textView6 = ViewBindings.findChildViewById(view, R.id.weather_description_text_view);
                                            if (textView6 != null) {
                                                missingId = R.id.weather_image_view;
                                                final ImageView imageView = ViewBindings.findChildViewById(view, R.id.weather_image_view);
                                                if (imageView != null) {
                                                    // Runs only after all eleven lookups succeed, and
                                                    // casts the root to LinearLayout last.
                                                    return new WeatherContentDetailViewBinding((LinearLayout)view, textView, textView2, textView3, smallDailyForecastView, smallDailyForecastView2, smallDailyForecastView3, smallDailyForecastView4, textView4, textView5, textView6, imageView);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The message carries the full resource name, for example
        // "com.alravik.android.news:id/forecast_2".
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}
