package com.alravik.android.news.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alravik.android.content.news.weather.entities.DailyForecast;
import com.alravik.android.content.news.weather.entities.Weather;
import com.alravik.android.news.R;
import com.alravik.android.weather.WeatherDisplayData;
import com.alravik.android.weather.WeatherUtility;

import java.util.List;
import com.alravik.android.news.features.configuration.ApplicationConfiguration;
import com.alravik.android.news.features.base.news.NewsListFragment;
import com.alravik.android.news.features.base.view.SavedArticleIcon;

/**
 * Adapter for handling 15 day forecast data, including conditions and temps for the day and night
 * parts of each day.  As a BaseAdapter subclass, its functionality includes the ability to associate
 * the underlying data with a ListView
 *
 */
public class WeatherForecastAdapter extends BaseAdapter {

	private static final String LOG_TAG = WeatherForecastAdapter.class.getName();

	private Weather weather; // we use the daily forecasts in this object in the datasource for our displays
	private LayoutInflater layoutInflater;
	private Activity activity;
	private Weather.TempPreference tempPref;
	private String degreeSymbol;

	// Local constants for defining view types; used to indicate the type of data/view row that we're dealing with
	public static int DAY_FORECAST = 0;
	/**
	 * These values are used as view types, so they must stay within 0 to getViewTypeCount() - 1.
	 */
	public static int FIFTEEN_DAY_FORECAST = 1;

	/**
	 * Cached in the view tag of day rows only; the 15-day row has no holder.
	 */
	private class ViewHolder {
		public TextView textViewWeatherDayOfWeek;
		public TextView textViewWeatherCurrentConditionsDay;
		public TextView textViewWeatherCurrentConditionsNight;
		public TextView textViewWeatherTemperatureDay;
		public TextView textViewWeatherTemperatureNight;
		public ImageView imageViewWeatherIconDay;
		public ImageView imageViewWeatherIconNight;
	}

	/**
	 * c'tor
	 */
	public WeatherForecastAdapter(Activity activity, Weather forecast, Weather.TempPreference tempPref) {
		super();
		weather = forecast;
		this.layoutInflater = (LayoutInflater)activity.getApplicationContext().getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		this.activity = activity;
		this.tempPref = tempPref;
		this.degreeSymbol = activity.getResources().getString(R.string.weather_degree_symbol);
	}

	@Override
	public boolean isEnabled(int position) {
		// Day rows are not clickable; only the trailing 15-day row is.
		return (getItemViewType(position) != DAY_FORECAST);
	}

	/**
	 * @see android.widget.BaseAdapter#getCount()
	 */
	@Override
	public int getCount() {
		// One row per daily forecast plus a trailing 15-day row. For example, 10 forecasts give 11
		// rows, and position 10 is the 15-day row. numberOfAds is always 0.
		int numberOfItems = this.weather.getDailyForecasts().size();

		int numberOfAds = 0;

		// plus one to accommodate the 15 day forecast item
		return (numberOfItems + numberOfAds + 1);
	}

	/**
	 * @see android.widget.BaseAdapter#getItem(int)
	 */
	@Override
	public Object getItem(int position) {
		List<? extends DailyForecast> forecasts = weather.getDailyForecasts();
		// The trailing 15-day row has no data item, so it returns null.
		return (position < forecasts.size()) ? forecasts.get(position) : null;
	}

