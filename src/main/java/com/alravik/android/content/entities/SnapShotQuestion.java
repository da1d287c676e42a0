/*
 * Serializable question id paired with its results for each SnapShotLocation.
 */
package com.alravik.android.content.entities;

import java.io.Serializable;
import java.util.List;

public interface SnapShotQuestion extends Serializable {

	String getQuestionId();
	List<? extends SnapShotLocation>getLocations();
}
