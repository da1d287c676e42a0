/*
 * One video rendition: stream URL, audio-only flag and a long encoding rate.
 */
package com.alravik.android.content.entities;

import java.io.Serializable;

public interface Rendition extends Serializable {

	String getUrl();
	boolean isAudioOnly();
	long getEncodingRate();
	
}
