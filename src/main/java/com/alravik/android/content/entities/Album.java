/*
 * Serializable read-only view of a dated, titled album and its image slides.
 */
package com.alravik.android.content.entities;

import java.io.Serializable;
import java.util.List;

public interface Album extends Serializable {

	String getDate();
	String getTitle();
	List<? extends Image> getSlides();
}
