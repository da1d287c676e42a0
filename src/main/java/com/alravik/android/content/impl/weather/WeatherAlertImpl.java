/*
 * Collects the active watch, warning and advisory entries of the weather JSON as plain strings,
 * plus a link. Jackson reads the warningType array through the nested WarningType class, the
 * setter keeps only the texts, and transform() then validates the link.
 */
package com.alravik.android.content.impl.weather;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.alravik.android.content.Transformable;
import com.alravik.android.content.entities.weather.WeatherAlerts;
import com.alravik.android.exceptions.InvalidEntityException;
import com.alravik.android.utils.GeneralUtilities;

import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class WeatherAlertImpl implements WeatherAlerts, Transformable {
	private static final long serialVersionUID = 7274986106883493834L;

	/**
	 * Mirrors one element of the warningType array; its JSON key is the capitalized "Text".
	 */
	@JsonIgnoreProperties(ignoreUnknown = true)
	public static class WarningType {
		private String text;

		public String getText() {
			return text;
		}

		@JsonProperty("Text")
		public void setText(String text) {
			this.text = text;
		}
	}
		
	private String url;
	private List<String> warningTypes;
	
	public WeatherAlertImpl() {
		warningTypes = new ArrayList<String>();
	}

	@Override
	public int getNumActive() {
		return warningTypes.size();
	}

	@Override
	public String getUrl() {
		return url;
	}

	@Override
	public List<String> getWarningTypes() {
		return warningTypes;
	}

	/**
	 * Appends rather than replaces and skips null texts, so [{"Text":"Flood Watch"},{}] gives a
	 * list of one entry and getNumActive() returns 1; the list comes from the constructor, so it
	 * exists even before this runs.
	 */
	@JsonProperty("warningType")
	public void setWarningTypes(
			WarningType[] warnings) {
		for (WarningType warning : warnings) {
			if (warning.getText() != null)
				this.warningTypes.add(warning.getText());
		}
	}
	
	@JsonProperty("url")
	public void setUrl(String url) {
		this.url = url;
	}

	@Override
	public void transform() throws InvalidEntityException {
		this.url = GeneralUtilities.sanitizeUrlString(this.url);
		if (this.url == null)
			throw new InvalidEntityException("invalid url");
	}

}
