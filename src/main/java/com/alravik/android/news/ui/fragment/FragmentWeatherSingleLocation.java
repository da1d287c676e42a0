/*
 * Shows the weather for one location in a fragment and reports it to the host activity. onAttach
 * casts the activity to the listener interface. onCreate reads the location, temperature
 * preference and cache map from the arguments and builds the shared response listener.
 * onCreateView binds the views that every later update writes to. onStart looks up weather by a
 * URL built from the location id, draws it if found, and otherwise starts a network request whose
 * result comes back through the same listener. Temperatures are kept in Fahrenheit and converted
 * only for display, and loadingState records the last outcome so setSelected can replay it to the
 * activity.
 */
package com.alravik.android.news.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import androidx.core.app.ActivityCompat;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alravik.android.content.CancelableRequest;
import com.alravik.android.core_networking.ContentRetrievalListener;
import com.alravik.android.core_networking.ContentRetriever;
import com.alravik.android.usat_content.UsatContent;
import com.alravik.android.content.news.weather.entities.CurrentConditions;
import com.alravik.android.content.news.weather.entities.DailyForecast;
import com.alravik.android.content.news.weather.entities.Location;
import com.alravik.android.content.news.weather.entities.Weather;
import com.alravik.android.exceptions.CompassOrientationStringFormatException;
import com.alravik.android.news.R;
import com.alravik.android.weather.WeatherDisplayData;
import com.alravik.android.utils.StringTags;
import com.alravik.android.news.ui.activity.ActivityWeatherMap;
import com.alravik.android.utils.CompatibilityUtility;
import com.alravik.android.news.di.WeatherUrlProducerImpl;
import com.alravik.android.weather.WeatherUtility;

import java.util.HashMap;
import java.util.List;

public class FragmentWeatherSingleLocation extends BaseFragment
{
	/**
	 * Callbacks the host activity receives about this fragment's weather; they fire only while
	 * isSelected is true, and setSelected replays the current state when the fragment becomes
	 * selected.
	 */
	public static interface FragmentWeatherSingleLocationListener
	{
		public void onLoading();
		public void onNewWeather(Weather weather);
		public void onException(Exception e);
	}
	
	/**
	 * Chooses which views are visible; LoadingState separately records the outcome that
	 * setDisplayPref and setSelected read.
	 */
	private static enum DisplayState
	{
		LOADING, WEATHER, ERROR
	}
	
	private static enum LoadingState
	{
		LOADING, WEATHER, ERROR
	}
	
	private static final long DEFAULT_WEATHER_MEM_CACHE_TIME = 10 * 60 * 1000; //ten minutes
	
	private static final String LOG_TAG = FragmentWeatherSingleLocation.class.getSimpleName();
	
	/**
	 * Argument key holding the temperature preference as its enum name, read back with valueOf in
	 * onCreate.
	 */
	private static final String TEMP_PREF_TAG = FragmentWeatherSingleLocation.class.getCanonicalName() + ".TEMP_PREF_TAG";
	
	/**
	 * Packs the location, the preference's name and the cache map into the arguments, where
	 * onCreate reads them back; tempPref must be non-null because name() is called on it.
	 */
	public static FragmentWeatherSingleLocation newInstance(Location location, Weather.TempPreference tempPref, HashMap<Integer, Weather> cache)
	{
		FragmentWeatherSingleLocation fwsl = new FragmentWeatherSingleLocation();
		
		Bundle bundle = new Bundle();
		bundle.putSerializable(StringTags.LOCATION, location);
		bundle.putString(TEMP_PREF_TAG, tempPref.name());
		bundle.putSerializable(StringTags.CACHED_WEATHER, cache);
		fwsl.setArguments(bundle);
		
		return fwsl;
	}
	
	private FragmentWeatherSingleLocationListener fragmentWeatherSingleLocationListener;
	
