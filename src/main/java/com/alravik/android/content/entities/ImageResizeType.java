/*
 * Resize modes, each paired with a camel-case name string. NONE carries a null name, so callers of
 * getFancyName have to handle null.
 */
package com.alravik.android.content.entities;

public enum ImageResizeType {
	FITSOUTSIDE("fitsOutside"), FITSOUTSIDECROP("fitsOutsideCrop"), FITSINSIDE("fitsInside"), FITSINSIDEORIENTATIONINDEPENDENT("fitsInsideOrientationIndependent"), STRETCH("stretch"), NONE(null);
	private final String fancyName;

	private ImageResizeType(String fancyName){
		this.fancyName = fancyName;
	}

	public String getFancyName(){
		return fancyName;
	}
}
