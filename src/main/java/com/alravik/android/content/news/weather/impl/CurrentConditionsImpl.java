/*
 * Holds the current weather conditions read from the JSON feed: temperature, felt temperature,
 * icon number and text fields for humidity, description and wind. Jackson fills it through the
 * annotated setters, and transform() then normalizes the text fields; the realFeel key is exposed
 * as getFeelsLike().
 */
package com.alravik.android.content.news.weather.impl;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.alravik.android.content.Transformable;
import com.alravik.android.content.news.weather.entities.CurrentConditions;
import com.alravik.android.exceptions.InvalidEntityException;
import com.alravik.android.utils.GeneralUtilities;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CurrentConditionsImpl implements CurrentConditions, Transformable {
	private static final long serialVersionUID = 3402196402390778219L;

	private int temperature,
				realFeel,
				weatherIcon;
	private String humidity,		//in percent
				   weatherText,
				   windSpeed,
				   windDirection;

	@Override
	public int getTemperature() {
		return temperature;
	}

	@Override
	public int getFeelsLike() {
		return realFeel;
	}

	@Override
	public String getHumidity() {
		return humidity;
	}

	@Override
	public String getWeatherText() {
		return weatherText;
	}

	@Override
	public int getWeatherIcon() {
		return weatherIcon;
	}

	@Override
	public String getWindSpeed() {
		return windSpeed;
	}

	@Override
	public String getWindDirection() {
		return windDirection;
	}

	/**
	 * The temperature arrives as a string and is parsed, so "-3" becomes -3, while null or decimal
	 * text such as "21.5" throws NumberFormatException and fails deserialization; setRealFeel does
	 * the same.
	 */
	@JsonProperty("temperature")
	public void setTemperature(String temperature)
	{
		this.temperature = Integer.parseInt(temperature);
	}

	@JsonProperty("realFeel")
	public void setRealFeel(String realFeel)
	{
		this.realFeel = Integer.parseInt(realFeel);
	}

	@JsonProperty("humidity")
	public void setHumidity(String humidity) {
		this.humidity = humidity;
	}

	@JsonProperty("weatherText")
	public void setWeatherText(String weatherText) {
		this.weatherText = weatherText;
	}

	@JsonProperty("weatherIcon")
	public void setWeatherIcon(int weatherIcon) {
		this.weatherIcon = weatherIcon;
	}

	@JsonProperty("windSpeed")
	public void setWindSpeed(String windSpeed) {
		this.windSpeed = windSpeed;
	}

	@JsonProperty("windDirection")
	public void setWindDirection(String windDirection) {
		this.windDirection = windDirection;
	}

	/**
	 * Humidity goes through nullToEmpty before the percent sign is stripped, so "65%" becomes
	 * "65"; every % is removed, not just a trailing one. The other text fields only pass through
	 * nullToEmpty.
	 */
	@Override
	public void transform() throws InvalidEntityException {
		this.humidity = GeneralUtilities.nullToEmpty(this.humidity);
		this.humidity = this.humidity.replace("%", "");
		this.weatherText = GeneralUtilities.nullToEmpty(this.weatherText);
		this.windSpeed = GeneralUtilities.nullToEmpty(this.windSpeed);
		this.windDirection = GeneralUtilities.nullToEmpty(this.windDirection);
	}

	

}
