/*
 * Provides stateless helpers for the weather screens. compileWeatherDisplayData maps a numeric
 * condition code to the description, icon, background drawable and video URI used to show it. The
 * conversion helpers turn Fahrenheit into Celsius and inches into centimetres. getCurrentLocation
 * prefers the last live location when location permission is held and otherwise falls back to
 * getCurrentLocations. That method reads the stored list, or on first use seeds the preferences
 * repository from configuration or a fixed default. The remaining helpers parse wind directions,
 * reformat date strings, compare location lists by id and compute centring padding.
 */
package com.alravik.android.weather;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.alravik.android.configuration.IApplicationConfiguration;
import com.alravik.android.configuration.IStoreData;
import com.alravik.android.content.news.weather.entities.Location;
import com.alravik.android.content.news.weather.entities.Weather;
import com.alravik.android.euclid_repository.IPreferencesRepository;
import com.alravik.android.exceptions.CompassOrientationStringFormatException;
import com.alravik.android.utils.PermissionsUtility;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

public class WeatherUtility {	
	

	/**
	 * The sixteen points run clockwise from north, so an index times 22.5 (360 / 16) gives the
	 * bearing in degrees.
	 */
	private static final String[] COMPASS_POINTS = {"N", "NNE", "NE", "ENE", "E", "ESE", "SE", "SSE", "S", "SSW", "SW", "WSW", "W", "WNW", "NW", "NNW"};

	/**
	 * The degrees clockwise from north of one of the 16 compass points AccuWeather names a wind
	 * direction with ("N" 0, "NNE" 22.5, ... "NNW" 337.5).
	 */
	public static float convertAccuWeatherCompassOrientationStringIntoDegrees(String orientation) throws CompassOrientationStringFormatException {
		// The match is exact and case-sensitive. For example "W" sits at index 12 and yields 12 *
		// 22.5 = 270, while "w" or " W" find nothing.
		for (int i = 0; i < COMPASS_POINTS.length; i++) {
			if (COMPASS_POINTS[i].equals(orientation)) {
				return i * 22.5f;
			}
		}
		// Any name outside the table ends here, including lowercase text and null, because
		// String.equals never matches null.
		throw new CompassOrientationStringFormatException(orientation);
	}

	/**
	 * Each URI names a raw resource by package and entry through the android.resource scheme.
	 * compileWeatherDisplayData stores one of them per condition as the current-conditions video,
	 * and many conditions share the same clip.
	 */
	public static final String ICE_URI = "android.resource://com.alravik.android.news/raw/ice";
	public static final String FDH_URI = "android.resource://com.alravik.android.news/raw/fdh";
	public static final String CLOUDY_DAY_URI = "android.resource://com.alravik.android.news/raw/cloudy_day";
	public static final String CLOUDY_NIGHT_URI = "android.resource://com.alravik.android.news/raw/cloudy_night";
	public static final String RAIN_URI = "android.resource://com.alravik.android.news/raw/rain";
	public static final String CLEAR_DAY_URI = "android.resource://com.alravik.android.news/raw/clear_day";
	public static final String CLEAR_NIGHT_URI = "android.resource://com.alravik.android.news/raw/clear_night";
	public static final String WIND_URI = "android.resource://com.alravik.android.news/raw/wind";
	public static final String SNOW_URI = "android.resource://com.alravik.android.news/raw/snow";	
	public static final String SNOW_NIGHT_URI = "android.resource://com.alravik.android.news/raw/snow_night";	
	public static final String THUNDERSTORM_URI = "android.resource://com.alravik.android.news/raw/thunderstorm";		

