/*
 * Holds the day or night half of a daily forecast: high and low temperature, an icon number and a
 * description text, filled by Jackson through the annotated setters and normalized by transform().
 */
package com.alravik.android.content.impl.weather;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.alravik.android.content.Transformable;
import com.alravik.android.content.entities.weather.HalfDayForecast;
import com.alravik.android.exceptions.InvalidEntityException;
import com.alravik.android.utils.GeneralUtilities;

@JsonIgnoreProperties(ignoreUnknown = true)
public class HalfDayForecastImpl implements HalfDayForecast, Transformable {
	private static final long serialVersionUID = 8130342870267239798L;
	private int highTemperature,
			lowTemperature,
			weatherIcon;
	private String txtLong;					//a description pertaining to half-day forecast

	@Override
	public String getDescription() {
		return txtLong;
	}

	@Override
	public int getHighTemperature() {
		return highTemperature;
	}

	@Override
	public int getLowTemperature() {
		return lowTemperature;
	}

	@Override
	public int getWeatherIcon() {
		return weatherIcon;
	}

	/**
	 * The temperature arrives as a JSON string and is parsed to int, so "72" becomes 72, while
	 * null or non-numeric text such as "72.5" makes Integer.parseInt throw NumberFormatException
	 * and fails the deserialization; the low temperature setter works the same way.
	 */
	@JsonProperty("highTemperature")
	public void setHighTemperature(String highTemperature) {
		this.highTemperature = Integer.parseInt(highTemperature);
	}
	
	@JsonProperty("lowTemperature")
	public void setLowTemperature(String lowTemperature) {
		this.lowTemperature = Integer.parseInt(lowTemperature);
	}

	@JsonProperty("txtLong")
	public void setTxtLong(String weatherText) {
		this.txtLong = weatherText;
	}

	@JsonProperty("weatherIcon")
	public void setWeatherIcon(int weatherIcon) {
		this.weatherIcon = weatherIcon;
	}

	/**
	 * Only the description is normalized here, because unreadable numeric fields have already
	 * failed at parse time.
	 */
	@Override
	public void transform() throws InvalidEntityException {		
		this.txtLong = GeneralUtilities.nullToEmpty(this.txtLong);
	}
}
