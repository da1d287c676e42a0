/*
 * Shows a small weather strip with the temperature, a conditions icon and a city name for the
 * first of the user's current locations, loaded over the network. updateWeather resolves the
 * locations, starts a weather request for the top location's id and keeps it in activeRequest; the
 * request's WeatherListener stores the result in currentWeather and calls displayWeather.
 * displayWeather reads the locations list that updateWeather set, so updateWeather must run first.
 * If there are no locations, the pending request is cancelled and the view is hidden.
 * getInstanceState packs the weather, the last update time and the city id into a Bundle.
 */
package com.alravik.android.news.ui.view;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alravik.android.content.CancelableRequest;
import com.alravik.android.core_networking.ContentRetrievalListener;
import com.alravik.android.core_networking.ContentRetriever;
import com.alravik.android.usat_content.UsatContent;
import com.alravik.android.content.news.weather.entities.Location;
import com.alravik.android.content.news.weather.entities.Weather;
import com.alravik.android.news.R;
import com.alravik.android.news.features.local_storage.PreferencesManager;
import com.alravik.android.news.di.WeatherUrlProducerImpl;
import com.alravik.android.news.features.configuration.ApplicationConfiguration;
import com.alravik.android.news.features.notifications.AlravikNewsUAAutoPilot;
import com.alravik.android.weather.WeatherUtility;

import java.util.List;

import dagger.hilt.android.EntryPointAccessors;

public class WeatherBit extends LinearLayout {
	private static final String LOG_TAG = WeatherBit.class.getSimpleName();
	/**
	 * Each Bundle key starts with the class's simple name, so these entries are unlikely to clash
	 * with other keys in a shared Bundle.
	 */
	private static final String CURRENT_WEATHER_TAG = WeatherBit.class.getSimpleName() + "CURRENT_WEATHER_TAG";
	private static final String LAST_UPDATED_TIME_TAG = WeatherBit.class.getSimpleName() + "LAST_UPDATED_TIME_TAG";
	private static final String CURRENT_CITY_ID_TAG = WeatherBit.class.getSimpleName() + "CURRENT_CITY_ID_TAG";
	/**
	 * Holds the application context rather than the one passed in, so the view does not keep a
	 * reference to the caller's context.
	 */
	private Context context;
	private CancelableRequest activeRequest;
	private TextView textViewWeather;
	private ImageView imageViewWeather;
	private TextView textViewWeatherLocation;
	private TextView pipeDivider;
	private List<Location> locations;
	/**
	 * -1 means no update time is recorded. It is reset to -1 whenever the top location changes and
	 * is saved in getInstanceState.
	 */
	private long lastUpdateTime = -1;
	private Weather currentWeather;
	/**
	 * The "-1" starting value differs from any real location id, so the first updateWeather call
	 * counts as a city change.
	 */
	private String currentCityId = "-1";
	private String degreeSymbol;

