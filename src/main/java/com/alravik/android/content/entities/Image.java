/*
 * Image asset with a thumbnail, width and height held as strings, caption and credit that each
 * come with a presence check, and an orientation.
 */
package com.alravik.android.content.entities;

public interface Image extends Asset {


    public enum Orientation { HORIZONTAL, VERTICAL }

    /**
     * Crop keys in width_height form for getCrop; for example, CROP_16x9 is 16_9.
     */
    static final String CROP_16x9 = "16_9";
    static final String CROP_4x3 = "4_3";
    static final String CROP_1x1 = "1_1";
    static final String CROP_3x4 = "3_4";
    static final String CROP_9x16 = "9_16";

	String getThumbUrl();
	String getWidth();
	String getHeight();
	String getTitle();
	String getCaption();
	boolean hasCaption();
	String getCredit();
	boolean hasCredit();
	Orientation getOrientation();
	String getCrop(String cropSize);

}
