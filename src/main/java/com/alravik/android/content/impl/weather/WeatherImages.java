/*
 * Holds the image block of the weather feed: a link and a list of radar image sets. WeatherFeed
 * returns the link from getImagesUrl() and scans the sets for the large radar maps.
 */
package com.alravik.android.content.impl.weather;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.alravik.android.content.Transformable;
import com.alravik.android.content.news.weather.impl.WeatherImageSet;
import com.alravik.android.exceptions.InvalidEntityException;
import com.alravik.android.utils.GeneralUtilities;

import java.io.Serializable;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class WeatherImages implements Serializable, Transformable {
	private static final long serialVersionUID = 2546086419371383691L;
	private List<WeatherImageSet> radar;
	private String url;

	public List<WeatherImageSet> getRadar() {
		return radar;
	}

	@JsonProperty("radar")
	public void setRadar(List<WeatherImageSet> radar) {
		this.radar = radar;
	}

	public String getUrl() {
		return url;
	}

	@JsonProperty("url")
	public void setUrl(String url) {
		this.url = url;
	}
	
	/**
	 * The url is replaced by its sanitized form, and a null result rejects the entity; the radar
	 * list is not checked here and may stay null.
	 */
	@Override
	public void transform() throws InvalidEntityException {
		this.url = GeneralUtilities.sanitizeUrlString(this.url);
		if (this.url == null)
			throw new InvalidEntityException("invalid url");
	}
}
