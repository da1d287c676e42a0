/*
 * Turns one Weather result into a list of cell models, one per daily forecast, in the user's
 * chosen temperature unit. Mapper.map reads the current conditions once. When Celsius is selected
 * it converts the temperature from Fahrenheit, and it resolves the icon code to a drawable through
 * WeatherUtility. It then copies those shared values into each day's model, next to that day's
 * converted high and low.
 */
package com.alravik.android.weather;

import android.content.Context;

import com.alravik.android.content.Transformable;
import com.alravik.android.content.news.weather.entities.DailyForecast;
import com.alravik.android.content.news.weather.entities.Weather;
import com.alravik.android.euclid_repository.IPreferencesRepository;
import com.alravik.android.exceptions.InvalidEntityException;

import java.util.ArrayList;
import java.util.List;

public class WeatherCellViewModel{

	/**
	 * The current-conditions fields (temperature, unit, icon, forecast text) hold identical values
	 * in every model from one map call.
	 */
	public String currentTemp;
	public String currentTempUnit;
	public int currentIconId;
	public String forecast;
	public String highTemp;
	public String lowTemp;
	/**
	 * These are raw daily icon codes, not drawable ids, unlike currentIconId.
	 */
	private int dayIconId;
	private int nightIconId;
	public String dayOfWeek; 

	/** The forecast's day icon code, as the weather feed gives it. */
	public int getDayIconId() {
		return dayIconId;
	}


	public static class Mapper {

		public static List<WeatherCellViewModel> map(Weather weather    , Context context, IPreferencesRepository preferencesRepository){
			List<WeatherCellViewModel> result = new ArrayList<WeatherCellViewModel>();

			// With no current conditions there are no cells, even when daily forecasts exist.
			if( weather == null || weather.getCurrentConditions() == null)
				return result;

			Weather.TempPreference selectedUnit = preferencesRepository.getTempPreference();

			int currentTemp = weather.getCurrentConditions().getTemperature();
			// Feed temperatures are Fahrenheit and are converted only for Celsius, so 68 becomes
			// round(36 * 5 / 9) = 20.
			int currentDegree =  selectedUnit ==Weather.TempPreference.CELSIUS?WeatherUtility.convertFahrenheitToCelcius(currentTemp)[0]:currentTemp;
			String currentTempStr = Integer.toString(currentDegree);

			WeatherDisplayData iconData = WeatherUtility.compileWeatherDisplayData( weather.getCurrentConditions().getWeatherIcon() );
			int currentIconId = iconData.getIconResId();

			for (DailyForecast item : weather.getDailyForecasts()) {

				// invalid entities are still mapped with whatever data they carry
				try {
					((Transformable) item).transform();
				} catch (InvalidEntityException e) {
				}

				int dailyHighTemp 	= item.getHighTemperature();
				int dailyLowTemp 	=  item.getLowTemperature();

				if (selectedUnit == Weather.TempPreference.CELSIUS){
					dailyHighTemp =  WeatherUtility.convertFahrenheitToCelcius(dailyHighTemp)[0];
					dailyLowTemp = WeatherUtility.convertFahrenheitToCelcius(dailyLowTemp)[0];
				}

				WeatherCellViewModel model = new WeatherCellViewModel();
				model.currentTemp = currentTempStr;
				model.currentTempUnit = selectedUnit.getUnit();
				model.currentIconId = currentIconId;
				model.forecast = weather.getCurrentConditions().getWeatherText();
				model.highTemp = Integer.toString(dailyHighTemp) + "\u00b0";
				model.lowTemp = Integer.toString(dailyLowTemp)+ "\u00b0";
				model.dayIconId = item.getDayIcon();
				model.nightIconId = item.getNightIcon();
				// This keeps the first three characters, so a day code shorter than three throws
				// StringIndexOutOfBoundsException.
				model.dayOfWeek = item.getDayCode().substring(0, 3);

				result.add(model);
			}

			return result;
		}	

	}
}