	/**
	 * Location from the arguments; its city is shown as the title and its location id builds the
	 * weather URL.
	 */
	private Location local;
	/**
	 * Handle to the in-flight network request; it is cancelled before a new request starts and
	 * when the fragment stops.
	 */
	private CancelableRequest activeWeatherRequest;
	private String locationId;
	/**
	 * Last weather drawn; setSelected passes it on only when loadingState is WEATHER.
	 */
	private Weather weather;
	
	//used for displaying temperature-related fields
	private Integer highTempf, lowTempf, currentTempF, feelsLikeTempF;
	private String degreeSymbol;
	
	//labels need to be set
	private String labelHigh, labelLow, labelFeelsLike, labelHumidity, labelSunrise, 
		labelSunset, labelWind;
	
	//views to be set onCreateView
	private View progressBar, viewGroupWeatherDataContainer;
	private ImageView imageViewWeatherIcon, imageViewWindDirection, imageViewWindDirectionShadow;
	private TextView textViewWeatherSunsetTime, textViewWeatherSunriseTime, textViewWeatherHumidity, 
		textViewWeatherHigh, textViewWeatherLow, textViewFeelsLike, textViewLocation, textViewCurrentTemp,
		textViewWeatherWind;
	private View fragmentWeatherExtraData;
	
	/**
	 * Map from location id to the latest weather received from the network; onResponse writes each
	 * response under this fragment's locationId.
	 */
	private HashMap<String, Weather> cachedWeather;
	
	/**
	 * Starts as Fahrenheit but is replaced in onCreate by the preference from the arguments.
	 */
	private Weather.TempPreference tempPref = Weather.TempPreference.FAHRENHEIT;
	
	private ContentRetrievalListener<Weather> weatherListener;
	
	/**
	 * isSelected gates the listener callbacks; showMapIcon decides whether onCreateOptionsMenu
	 * adds the map item.
	 */
	private boolean isSelected, showMapIcon;
	
	/**
	 * Null until the first load starts or finishes, then LOADING, WEATHER or ERROR.
	 */
	private LoadingState loadingState;
	
	/**
	 * Error from the most recent failed request; cleared on success so setSelected does not replay
	 * a stale failure.
	 */
	private Exception lastException;
	
	public FragmentWeatherSingleLocation()
	{
		isSelected = false;
		showMapIcon = false;
	}
	
