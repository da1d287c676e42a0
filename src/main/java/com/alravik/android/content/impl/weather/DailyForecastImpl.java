/*
 * Holds one day of a weather forecast as read from JSON by Jackson: a day code, sunrise and sunset
 * strings, and a HalfDayForecastImpl part each for day and night. The @JsonProperty setters fill
 * the fields, then transform() checks and normalizes them, and the getters expose the half-days
 * only through the HalfDayForecast interface.
 */
package com.alravik.android.content.impl.weather;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.alravik.android.content.Transformable;
import com.alravik.android.content.entities.weather.DailyForecast;
import com.alravik.android.content.entities.weather.HalfDayForecast;
import com.alravik.android.exceptions.InvalidEntityException;
import com.alravik.android.utils.GeneralUtilities;

@JsonIgnoreProperties(ignoreUnknown = true)
public class DailyForecastImpl implements DailyForecast, Transformable {
	private static final long serialVersionUID = -5834352906943002444L;
	private String dayCode;
	private String sunrise,
                sunset;
	/**
	 * Fields and setters use the concrete HalfDayForecastImpl so Jackson has a class it can build
	 * for the nested objects, while the getters return the interface type.
	 */
	private HalfDayForecastImpl dayTime,
						nightTime;

	@Override
	public String getDayCode() {
		return dayCode;
	}

	@Override
	public String getSunrise() {
		return sunrise;
	}

	@Override
	public String getSunset() {
		return sunset;
	}

	@Override
	public HalfDayForecast getDayTime() {
		return dayTime;
	}

	@Override
	public HalfDayForecast getNightTime() {
		return nightTime;
	}

	@JsonProperty("dayCode")
	public void setDayCode(String dayCode) {
		this.dayCode = dayCode;
	}

	@JsonProperty("sunrise")
	public void setSunrise(String sunrise) {
		this.sunrise = sunrise;
	}



	@JsonProperty("sunset")
	public void setSunset(String sunset) {
		this.sunset = sunset;
	}



	@JsonProperty("dayTime")
	public void setDayTime(HalfDayForecastImpl dayTime) {
		this.dayTime = dayTime;
	}

	@JsonProperty("nightTime")
	public void setNightTime(HalfDayForecastImpl nightTime) {
		this.nightTime = nightTime;
	}

	/**
	 * Both half-days must be present or the entity is rejected, and only then are the three string
	 * fields passed through nullToEmpty; the half-day objects' own transform() is not called here.
	 */
	@Override
	public void transform() throws InvalidEntityException {
		if (this.dayTime == null)
			throw new InvalidEntityException("no dayTime");
		if (this.nightTime == null)
			throw new InvalidEntityException("no nightTime");
		
		this.dayCode = GeneralUtilities.nullToEmpty(this.dayCode);
		this.sunrise = GeneralUtilities.nullToEmpty(this.sunrise);
		this.sunset = GeneralUtilities.nullToEmpty(this.sunset);
	}
}
