/*
 * Shows one card per saved location, each with that location's current conditions looked up by its
 * location id in a shared map of Weather. A card with conditions gets an icon and background from
 * the weather icon code, the city name with a live-location marker when it applies, and
 * temperature and feels-like values. Those values are converted to Celsius when that preference is
 * set. A card without conditions keeps only the city name. Tapping the temperature calls the
 * listener set through setTempClickListener, and updateTempPreference redraws every card in the
 * new unit.
 */
package com.alravik.android.weather.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alravik.android.content.news.weather.entities.Location;
import com.alravik.android.content.news.weather.entities.Weather;
import com.alravik.android.weather.R;
import com.alravik.android.weather.WeatherDisplayData;
import com.alravik.android.weather.WeatherUtility;

import java.util.List;
import java.util.Map;

public class WeatherLocationPagerAdapter extends RecyclerView.Adapter<WeatherLocationPagerAdapter.LocationViewHolder> {

    /**
     * Read at click time, so setting it after cards are bound still takes effect; while it is
     * null, taps do nothing.
     */
    private OnTempClickListener tempClickListener;

    public interface OnTempClickListener {
        void onTempClicked();
    }

    protected Context context;
    protected Weather.TempPreference tempPreference;
    protected List<Location> locations;
    /**
     * Weather keyed by location id; a location missing from the map is shown without conditions.
     * The map is read without a null check, so it must be set whenever locations is non-empty.
     */
    protected Map<String, Weather> weatherMap;

    public WeatherLocationPagerAdapter(final Context context, final Weather.TempPreference tempPreference,
                                       final List<Location> locations, final Map<String, Weather> weatherMap) {
        this.context = context;
        this.tempPreference = tempPreference;
        this.locations = locations;
        this.weatherMap = weatherMap;
    }

    @Override
    public int getItemCount() {
        // A null location list gives an empty pager instead of an error.
        return locations != null ? locations.size() : 0;
    }

    @Override public LocationViewHolder onCreateViewHolder(ViewGroup container, final int viewType) {
        View locationItemView = LayoutInflater.from(container.getContext()).inflate(R.layout.weather_location_item,
                container, false);
        return new LocationViewHolder(locationItemView);
    }

    @Override public void onBindViewHolder(final LocationViewHolder holder, final int position) {
        final String accuWeatherLocationId = locations.get(position).getAccuWeatherLocationId();
        Weather weather = weatherMap.get(accuWeatherLocationId);

        final ImageView icon = holder.icon;
        final TextView name = holder.name;
        final TextView temperature = holder.temperature;
        final TextView realFeel = holder.realFeel;
        final LinearLayout weatherLocation = holder.weatherLocation;

        // Holders are reused, so the live-location marker from a previous card is cleared before
        // deciding whether this card needs it.
        name.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

        if (weather != null && weather.getCurrentConditions() != null) {
            WeatherDisplayData weatherDisplayData = WeatherUtility.compileWeatherDisplayData(weather.getCurrentConditions().getWeatherIcon());
            icon.setImageResource(weatherDisplayData.getIconResId());

            weatherLocation.setBackgroundResource(weatherDisplayData.getBackgroundResId());
            name.setText(locations.get(position).getCity());
            if (locations.get(position).isLiveLocation()) {
                name.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_live_weather_white, 0, 0, 0);
            }
            // Concatenating with an empty string turns the value into text so it can go through
            // the string-based Celsius conversion.
            String temperatureValue = "" + weather.getCurrentConditions().getTemperature();
            temperature.setText(((tempPreference == Weather.TempPreference.CELSIUS) ? WeatherUtility.convertFahrenheitToCelsius(temperatureValue) : temperatureValue)
                    + WeatherUtility.getDegreeChar());

            temperature.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (tempClickListener != null) {
                        tempClickListener.onTempClicked();
                    }
                }
            });

            String feelsLikeValue = "" + weather.getCurrentConditions().getFeelsLike();
            // The feels-like text is the resource prefix, a space, the value in the chosen unit
            // and the degree sign.
            realFeel.setText(context.getResources().getString(R.string.weather_real_feel_prefix) + " " +
                    ((tempPreference == Weather.TempPreference.CELSIUS) ? WeatherUtility.convertFahrenheitToCelsius(feelsLikeValue) : feelsLikeValue)
                    + WeatherUtility.getDegreeChar());
        } else {
            // Every view filled in the other branch is cleared here, so a reused card does not
            // keep a previous location's icon, background or readings.
            icon.setImageDrawable(null);
            weatherLocation.setBackground(null);
            name.setText(locations.get(position).getCity());
            temperature.setText("");
            realFeel.setText("");
        }
    }

    public void updateTempPreference(Weather.TempPreference _tempPreference) {
        tempPreference = _tempPreference;
        // Rebinds every card, since each displayed temperature depends on the unit.
        notifyDataSetChanged();
    }

    public void setTempClickListener(OnTempClickListener tempClickListener) {
        this.tempClickListener = tempClickListener;
    }

    static class LocationViewHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView name;
        final TextView temperature;
        final TextView realFeel;
        final LinearLayout weatherLocation;

        LocationViewHolder(View view) {
            super(view);
            icon = (ImageView) view.findViewById(R.id.weather_location_icon);
            name = (TextView) view.findViewById(R.id.weather_location_name);
            temperature = (TextView) view.findViewById(R.id.weather_location_temperature);
            realFeel = (TextView) view.findViewById(R.id.weather_location_real_feel);
            weatherLocation = (LinearLayout) view.findViewById(R.id.weather_location);
        }
    }
}