	/**
	 * Fills a new WeatherDisplayData with four values for a condition code: a description string
	 * resource, an icon drawable, a video URI and a background drawable. A code with no case, such
	 * as 9, 10 or anything above 44, returns the object without any setter having been called, so
	 * callers get whatever WeatherDisplayData starts with.
	 */
	public static WeatherDisplayData compileWeatherDisplayData(int weatherIcon) {
		WeatherDisplayData weatherDisplayData = new WeatherDisplayData();

		// Each case sets all four values and ends with break. Without a break, the next case's
		// setters would run too and overwrite the values.
		switch (weatherIcon) {
		case 18: //rain   
			weatherDisplayData.setShortWeatherDescriptionResId(R.string.weather_description_Rain);
			weatherDisplayData.setIconResId(R.drawable.weather_icon_rain_m);
			weatherDisplayData.setCurrentConditionsVideoURI(RAIN_URI);
			weatherDisplayData.setBackgroundResId(R.drawable.weather_background_rain);
			break;

		// Grouped labels fall through to one shared block, so 12, 13 and 14 all display
		// identically as showers. Editing that block changes all three codes.
		case 12: //showers 
		case 13: // M cloudy showers		
		case 14: //P cloudy showers
			weatherDisplayData.setShortWeatherDescriptionResId(R.string.weather_description_showers);
			weatherDisplayData.setIconResId(R.drawable.weather_icon_showers_m);
			weatherDisplayData.setCurrentConditionsVideoURI(RAIN_URI);
			weatherDisplayData.setBackgroundResId(R.drawable.weather_background_rain);
			break;

		// Every case for a code of 33 or more picks a night icon or night video, and no case below
		// 33 does.
		case 33: //clear night
			weatherDisplayData.setShortWeatherDescriptionResId(R.string.weather_description_Clear);
			weatherDisplayData.setIconResId(R.drawable.weather_icon_clearnit_m);
			weatherDisplayData.setCurrentConditionsVideoURI(CLEAR_NIGHT_URI);
			weatherDisplayData.setBackgroundResId(R.drawable.weather_background_clear_night);
			break;

		case 4: //intermittent clouds
			weatherDisplayData.setShortWeatherDescriptionResId(R.string.weather_description_i_clouds);
			weatherDisplayData.setIconResId(R.drawable.weather_icon_ptcloud_m);
			weatherDisplayData.setCurrentConditionsVideoURI(CLEAR_DAY_URI);
			weatherDisplayData.setBackgroundResId(R.drawable.weather_background_clear_day);
			break;	

		case 15://thunderstorm
			weatherDisplayData.setShortWeatherDescriptionResId(R.string.weather_description_Thunderstorms);
			weatherDisplayData.setIconResId(R.drawable.weather_icon_tstorm_m);
			weatherDisplayData.setCurrentConditionsVideoURI(THUNDERSTORM_URI);	
			weatherDisplayData.setBackgroundResId(R.drawable.weather_background_thunderstorm);
			break;	

		case 16: //M cloudy w/ thunderstorms
			weatherDisplayData.setShortWeatherDescriptionResId(R.string.weather_description_mc_scatts);
			weatherDisplayData.setIconResId(R.drawable.weather_icon_scatts_m);
			weatherDisplayData.setCurrentConditionsVideoURI(THUNDERSTORM_URI);
			weatherDisplayData.setBackgroundResId(R.drawable.weather_background_thunderstorm);
			break;

		case 17: //partly sunny w/ thunderstorms
			weatherDisplayData.setShortWeatherDescriptionResId(R.string.weather_description_ps_scatts);
			weatherDisplayData.setIconResId(R.drawable.weather_icon_scatts_m);
			weatherDisplayData.setCurrentConditionsVideoURI(THUNDERSTORM_URI);
			weatherDisplayData.setBackgroundResId(R.drawable.weather_background_thunderstorm);
			break;

		case 5: //hazy sunshine
			weatherDisplayData.setShortWeatherDescriptionResId(R.string.weather_description_h_sunshine);
			weatherDisplayData.setIconResId(R.drawable.weather_icon_haze_m);
			weatherDisplayData.setCurrentConditionsVideoURI(FDH_URI);
			weatherDisplayData.setBackgroundResId(R.drawable.weather_background_dsfs);
			break;

		case 6: //mostly cloudy		
			weatherDisplayData.setShortWeatherDescriptionResId(R.string.weather_description_m_cloudy);
			weatherDisplayData.setIconResId(R.drawable.weather_icon_mcloudy_m);
			weatherDisplayData.setCurrentConditionsVideoURI(CLOUDY_DAY_URI);
			weatherDisplayData.setBackgroundResId(R.drawable.weather_background_overcast);

			break;

		case 42: //M cloudy w/ thunderstorms			
			weatherDisplayData.setShortWeatherDescriptionResId(R.string.weather_description_mc_scatts);
			weatherDisplayData.setIconResId(R.drawable.weather_icon_scttstormnite_m);	
			weatherDisplayData.setCurrentConditionsVideoURI(THUNDERSTORM_URI);
			weatherDisplayData.setBackgroundResId(R.drawable.weather_background_thunderstorm);
			break;

		case 38: //mostly cloudy	(night)	
			weatherDisplayData.setShortWeatherDescriptionResId(R.string.weather_description_m_cloudy);
			weatherDisplayData.setIconResId(R.drawable.weather_icon_mcloudynite_m);
			weatherDisplayData.setCurrentConditionsVideoURI(CLOUDY_NIGHT_URI);
			weatherDisplayData.setBackgroundResId(R.drawable.weather_background_cloudy_night);
			break;

		case 41: //partly cloudy w/ thunderstorms
			weatherDisplayData.setShortWeatherDescriptionResId(R.string.weather_description_pc_scatts);
			weatherDisplayData.setIconResId(R.drawable.weather_icon_scttstormnite_m);
			weatherDisplayData.setCurrentConditionsVideoURI(THUNDERSTORM_URI);	
			weatherDisplayData.setBackgroundResId(R.drawable.weather_background_thunderstorm);
			break;

		case 35: //partly cloudy	(night)			
			weatherDisplayData.setShortWeatherDescriptionResId(R.string.weather_description_p_cloudy);
			weatherDisplayData.setIconResId(R.drawable.weather_icon_mcldnit_m);
			weatherDisplayData.setCurrentConditionsVideoURI(CLOUDY_NIGHT_URI);		
			weatherDisplayData.setBackgroundResId(R.drawable.weather_background_cloudy_night);
			break;

		case 11:  //fog		
			weatherDisplayData.setShortWeatherDescriptionResId(R.string.weather_description_fog);
			weatherDisplayData.setIconResId(R.drawable.weather_icon_fog_m);
			weatherDisplayData.setCurrentConditionsVideoURI(FDH_URI);
			weatherDisplayData.setBackgroundResId(R.drawable.weather_background_dsfs);
			break;

		// Codes 7 and 8 share the whole cloudy block with nothing to tell them apart.
		case 7: //cloudy
		case 8: //dreary
			weatherDisplayData.setShortWeatherDescriptionResId(R.string.weather_description_cloudy);
			weatherDisplayData.setIconResId(R.drawable.weather_icon_cloudy_m);
			weatherDisplayData.setCurrentConditionsVideoURI(CLOUDY_DAY_URI);
			weatherDisplayData.setBackgroundResId(R.drawable.weather_background_overcast);
			break;

		case 3: //partly sunny
			weatherDisplayData.setShortWeatherDescriptionResId(R.string.weather_description_p_sunny);
			weatherDisplayData.setIconResId(R.drawable.weather_icon_msunny_m);
			weatherDisplayData.setCurrentConditionsVideoURI(CLEAR_DAY_URI);			
			weatherDisplayData.setBackgroundResId(R.drawable.weather_background_clear_day);
			break;

		case 2: //mostly sunny
			weatherDisplayData.setShortWeatherDescriptionResId(R.string.weather_description_m_sunny);
			weatherDisplayData.setIconResId(R.drawable.weather_icon_msunny_m);
			weatherDisplayData.setCurrentConditionsVideoURI(CLEAR_DAY_URI);
			weatherDisplayData.setBackgroundResId(R.drawable.weather_background_clear_day);
			break;

		case 1: //sunny
			weatherDisplayData.setShortWeatherDescriptionResId(R.string.weather_description_sunny);
			weatherDisplayData.setIconResId(R.drawable.weather_icon_sunny_m);
			weatherDisplayData.setCurrentConditionsVideoURI(CLEAR_DAY_URI);
			weatherDisplayData.setBackgroundResId(R.drawable.weather_background_clear_day);
			break;

		case 30://hot
			weatherDisplayData.setShortWeatherDescriptionResId(R.string.weather_description_Hot);
			weatherDisplayData.setIconResId(R.drawable.weather_icon_hot_m);
			weatherDisplayData.setCurrentConditionsVideoURI(CLEAR_DAY_URI);
			weatherDisplayData.setBackgroundResId(R.drawable.weather_background_clear_day);
			break;

		case 43: //M cloudy w/ flurries
			weatherDisplayData.setShortWeatherDescriptionResId(R.string.weather_description_mc_flurries);
			weatherDisplayData.setIconResId(R.drawable.weather_icon_flurries_m);
			weatherDisplayData.setCurrentConditionsVideoURI(SNOW_NIGHT_URI);
			weatherDisplayData.setBackgroundResId(R.drawable.weather_background_snow_night);
			break;
		case 34://  Mostly Clear
			weatherDisplayData.setShortWeatherDescriptionResId(R.string.weather_description_m_clear);
			weatherDisplayData.setIconResId(R.drawable.weather_icon_mcldnit_m);
			weatherDisplayData.setCurrentConditionsVideoURI(CLOUDY_NIGHT_URI);
			weatherDisplayData.setBackgroundResId(R.drawable.weather_background_cloudy_night);
			break;
		case 19: // Flurries
			weatherDisplayData.setShortWeatherDescriptionResId(R.string.weather_description_Flurries);
			weatherDisplayData.setIconResId(R.drawable.weather_icon_flurries_m);
			weatherDisplayData.setCurrentConditionsVideoURI(SNOW_URI);
			weatherDisplayData.setBackgroundResId(R.drawable.weather_background_snow_day);			
			break;
		case 20://Mostly Cloudy w/ Flurries
			weatherDisplayData.setShortWeatherDescriptionResId(R.string.weather_description_mc_flurries);
			weatherDisplayData.setIconResId(R.drawable.weather_icon_scatsno_m);
			weatherDisplayData.setCurrentConditionsVideoURI(SNOW_URI);	
			weatherDisplayData.setBackgroundResId(R.drawable.weather_background_snow_day);
			break;
		case 21://Snow Showers
			weatherDisplayData.setShortWeatherDescriptionResId(R.string.weather_description_snowshow);
			weatherDisplayData.setIconResId(R.drawable.weather_icon_snowshow_m);
			weatherDisplayData.setCurrentConditionsVideoURI(SNOW_URI);
			weatherDisplayData.setBackgroundResId(R.drawable.weather_background_snow_day);			
			break;
		case 22://Snow
			weatherDisplayData.setShortWeatherDescriptionResId(R.string.weather_description_Snow);
			weatherDisplayData.setIconResId(R.drawable.weather_icon_snow_m);
			weatherDisplayData.setCurrentConditionsVideoURI(SNOW_URI);
			weatherDisplayData.setBackgroundResId(R.drawable.weather_background_snow_day);			
			break;
		case 23: //M cloudy w/ snow 
			weatherDisplayData.setShortWeatherDescriptionResId(R.string.weather_description_mc_snow);
			weatherDisplayData.setIconResId(R.drawable.weather_icon_snow_m);
			weatherDisplayData.setCurrentConditionsVideoURI(SNOW_URI);
			weatherDisplayData.setBackgroundResId(R.drawable.weather_background_snow_day);
			break;

		case 24://Ice
			weatherDisplayData.setShortWeatherDescriptionResId(R.string.weather_description_Ice);
			weatherDisplayData.setIconResId(R.drawable.weather_icon_ice_m);
			weatherDisplayData.setCurrentConditionsVideoURI(ICE_URI);
			weatherDisplayData.setBackgroundResId(R.drawable.weather_background_ice);			
			break;
		case 25:// Sleet
			weatherDisplayData.setShortWeatherDescriptionResId(R.string.weather_description_Sleet);
			weatherDisplayData.setIconResId(R.drawable.weather_icon_sleet_m);
			weatherDisplayData.setCurrentConditionsVideoURI(ICE_URI);
			weatherDisplayData.setBackgroundResId(R.drawable.weather_background_ice);			
			break;
		case 26: //Freezing Rain 
			weatherDisplayData.setShortWeatherDescriptionResId(R.string.weather_description_f_rain);
			weatherDisplayData.setIconResId(R.drawable.weather_icon_frzingrain_m);
			weatherDisplayData.setCurrentConditionsVideoURI(ICE_URI);
			weatherDisplayData.setBackgroundResId(R.drawable.weather_background_ice);			
			break;
		case 29://Rain and Snow Mixed
			weatherDisplayData.setShortWeatherDescriptionResId(R.string.weather_description_rs_mix);
			weatherDisplayData.setIconResId(R.drawable.weather_icon_snowrain_m);
			weatherDisplayData.setCurrentConditionsVideoURI(SNOW_URI);
			weatherDisplayData.setBackgroundResId(R.drawable.weather_background_snow_day);			
			break;
		case 31://Cold
			weatherDisplayData.setShortWeatherDescriptionResId(R.string.weather_description_Cold);
			weatherDisplayData.setIconResId(R.drawable.weather_icon_sunny_m);
			weatherDisplayData.setCurrentConditionsVideoURI(CLEAR_DAY_URI);
			weatherDisplayData.setBackgroundResId(R.drawable.weather_background_clear_day);			
			break;		
		case 32://Windy
			weatherDisplayData.setShortWeatherDescriptionResId(R.string.weather_description_Windy);	
			weatherDisplayData.setIconResId(R.drawable.weather_icon_windy_m);
			weatherDisplayData.setCurrentConditionsVideoURI(WIND_URI);
			weatherDisplayData.setBackgroundResId(R.drawable.weather_background_windy);			
			break;
		case 37:// Hazy
			weatherDisplayData.setShortWeatherDescriptionResId(R.string.weather_description_Hazy);
			weatherDisplayData.setIconResId(R.drawable.weather_icon_mcloudynite_m);
			weatherDisplayData.setCurrentConditionsVideoURI(CLOUDY_NIGHT_URI);
			weatherDisplayData.setBackgroundResId(R.drawable.weather_background_cloudy_night);			
			break;

		case 36: //intermittent clouds (night)
			weatherDisplayData.setShortWeatherDescriptionResId(R.string.weather_description_i_clouds);
			weatherDisplayData.setIconResId(R.drawable.weather_icon_mcldnit_m);
			weatherDisplayData.setCurrentConditionsVideoURI(CLOUDY_NIGHT_URI);	
			weatherDisplayData.setBackgroundResId(R.drawable.weather_background_cloudy_night);
			break;
		case 44://M cloudy w/ snow (night)
			weatherDisplayData.setShortWeatherDescriptionResId(R.string.weather_description_mc_snow);
			weatherDisplayData.setIconResId(R.drawable.weather_icon_scatsno_m);
			weatherDisplayData.setCurrentConditionsVideoURI(SNOW_NIGHT_URI);
			weatherDisplayData.setBackgroundResId(R.drawable.weather_background_snow_night);			
			break;
		// Codes 39 and 40 share the icon, video and background. Only the description differs, and
		// the ternary chooses it by comparing the incoming code with 39.
		case 39: //partly cloudy w/ showers
		case 40: //M cloudy w/ showers 
			weatherDisplayData.setShortWeatherDescriptionResId( ((weatherIcon == 39)?R.string.weather_description_pcw_showers:R.string.weather_description_mcw_showers) );	
			weatherDisplayData.setIconResId(R.drawable.weather_icon_sctshownite_m);
			weatherDisplayData.setCurrentConditionsVideoURI(SNOW_NIGHT_URI);	
			weatherDisplayData.setBackgroundResId(R.drawable.weather_background_snow_night);			
			break;

		}
		return weatherDisplayData;
	}


