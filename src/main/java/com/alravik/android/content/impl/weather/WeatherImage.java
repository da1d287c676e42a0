/*
 * Holds one numbered image whose link is read from the JSON key "text" and stored as url. Unlike
 * its neighbours it has no ignoreUnknown annotation, so unmapped keys fall to the mapper's own
 * setting. transform() replaces the link by its sanitized form and rejects a null result.
 */
package com.alravik.android.content.impl.weather;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.alravik.android.content.Transformable;
import com.alravik.android.exceptions.InvalidEntityException;
import com.alravik.android.utils.GeneralUtilities;

import java.io.Serializable;

public class WeatherImage implements Serializable, Transformable {
	private static final long serialVersionUID = -7991659865253799016L;
	private int number;
	private String url;

	public int getNumber() {
		return number;
	}

	@JsonProperty("number")
	public void setNumber(int number) {
		this.number = number;
	}

	public String getUrl() {
		return url;
	}

	@JsonProperty("text")
	public void setText(String text) {
		this.url = text;
	}
	
	@Override
	public void transform() throws InvalidEntityException {
		this.url = GeneralUtilities.sanitizeUrlString(this.url);
		if (this.url == null)
			throw new InvalidEntityException("null/invalid url");
	}
}
