/*
 * Wraps the forecast block of the weather JSON: a link and a list of daily forecasts.
 * WeatherFeed.setForecast copies both values into its own fields instead of keeping this object.
 */
package com.alravik.android.content.impl.weather;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.alravik.android.content.Transformable;
import com.alravik.android.exceptions.InvalidEntityException;
import com.alravik.android.utils.GeneralUtilities;

import java.io.Serializable;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Forecast implements Serializable, Transformable {
	private static final long serialVersionUID = 1314691101622327599L;
	private String url;
	private List<DailyForecastImpl> day;
	
	public List<DailyForecastImpl> getDay() {
		return day;
	}
	
	@JsonProperty("day")
	public void setDay(List<DailyForecastImpl> day) {
		this.day = day;
	}
	
	public String getUrl() {
		return url;
	}
	
	@JsonProperty("url")
	public void setUrl(String url) {
		this.url = url;
	}
	
	/**
	 * The url is replaced by its sanitized form first; a null result, or a missing or empty day
	 * list, rejects the whole forecast.
	 */
	@Override
	public void transform() throws InvalidEntityException {
		this.url = GeneralUtilities.sanitizeUrlString(this.url);
		if (this.url == null)
			throw new InvalidEntityException("invalid url");
		if (this.day == null || this.day.isEmpty())
			throw new InvalidEntityException("no dailyForecast list");
	}
}