	/**
	 * This takes and returns a String. The input must be a whole number: "75" gives round(43 * 5 /
	 * 9) = round(23.89) = 24, while "75.5" makes Integer.parseInt throw NumberFormatException.
	 */
	public static String convertFahrenheitToCelsius(final String fahrenheit) {
		return "" + Math.round((Integer.parseInt(fahrenheit) - 32) * 5f / 9f);
	}

	/**
	 * Multiplies by 2.54 and formats to two decimals in the default locale. For example "1.5"
	 * gives 3.81, written with a comma separator in locales that use one. Non-numeric text throws
	 * NumberFormatException.
	 */
	public static String convertInchesToCentimeters(final String inches) {
		return String.format("%.2f", (Double.parseDouble(inches) * 2.54));
	}


	/**
	 * Converts each argument on its own and returns a new array of the same length, so a caller
	 * passing one value reads index 0. For example 212 maps to 100, -40 to -40, and 33 to
	 * round(0.556) = 1. Math.round on a float yields an int.
	 */
	public static int[] convertFahrenheitToCelcius(int... temperaturesInF){
		int[] temperaturesInC = new int[temperaturesInF.length];

		for(int i=0;i<temperaturesInF.length;i++){		
			temperaturesInC[i] = Math.round( (temperaturesInF[i]-32)* 5f / 9f );
		}
		return temperaturesInC;
	}



