/*
 * Represents one location returned by a location search: city, administrative area, country,
 * postal code and a location id. It supplies a display name and compares by location id.
 * transform() requires city, admin area and country, while postal code and id may stay null.
 */
package com.alravik.android.content.news.weather.impl;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.alravik.android.content.Transformable;
import com.alravik.android.content.news.weather.entities.Location;
import com.alravik.android.exceptions.InvalidEntityException;

@JsonIgnoreProperties(ignoreUnknown = true)
public class LocationQueryResult extends Location implements Transformable {
	private static final long serialVersionUID = -8194204334939578103L;
			
	private String city,
				   adminArea,
				   country,
				   postalCode,
				   locationId,
				   locString;

	/**
	 * No-argument constructor for Jackson, which then fills the fields through the setters.
	 */
	public LocationQueryResult() {}

	public LocationQueryResult(String city, String adminArea, String country, String locationId) {
		this.city = city;
		this.adminArea = adminArea;
		this.country = country;
		this.locationId = locationId;
	}

	@Override
	public String getCity() {
		return this.city;
	}

	@Override
	public String getCountry() {
		return this.country;
	}

	@Override
	public String getAdminArea() {
		return this.adminArea;
	}

	@Override
	public String getPostalCode() {
		return this.postalCode;
	}

	@Override
	public String getAccuWeatherLocationId() {
		return this.locationId;
	}

	@JsonProperty("city")
	public void setCity(String city) {
		this.city = city;
	}

	@JsonProperty("adminArea")
	public void setAdminArea(String adminArea) {
		this.adminArea = adminArea;
	}

	@JsonProperty("country")
	public void setCountry(String country) {
		this.country = country;
	}

	@JsonProperty("postalCode")
	public void setPostalCode(String postalCode) {
		this.postalCode = postalCode;
	}

	@JsonProperty("locationId")
	public void setLocationId(String locationId) {
		this.locationId = locationId;
	}

	/**
	 * The name is built on the first call and cached in locString, so setters called later do not
	 * change it. For example, Paris, Ile-de-France, France gives "Paris, Ile-de-France (France)",
	 * while a country of exactly "United States" leaves out the bracket; null parts print as
	 * "null".
	 */
	@Override
		public String getFullName() {
			if (this.locString == null) {
				this.locString = this.city + ", " + this.adminArea;
				if (!"United States".equals(this.country))
					this.locString += " (" + this.country + ")";
			}
			
			return this.locString;
		}
	
	@Override
	public String toString() {
		return getFullName();
	}
	
	/**
	 * Matches any Location with the same location id, ignoring case, so "ab12" equals "AB12"; two
	 * null ids also count as equal, and objects that are not a Location never do.
	 */
	@Override
	public boolean equals(Object object) {
		if (object instanceof Location) {
			Location that = ((Location)object);
			String id = this.getAccuWeatherLocationId();
			if (id == null ? that.getAccuWeatherLocationId() == null
					: id.equalsIgnoreCase(that.getAccuWeatherLocationId()))
				return true;
		}
		
		return false;
	}
	
	@Override
	public void transform() throws InvalidEntityException {
		if (this.city == null || this.adminArea == null || this.country == null) {
			throw new InvalidEntityException("null location fields");
		}
	}

}