	/**
	 * Constructor used when the view is inflated from XML. Inflating with attachToRoot true makes
	 * the layout's children children of this LinearLayout, which is why the findViewById lookups
	 * below succeed.
	 */
	public WeatherBit(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context.getApplicationContext();
		this.degreeSymbol = context.getResources().getString(R.string.weather_degree_symbol);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.weatherbit, this, true);
		this.textViewWeather = (TextView) findViewById(R.id.textViewCurrentTemp);
		this.imageViewWeather = (ImageView) findViewById(R.id.imageViewCurrentConditionsIcon);
		this.textViewWeatherLocation = (TextView) findViewById(R.id.textViewWeatherLocation);
		this.pipeDivider = (TextView) findViewById(R.id.pipeDivider);
	}

	/**
	 * Constructor for code, with the same setup as the XML one; a tap anywhere on the strip goes
	 * to the given listener.
	 */
	public WeatherBit(Context context, OnClickListener weatherBitOnClickListener) {
		super(context);
		this.context = context.getApplicationContext();
		this.degreeSymbol = context.getResources().getString(R.string.weather_degree_symbol);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.weatherbit, this, true);
		this.textViewWeather = (TextView) findViewById(R.id.textViewCurrentTemp);
		this.imageViewWeather = (ImageView) findViewById(R.id.imageViewCurrentConditionsIcon);
		this.textViewWeatherLocation = (TextView) findViewById(R.id.textViewWeatherLocation);
		this.pipeDivider = (TextView) findViewById(R.id.pipeDivider);
		setOnClickListener(weatherBitOnClickListener);
	}

	public void updateWeather() {
		// start weather update
		this.locations = WeatherUtility.getCurrentLocations(ApplicationConfiguration.getAppConfig(context),
				EntryPointAccessors.fromApplication(context, AlravikNewsUAAutoPilot.AutoPilotEntryPoint.class).getPreferencesRepository());
		// A null list and an empty list both take the else branch, which hides the strip.
		if (this.locations != null && this.locations.size() > 0) {
			Location currentTopLocal = this.locations.get(0);
			// TextUtils.equals is null-safe, so a location with no id is compared without
			// throwing.
			if (!TextUtils.equals(this.currentCityId, currentTopLocal.getAccuWeatherLocationId())) {
				// new AccuWeather Id so it's a different city update.
				this.currentCityId = currentTopLocal.getAccuWeatherLocationId();
				this.lastUpdateTime = -1;
			}
			// After the check above, currentCityId always equals the top location's id, so the URL
			// targets that city.
			String url = new WeatherUrlProducerImpl().produceWeatherUrl(context, currentCityId);
			// STRICT_FRESHNESS is passed as the cache policy. The handle is kept so the request
			// can be cancelled later, either here or in prepareForDestruction.
			this.activeRequest = UsatContent.loadWeather(url, ContentRetriever.CachePolicy.STRICT_FRESHNESS,
					new WeatherListener());
		} else {
			// The handle is cleared after cancelling, so a later prepareForDestruction does not
			// cancel the same request again.
			if (this.activeRequest != null) {
				this.activeRequest.cancel();
				this.activeRequest = null;
			}
			// GONE, unlike INVISIBLE, also frees the space the strip took in its parent.
			setVisibility(View.GONE);
		}
	}

	/**
	 * Call when the view is being torn down, so that a late response does not update a view that
	 * is no longer in use.
	 */
	public void prepareForDestruction() {
		if (this.activeRequest != null) {
			this.activeRequest.cancel();
		}
	}

	/**
	 * Callback for the weather request started in updateWeather. Only the success path changes
	 * state.
	 */
	private class WeatherListener implements ContentRetrievalListener<Weather> {
		@Override
		public void onResponse(Weather data) {
			// Kept in a field so that getInstanceState can save it as well as display it.
			currentWeather = data;
			displayWeather();
		}

		@Override
		public void onError(Exception exception) {
			// ignore; if we fail to retrieve the content, there's no indication
			// shown
		}
	}

	private void displayWeather() {
		// Nothing is shown until a response that has current conditions arrives. locations.get(0)
		// relies on the non-empty list found by the updateWeather call that started the request.
		if (this.currentWeather != null && this.currentWeather.getCurrentConditions() != null) {
			Location currentTopLocation = this.locations.get(0);
			// Weather Display
			int temperature = this.currentWeather.getCurrentConditions().getTemperature();
			// The loaded temperature is treated as Fahrenheit and is converted only when the saved
			// preference is Celsius; element [0] of the array the converter returns is used.
			if (PreferencesManager.getTempPreference(context).equals(Weather.TempPreference.CELSIUS)) {
				temperature = WeatherUtility.convertFahrenheitToCelcius(temperature)[0];
			}
			// The text is the integer followed by the degree resource string, for example 72 and
			// the symbol.
			this.textViewWeather.setText(temperature + this.degreeSymbol);
			// The icon code from the current conditions is mapped to a drawable resource id
			// through WeatherUtility.
			this.imageViewWeather.setImageResource(WeatherUtility.compileWeatherDisplayData(
					this.currentWeather.getCurrentConditions().getWeatherIcon()).getIconResId());

			// set city info
			this.textViewWeatherLocation.setText(currentTopLocation.getCity());

			// show pipeDivider
			this.pipeDivider.setVisibility(View.VISIBLE);

			// set weather visibility
			this.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Returns a new Bundle on each call. putSerializable requires Weather to be Serializable; a
	 * null currentWeather is stored as null.
	 */
	public Bundle getInstanceState() {
		Bundle bundle = new Bundle();
		bundle.putSerializable(WeatherBit.CURRENT_WEATHER_TAG, this.currentWeather);
		bundle.putLong(WeatherBit.LAST_UPDATED_TIME_TAG, this.lastUpdateTime);
		bundle.putString(WeatherBit.CURRENT_CITY_ID_TAG, this.currentCityId);
		return bundle;
	}

}