	/**
	 * Opens whatever URL storeData supplies with a generic VIEW intent, leaving the choice of
	 * handling app to the system.
	 */
	public static void navigateToAccuweatherOnAppStore(Context context, IStoreData storeData) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse(storeData.getAccuweatherAppUrl(context)));
		context.startActivity(intent);		
	}


	/**
	 * Stored locations win whenever the repository reports it holds some. Otherwise the list is
	 * built here and written back, so later calls take the first branch and reuse it.
	 */
	public static List<Location> getCurrentLocations(IApplicationConfiguration applicationConfiguration,
			                                       IPreferencesRepository weatherRepository) {

		List<Location> weatherLocations;
		if (weatherRepository.containsWeatherLocations()) {
			weatherLocations = weatherRepository.getWeatherLocations();
		} else {
			List<com.alravik.android.configuration.entities.Location> configurationLocations = applicationConfiguration.getLocations();
			weatherLocations = new ArrayList<Location>();
			// Each configuration location is copied with its numeric city id turned into a string
			// and false as the last argument. A null or empty configuration list falls back to a
			// single fixed default location.
			if (configurationLocations != null && !configurationLocations.isEmpty()) {
				for (com.alravik.android.configuration.entities.Location location : configurationLocations)
					weatherLocations.add(Location.createLocation(location.getCity(), location.getState(), location.getCountry(),
							String.valueOf(location.getAccuweatherCityId()), false));
			} else {
				weatherLocations.add(Location.createLocation("New York", "New York", "United States", "349727",false));
			}
			weatherRepository.setWeatherLocations(weatherLocations);
		}
		return weatherLocations;
	}
	
	/**
	 * The last live location is read only when location permissions are held. Without them, or
	 * when none is stored, the first entry of getCurrentLocations is used instead. The result is
	 * null only when that list is empty.
	 */
	public static Location getCurrentLocation(Context context, IApplicationConfiguration applicationConfiguration, IPreferencesRepository weatherRepository) {
		Location currentLocation = PermissionsUtility.hasLocationPermissions(context) ? weatherRepository.getLastLiveWeatherLocation() : null;
		if (currentLocation == null) {
			List<Location> locationList = getCurrentLocations(applicationConfiguration, weatherRepository);
			// This guards the empty case: the stored branch of getCurrentLocations returns the
			// repository's list as is, without adding a default.
			if (locationList.size() > 0)
				currentLocation = locationList.get(0);
		}
		return currentLocation;
	}


	public static String getDegreeChar() {
		return "\u00b0";			
	}

	/**
	 * Only FAHRENHEIT yields "in". CELSIUS and any other value, including null, yield "cm".
	 */
	public static String getPrecipitationSuffix(Weather.TempPreference selectedUnit){
		return selectedUnit==Weather.TempPreference.FAHRENHEIT?"in":"cm";
	}

	/**
	 * Takes one of two paths. A string longer than 11 characters that contains 'T' is cut at the
	 * first 'T' and parsed with the fixed yyyy-MM-dd pattern, so sourceDateFormatPattern is not
	 * used there. Any other string is parsed with sourceDateFormatPattern. Both paths format the
	 * parsed date with outputDateFormatPattern.
	 */
	public static String reFormatDate(String time, String sourceDateFormatPattern, String outputDateFormatPattern) {
		// All three formatters use the default locale and time zone, which affects month and day
		// names in the output.
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
		SimpleDateFormat inputDateFormat = new SimpleDateFormat(sourceDateFormatPattern);
		SimpleDateFormat outputDateFormat = new SimpleDateFormat(outputDateFormatPattern);
		Date date = null;

		if (time.length() > 11 && time.contains("T")) {
			String simpleDate = time.substring(0, time.indexOf('T'));
			try {
				date = simpleDateFormat.parse(simpleDate);
				time = outputDateFormat.format(date);
			} catch (ParseException e) {
				e.printStackTrace();
			}
		} else {
			try {
				date = inputDateFormat.parse(time);
				time = outputDateFormat.format(date);
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		
		return time;
	}
	
	/**
	 * Reports a change when the old list is null or the sizes differ, then compares location ids
	 * position by position. Only ids are compared, so other fields are ignored and the same ids in
	 * another order count as a change. newLocations must be non-null, since its size is read.
	 */
	public static boolean isLocationListChanged(List<Location> oldLocations, List<Location> newLocations){

		if(oldLocations == null || ( oldLocations!=null && oldLocations.size() != newLocations.size()))
			return true;

		for(int i=0;i<oldLocations.size();i++){
			// Objects.equals treats two null ids as equal and a null against a non-null id as
			// different, so null ids never throw here.
			if(!Objects.equals(oldLocations.get(i).getAccuWeatherLocationId(), newLocations.get(i).getAccuWeatherLocationId()))
				return true;
		}	

		return false;

	}

	/**
	 * Splits the leftover space evenly, so content of 300 in a total of 400 gives 50 on each side.
	 * When the content fills or exceeds the total, padding stays 0 instead of going negative.
	 */
	public static float getSidePadding(float contentSizePx, float totalSizePx) {
		float sidePadding = 0f;
		if (totalSizePx > contentSizePx) {
			sidePadding = (totalSizePx - contentSizePx) / 2f;
		}
		return sidePadding;
	}

}