	@Override
	public void onAttach(Activity activity)
	{
		super.onAttach(activity);
		
		// The host activity must implement the listener interface, otherwise this cast throws
		// ClassCastException.
		fragmentWeatherSingleLocationListener = (FragmentWeatherSingleLocationListener) activity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		Log.d(LOG_TAG, "onCreate(), getRetainInstance(): " + getRetainInstance());
		
		cachedWeather = (HashMap<String, Weather>) getArguments().getSerializable(StringTags.CACHED_WEATHER);
		local = (Location) getArguments().getSerializable(StringTags.LOCATION);		
		locationId = local.getAccuWeatherLocationId();
		
		// Reverses the name() stored by newInstance.
		tempPref = Weather.TempPreference.valueOf(getArguments().getString(TEMP_PREF_TAG));
		
		// Without this onCreateOptionsMenu is never called, so the map item could not appear.
		setHasOptionsMenu(true);
		
		// Each label holds a "_" placeholder that later gets replaced by a value, as in
		// labelHigh.replace("_", "72" + degreeSymbol).
		labelHigh = getResources().getString(R.string.weather_label_high);
		labelLow = getResources().getString(R.string.weather_label_low);
		labelFeelsLike = getResources().getString(R.string.weather_label_feels_like);
		labelHumidity = getResources().getString(R.string.weather_label_humidity);
		labelSunrise = getResources().getString(R.string.weather_label_sunrise);
		labelSunset = getResources().getString(R.string.weather_label_sunset);
		labelWind = getResources().getString(R.string.weather_label_wind);
		
		degreeSymbol = getResources().getString(R.string.weather_degree_symbol);
		
		// One listener is shared by every request from loadWeatherFromNetwork. Success clears the
		// old error, stores the result under locationId and redraws. Failure keeps the exception
		// for setSelected and switches to the error display.
		weatherListener = new ContentRetrievalListener<Weather>()
		{
			@Override
			public void onResponse(Weather response)
			{
				lastException = null;
				cachedWeather.put(locationId, response);
				updateActivityAndFragmentWithWeather(response);
			}
			
			@Override
			public void onError(Exception dataRequestException)
			{
				lastException = dataRequestException;
				updateStateDueToWeatherLoadingException(dataRequestException);
			}
		};
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		super.onCreateView(inflater, container, savedInstanceState);
		
		View view = inflater.inflate(R.layout.fragment_weather_location_forecast, container, false);
		
    	progressBar = view.findViewById(R.id.progressBar);
    	imageViewWeatherIcon = (ImageView) view.findViewById(R.id.imageViewWeatherIcon);
    	textViewCurrentTemp = (TextView) view.findViewById(R.id.textViewCurrentTemp);
    	textViewLocation = (TextView) view.findViewById(R.id.textViewLocation);
    	textViewWeatherHigh = (TextView) view.findViewById(R.id.textViewWeatherHigh);
    	textViewWeatherLow = (TextView) view.findViewById(R.id.textViewWeatherLow);
    	textViewFeelsLike = (TextView) view.findViewById(R.id.textViewWeatherFeelsLike);
    	textViewWeatherHumidity = (TextView) view.findViewById(R.id.textViewWeatherHumidity);
    	textViewWeatherSunriseTime = (TextView) view.findViewById(R.id.textViewWeatherSunriseTime);
    	textViewWeatherSunsetTime = (TextView) view.findViewById(R.id.textViewWeatherSunsetTime);
    	textViewWeatherWind = (TextView) view.findViewById(R.id.textViewWeatherWind);
    	imageViewWindDirection = (ImageView) view.findViewById(R.id.imageViewWindDirection);
    	imageViewWindDirectionShadow = (ImageView) view.findViewById(R.id.imageViewWindDirectionShadow);
    	fragmentWeatherExtraData = view.findViewById(R.id.fragmentWeatherExtraData);
    	
    	// getDimension returns pixels, so the sizes are set with COMPLEX_UNIT_PX to avoid scaling
    	// them a second time.
    	if (CompatibilityUtility.isGalaxyNote())
    	{
    		float textSizePx = getActivity().getApplicationContext().getResources().getDimension(R.dimen.text_size_medium_normal);
    		textViewWeatherHigh.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx);
    		textViewWeatherLow.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx);
    		textViewFeelsLike.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx);
    		textViewWeatherHumidity.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx);
    		textViewWeatherSunriseTime.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx);
    		textViewWeatherSunsetTime.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx);
    		textViewWeatherWind.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx);
    	}
    	
    	viewGroupWeatherDataContainer = view.findViewById(R.id.viewGroupWeatherDataContainer);
    	
		return view;
	}
	
	@Override
	public void onStart()
	{
		super.onStart();
		
		// Built the same way as in loadWeatherFromNetwork, so this lookup uses the same URL as the
		// network request.
		String url = new WeatherUrlProducerImpl().produceWeatherUrl(getActivity().getApplicationContext(), locationId);
		
		// A non-null result is drawn at once with no request; null falls through to a network load
		// with the progress bar shown.
		weather = UsatContent.getWeather(url);
		
		if (weather == null)
		{
			loadWeatherFromNetwork();
		}
		else
		{
			updateActivityAndFragmentWithWeather(weather);
		}
		
	}
	
	@Override
	public void onStop()
	{
		super.onStop();
		
		// Cancels the request started by loadWeatherFromNetwork, if any.
		stopListeningForDataRequests();
		
		
	}
	
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
	{

		// showMapIcon is set in updateActivityAndFragmentWithWeather, which invalidates the menu
		// so this method runs again with the new value.
		if (showMapIcon)
		{
			inflater.inflate(R.menu.fragment_weather_location_weather_map, menu);
		}
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		boolean handled = true;
		
		switch (item.getItemId())
		{
		case R.id.button_map:
        	
			// The map activity receives only the location id as the LOCATION extra.
			Intent mapIntent = new Intent(getActivity(), ActivityWeatherMap.class);
			//the map activity gets the location id rather than the radar image urls
			mapIntent.putExtra(StringTags.LOCATION, locationId);
			getActivity().startActivity(mapIntent);
			
			break;
        default:
        	// Any item other than the map button is left to the superclass, which decides the
        	// returned value.
        	handled = super.onOptionsItemSelected(item);
		}
		
		return handled;
	}
	
    public Location getLocation()
    {
    	return local;
    }
	
	/**
	 * Draws a weather result and returns it to the activity. It stores the weather, toggles the
	 * map item by whether any radar URLs exist, fills every view, rotates the wind arrows, and
	 * tells the listener if selected. It ends by switching to the WEATHER state. It needs the
	 * views from onCreateView and at least one daily forecast.
	 */
	private void updateActivityAndFragmentWithWeather(Weather weather)
	{
		this.weather = weather;
		
		List<String> radarImageUrls = weather.getRadarImages();
		
		Log.d(LOG_TAG, "updateActivityAndFragmentUI(), isSelected: " + isSelected);
		
		if (radarImageUrls.size() > 0)
		{
			showMapIcon = true;
		}
		else
		{
			showMapIcon = false;
		}
		
		Activity activity = getActivity();
		
		// Rebuilds the options menu so onCreateOptionsMenu sees the new showMapIcon.
		ActivityCompat.invalidateOptionsMenu(activity);
		
		List<? extends DailyForecast> dailyForecasts = weather.getDailyForecasts();
		
		// The first daily forecast is treated as today's; an empty list throws here before
		// anything is drawn.
		DailyForecast todaysForecast = dailyForecasts.get(0);
		
		CurrentConditions currentConditions = weather.getCurrentConditions();
		
		WeatherDisplayData currentConditionsWeatherDisplayData = WeatherUtility.compileWeatherDisplayData(currentConditions.getWeatherIcon());
		
		// The current forecast carries the day's high and low itself (no day/night halves).
		highTempf = todaysForecast.getHighTemperature();
		
		lowTempf = todaysForecast.getLowTemperature();
		
		currentTempF = currentConditions.getTemperature();
		feelsLikeTempF = currentConditions.getFeelsLike();
		
		// Must follow the four assignments above, because it reads those fields; calling it
		// earlier would unbox null Integers.
		updateTemperatureDisplayFields();
		
		imageViewWeatherIcon.setImageResource(currentConditionsWeatherDisplayData.getIconResId());
		imageViewWeatherIcon.setContentDescription(currentConditions.getWeatherText());
		
		textViewLocation.setText(local.getCity());
		
		// String.replace swaps every "_" in the label for the humidity text, not just the first
		// one.
		textViewWeatherHumidity.setText(labelHumidity.replace("_", currentConditions.getHumidity()));
		
		setSunriseAndSunsetDataToTextViews(textViewWeatherSunriseTime, textViewWeatherSunsetTime, labelSunrise, labelSunset, todaysForecast);
		
		textViewWeatherWind.setText(labelWind.replace("_", currentConditions.getWindSpeed()));
		
		try
		{
			// Throws CompassOrientationStringFormatException for a direction string it cannot
			// parse, and that case hides both arrows below.
			float windDirectionDegrees = WeatherUtility.convertAccuWeatherCompassOrientationStringIntoDegrees(currentConditions.getWindDirection());
			
			Bitmap windDirectionBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.arrow_wind_direction);
			Bitmap windDirectionShadowBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.arrow_wind_direction_black);

			Matrix matrix = new Matrix();
			
			// Rotates about the bitmap's center; for a 40x40 arrow and 90 degrees, the pivot is
			// (20, 20), so the arrow turns in place.
			matrix.postRotate(windDirectionDegrees, windDirectionBitmap.getWidth()/2, windDirectionBitmap.getHeight()/2);
			
			Bitmap rotated = Bitmap.createBitmap(windDirectionBitmap, 0, 0, windDirectionBitmap.getWidth(), windDirectionBitmap.getHeight(), matrix, true);
			// Both bitmaps are cropped with the main arrow's width and height and turned by the
			// same matrix, so the shadow and the arrow line up.
			Bitmap rotatedShadow = Bitmap.createBitmap(windDirectionShadowBitmap, 0, 0, windDirectionBitmap.getWidth(), windDirectionBitmap.getHeight(), matrix, true);

			imageViewWindDirectionShadow.setImageBitmap(rotatedShadow);
			imageViewWindDirectionShadow.setVisibility(View.VISIBLE);
			imageViewWindDirection.setImageBitmap(rotated);
			imageViewWindDirection.setVisibility(View.VISIBLE);
		}
		catch (CompassOrientationStringFormatException e)
		{
			// GONE rather than INVISIBLE, so the layout gives the missing arrows no space.
			imageViewWindDirection.setVisibility(View.GONE);
			imageViewWindDirectionShadow.setVisibility(View.GONE);
			Log.e(LOG_TAG, "displayWeather(), wind direction was invalid: " + currentConditions.getWindDirection());
		}
		
		// Only the selected fragment reports to the activity; others keep the weather for
		// setSelected to pass on later.
		if (isSelected)
		{
			fragmentWeatherSingleLocationListener.onNewWeather(weather);
		}
		
		setDisplayState(DisplayState.WEATHER);
		
		loadingState = LoadingState.WEATHER;
	}
	
	/**
	 * Error path. The city and a not-available icon stay visible, but the temperature and extra
	 * data are hidden by setDisplayState(ERROR).
	 */
	private void updateStateDueToWeatherLoadingException(Exception exception)
	{
		if (isSelected)
		{
			fragmentWeatherSingleLocationListener.onException(exception);
		}
		
		textViewLocation.setText(local.getCity());
		
		imageViewWeatherIcon.setImageResource(R.drawable.weather_icon_na_m);

		setDisplayState(DisplayState.ERROR);
		
		loadingState = LoadingState.ERROR;
	}

	/**
	 * Does nothing when the preference is unchanged. It redraws only when weather has been shown,
	 * because before that the temperature fields are unset. Otherwise the new preference applies
	 * at the next draw.
	 */
	public void setDisplayPref(Weather.TempPreference newTempPref)
	{
		if (!this.tempPref.equals(newTempPref))
		{
			this.tempPref = newTempPref;
			if (loadingState == LoadingState.WEATHER)
			{
				updateTemperatureDisplayFields();
			}
		}
	}
	
	private void updateTemperatureDisplayFields()
	{
		Integer displayHighTemp;
		Integer displayLowTemp;
		Integer displayCurrentTemp;
		Integer displayFeelsLikeTemp;
		
		if (this.tempPref.equals(Weather.TempPreference.CELSIUS))
		{
			// The result array follows the argument order: high, low, current, feels like.
			int[] temps = WeatherUtility.convertFahrenheitToCelcius(highTempf, lowTempf, currentTempF, feelsLikeTempF);
			
			displayHighTemp = temps[0];
			displayLowTemp = temps[1];
			displayCurrentTemp = temps[2];
			displayFeelsLikeTemp = temps[3];
		}
		else
		{
			displayHighTemp = highTempf;
			displayLowTemp = lowTempf;
			displayCurrentTemp = currentTempF;
			displayFeelsLikeTemp = feelsLikeTempF;
		}
		
		// Unboxes the current temperature, so the temperature fields must have been set by a
		// weather update first.
		String currentTempString = Integer.toString(displayCurrentTemp);
		
		textViewCurrentTemp.setText(currentTempString + degreeSymbol);
		
		textViewWeatherHigh.setText(labelHigh.replace("_", Integer.toString(displayHighTemp) + degreeSymbol));
		
		textViewWeatherLow.setText(labelLow.replace("_", Integer.toString(displayLowTemp) + degreeSymbol));
		
		textViewFeelsLike.setText(labelFeelsLike.replace("_", Integer.toString(displayFeelsLikeTemp) + degreeSymbol));
	}
	
	/**
	 * LOADING shows only the progress bar. WEATHER shows the data container with every detail.
	 * ERROR keeps the container but makes the current temperature and extra data INVISIBLE, so the
	 * layout keeps their space around the city and icon.
	 */
	private void setDisplayState(DisplayState displayState)
    {
    	switch (displayState)
    	{
    		case LOADING:
    			
    			progressBar.setVisibility(View.VISIBLE);
    			viewGroupWeatherDataContainer.setVisibility(View.GONE);
    			
    			break;
    			
    		case WEATHER:
    			
    			progressBar.setVisibility(View.GONE);
    			viewGroupWeatherDataContainer.setVisibility(View.VISIBLE);
    			textViewCurrentTemp.setVisibility(View.VISIBLE);
    			
    			fragmentWeatherExtraData.setVisibility(View.VISIBLE);
    			
    			break;
    			
    		case ERROR:
    			
    			progressBar.setVisibility(View.GONE);
    			viewGroupWeatherDataContainer.setVisibility(View.VISIBLE);
    			textViewCurrentTemp.setVisibility(View.INVISIBLE);
    			
    			fragmentWeatherExtraData.setVisibility(View.INVISIBLE);
    	}
    }
	
	/**
	 * Shows the progress bar, records LOADING and tells the activity if selected, then starts a
	 * request whose result reaches weatherListener.
	 */
	private void loadWeatherFromNetwork()
	{		
		setDisplayState(DisplayState.LOADING);
		
		loadingState = LoadingState.LOADING;
		
		if (isSelected)
		{
			fragmentWeatherSingleLocationListener.onLoading();
		}
		
		// Cancels any earlier request before replacing the handle, so only the newest request is
		// tracked.
		if (activeWeatherRequest != null)
		{
			activeWeatherRequest.cancel();
		}
		
		String url = new WeatherUrlProducerImpl().produceWeatherUrl(getActivity().getApplicationContext(), locationId);

		// STRICT_FRESHNESS is the ContentRetriever cache policy used for this request.
		activeWeatherRequest = UsatContent.loadWeather(url, ContentRetriever.CachePolicy.STRICT_FRESHNESS, weatherListener);
	}
	
	private void stopListeningForDataRequests()
	{
		if (activeWeatherRequest != null)
		{
			activeWeatherRequest.cancel();
		}
	}
	
	/**
	 * If either time is missing, both fields show the not-available string, so sunrise and sunset
	 * are never half shown.
	 */
	private void setSunriseAndSunsetDataToTextViews(TextView textViewSunrise, TextView textViewSunset, String labelSunrise, String labelSunset, DailyForecast forecast)
	{
		String todaySunrise = forecast.getSunrise();
		String todaySunset = forecast.getSunset();
		
		if (todaySunrise == null || todaySunset == null)
		{
			todaySunrise = getString(R.string.n_a);
			todaySunset = getString(R.string.n_a);
		}
		
		textViewSunrise.setText(labelSunrise.replace("_", todaySunrise));
		textViewSunset.setText(labelSunset.replace("_", todaySunset));
	}
	
	/**
	 * Records selection and, when it turns on with a listener attached, replays the current state.
	 * This sends the weather if shown, loading if still loading, or the last exception after a
	 * failure.
	 */
	public void setSelected(boolean isSelected)
	{
		this.isSelected = isSelected;
		
		// The listener is still null before onAttach, and then nothing is reported.
		if (isSelected && fragmentWeatherSingleLocationListener != null)
		{
			//Tell the listener the current state of this fragment.
			//If there is weather being displayed, pass it on
			if (weather != null && loadingState.equals(LoadingState.WEATHER))
			{
				fragmentWeatherSingleLocationListener.onNewWeather(weather);
			}
			//if weather is still loading, report loading
			else if (loadingState.equals(LoadingState.LOADING))
			{
				fragmentWeatherSingleLocationListener.onLoading();
			}
			//if the last load failed, pass on the exception
			else if (lastException != null)
			{
				fragmentWeatherSingleLocationListener.onException(lastException);
			}
		}
	}
}
