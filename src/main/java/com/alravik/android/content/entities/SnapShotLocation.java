/*
 * Poll results for one location: its type and name, a total answer count, and per-answer entries
 * that can also be fetched by answer value.
 */
package com.alravik.android.content.entities;

import java.io.Serializable;
import java.util.List;

public interface SnapShotLocation extends Serializable {

	SnapShotLocationType getLocationType();
	
	String getLocationName();
	
	long getTotalAnswerCount();
	
	List<? extends Answer> getAnswers();
	
	Answer getAnswerByValue(String answer);
}
