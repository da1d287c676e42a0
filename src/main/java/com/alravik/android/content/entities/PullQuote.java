/*
 * Serializable quote text with its attribution.
 */
package com.alravik.android.content.entities;

import java.io.Serializable;

public interface PullQuote extends Serializable {

	String getPullQuote();
	String getAttribution();
	
}
