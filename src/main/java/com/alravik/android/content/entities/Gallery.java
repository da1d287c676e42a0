/*
 * Serializable gallery with an id, a title that may be absent as hasTitle reports, a date string,
 * image slides and a mutable tag object.
 */
package com.alravik.android.content.entities;

import java.io.Serializable;
import java.util.List;

public interface Gallery extends Serializable {

	long getId();
	boolean hasTitle();
	String getTitle();
	String getDate();
	List<? extends Image> getSlides();
	Object getTag();
	void setTag(Object tag);
}