	/**
	 * @see android.widget.BaseAdapter#getItemId(int)
	 */
	@Override
	public long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}

	/**
	 * @see android.widget.BaseAdapter#getViewTypeCount()
	 */
	@Override
	public int getViewTypeCount() {
		return 2; // here we use only use one of each of our general row types
	}

	/**
	 * @see android.widget.BaseAdapter#getItemViewType(int)
	 */
	@Override
	public int getItemViewType(int position) {
		// Only the last position is the 15-day row; all earlier positions are day rows.
		return (position < (this.getCount() - 1)) ? DAY_FORECAST : FIFTEEN_DAY_FORECAST;
	}

	/**
	 * getView
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		ViewHolder viewHolder;
		int rowType = getItemViewType(position);

		if (rowType == DAY_FORECAST) {
			// The list reuses views by type, so a non-null view here is a day row carrying a
			// ViewHolder tag.
			if (view == null) {
				view = layoutInflater.inflate(R.layout.fragment_weather_forecast_row, parent, false);

				View dayPartCellDay = view.findViewById(R.id.weatherForecastDayCell);
				View dayPartCellNight = view.findViewById(R.id.weatherForecastNightCell);

				viewHolder = new ViewHolder();
				viewHolder.textViewWeatherDayOfWeek = (TextView) view.findViewById(R.id.textViewWeatherDayOfWeek);

				viewHolder.textViewWeatherCurrentConditionsDay = (TextView) dayPartCellDay.findViewById(R.id.textViewWeatherCurrentConditions);
				viewHolder.textViewWeatherCurrentConditionsNight = (TextView) dayPartCellNight.findViewById(R.id.textViewWeatherCurrentConditions);

				viewHolder.textViewWeatherTemperatureDay = (TextView) dayPartCellDay.findViewById(R.id.textViewWeatherTemperature);
				viewHolder.textViewWeatherTemperatureNight = (TextView) dayPartCellNight.findViewById(R.id.textViewWeatherTemperature);

				viewHolder.imageViewWeatherIconDay = (ImageView) dayPartCellDay.findViewById(R.id.imageViewWeatherIcon);
				viewHolder.imageViewWeatherIconNight = (ImageView) dayPartCellNight.findViewById(R.id.imageViewWeatherIcon);

				view.setTag(viewHolder);
			}

			viewHolder = (ViewHolder)view.getTag();

			DailyForecast dailyForecast = this.weather.getDailyForecasts().get(position);
			// The current forecast carries the day's high and low itself, and a day and a night
			// icon (no day/night halves with their own temperatures and descriptions).
			int highTemp = dailyForecast.getHighTemperature();
			int lowTemp = dailyForecast.getLowTemperature();

			// Conditionally (based on user's temp. display pref.), transform our data values
			if (this.tempPref.equals(Weather.TempPreference.CELSIUS)) {
				// Conversion happens after the min/max. The result is read back in the same low,
				// high order as the arguments.
				int[] converted = WeatherUtility.convertFahrenheitToCelcius(lowTemp, highTemp);
				lowTemp = converted[0];
				highTemp = converted[1];
			}

			String formattedHighTemp = Integer.toString(highTemp) + this.degreeSymbol;
			String formattedLowTemp = Integer.toString(lowTemp) + this.degreeSymbol;

			// Use a utility method to pre-compile our presentation data for this weather icon type
			WeatherDisplayData displayDataDay = WeatherUtility.compileWeatherDisplayData(dailyForecast.getDayIcon());
			WeatherDisplayData displayDataNight = WeatherUtility.compileWeatherDisplayData(dailyForecast.getNightIcon());

			// The day of the week
			viewHolder.textViewWeatherDayOfWeek.setText(dailyForecast.getDayCode());

			// Temperatures
			viewHolder.textViewWeatherTemperatureDay.setText(formattedHighTemp);
			// The day cell shows the day's high and the night cell its low, both ending in the
			// degree symbol.
			viewHolder.textViewWeatherTemperatureNight.setText(formattedLowTemp);

			// Descriptions
			String prefix = this.activity.getString(R.string.weather_label_temp_hi);
			String prefixNight = this.activity.getString(R.string.weather_label_temp_low);

			// The hi label on the day cell and the low label on the night cell (the current
			// forecast has no condition descriptions).
			viewHolder.textViewWeatherCurrentConditionsDay.setText(prefix);
			viewHolder.textViewWeatherCurrentConditionsNight.setText(prefixNight);

			// Icon images
			viewHolder.imageViewWeatherIconDay.setImageResource(displayDataDay.getIconResId());
			viewHolder.imageViewWeatherIconNight.setImageResource(displayDataNight.getIconResId());
		}
		else { // FIFTEEN_DAY_FORECAST, a.k.a full-forecast nav item
			if (view == null) {
				// The 15-day row is a fixed layout with no data bound to it.
				view = layoutInflater.inflate(R.layout.fragment_weather_forecast_row_15_day, parent, false);
			}
		}

		return view;
	}

	public void setWeather(Weather newWeather) {
		// Does not notify; callers must call notifyDataSetChanged. The count depends on this
		// object's forecast list.
		this.weather = newWeather;
	}

	public void setTempPref(Weather.TempPreference newPref) {
		this.tempPref = newPref;
	}
}
