package com.alravik.android.content.impl.weather;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

/**
 * The frames of one radar animation at one size: {"width", "height", "image": [...]}.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class WeatherImageSet implements Serializable {
	private static final long serialVersionUID = 1L;
	private int width;
	private int height;
	private List<WeatherImage> image;

	public int getWidth() {
		return width;
	}

	@JsonProperty("width")
	public void setWidth(int width) {
		this.width = width;
	}

	public int getHeight() {
		return height;
	}

	@JsonProperty("height")
	public void setHeight(int height) {
		this.height = height;
	}

	public List<WeatherImage> getImage() {
		return image;
	}

	@JsonProperty("image")
	public void setImage(List<WeatherImage> image) {
		this.image = image;
	}
}
