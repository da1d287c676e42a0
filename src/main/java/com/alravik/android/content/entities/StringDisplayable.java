package com.alravik.android.content.entities;

import java.io.Serializable;

/**
 * There are two display strings; implementers such as CoachesPoll.League may return the same text
 * for both.
 */
public interface StringDisplayable extends Serializable {
	/**
	 * @return Human readable description of this object
	 */
	String getDisplayName();
	/**
	 * @return Human readable alt description of this object
	 */
	String getAltDisplayName();
}
