/*
 * Top-level weather entity built from the JSON feed: current conditions, the daily forecast list
 * with its link, alerts and image data. Jackson fills it through the annotated setters, and the
 * forecast block is unpacked as it arrives. transform() must run afterwards: it checks that
 * conditions, images and forecast are present, and it is the only step that fills radarImages. The
 * getters hand out the stored objects and lists directly.
 */
package com.alravik.android.content.impl.weather;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.alravik.android.content.Transformable;
import com.alravik.android.content.entities.weather.Weather;
import com.alravik.android.content.entities.weather.WeatherAlerts;
import com.alravik.android.content.news.weather.entities.CurrentConditions;
import com.alravik.android.content.news.weather.impl.CurrentConditionsImpl;
import com.alravik.android.content.news.weather.impl.WeatherImage;
import com.alravik.android.content.news.weather.impl.WeatherImageSet;
import com.alravik.android.exceptions.InvalidEntityException;

import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class WeatherFeed implements Weather, Transformable {
	private static final long serialVersionUID = -7260003439163774934L;
	private static final int MAP_HEIGHT_WIDTH = 1024;	//use the larger radar map

	private String forecastUrl;
	private CurrentConditionsImpl currentConditions;
	private WeatherImages images;
	private List<DailyForecastImpl> forecast;
	private WeatherAlertImpl watchWarningAdvisory;
	/**
	 * Starts empty and is filled only by transform(), which only appends, so each extra call adds
	 * the matching URLs again.
	 */
	private List<String> radarImages;
	
	public WeatherFeed() {
		radarImages = new ArrayList<String>();
	}

	@Override
	public CurrentConditions getCurrentConditions() {
		return currentConditions;
	}

	@Override
	public List<String> getRadarImages() {
		return this.radarImages;
	}

	@Override
	public String getImagesUrl() {
		return images.getUrl();
	}

	@Override
	public List<DailyForecastImpl> getDailyForecasts() {
		return forecast;
	}

	@Override
	public String getForecastUrl() {
		return forecastUrl;
	}

	@Override
	public WeatherAlerts getWeatherAlerts() {
		return watchWarningAdvisory;
	}

	@JsonProperty("currentConditions")
	public void setCurrentConditions(CurrentConditionsImpl currentConditions) {
		this.currentConditions = currentConditions;
	}
	
	/**
	 * Keeps the day list and url of the Forecast but not the object itself; a null forecast leaves
	 * both fields null, which transform() then rejects as "null forecast", as it also does when
	 * the forecast has no day list.
	 */
	@JsonProperty("forecast")
	public void setForecast(Forecast forecast) {
		if (forecast != null) {
			this.forecast = forecast.getDay();
			this.forecastUrl = forecast.getUrl();
		}
	}

	@JsonProperty("watchWarningAdvisory")
	public void setWatchWarningAdvisory(WeatherAlertImpl watchWarningAdvisory) {
		this.watchWarningAdvisory = watchWarningAdvisory;
	}

	@JsonProperty("images")
	public void setImages(WeatherImages images) {
		this.images = images;
	}

	@Override
	public void transform() throws InvalidEntityException {
		if (this.currentConditions == null)
			throw new InvalidEntityException("null currentConditions");
		if (this.images == null)
			throw new InvalidEntityException("null images");
		if (this.forecast == null)
			throw new InvalidEntityException("null forecast");

		//load only the largest radar map images
		List<WeatherImageSet> radarMaps = images.getRadar();
		// A missing radar list is treated as empty. Only sets of exactly 1024 by 1024 qualify, so
		// a 1024 by 512 set is skipped, and a qualifying set with no image list adds nothing.
		for (WeatherImageSet radarSet : radarMaps != null ? radarMaps : new ArrayList<WeatherImageSet>()) {
			int width = radarSet.getWidth();
			int height = radarSet.getHeight();
			if (width == MAP_HEIGHT_WIDTH && height == MAP_HEIGHT_WIDTH) {
				List<WeatherImage> largeRadarImages = radarSet.getImage();
				if (largeRadarImages != null) {
					for (WeatherImage image : largeRadarImages)
						this.radarImages.add(image.getUrl());
				}
			}
		}
	}
}
