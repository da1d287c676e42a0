/*
 * Serializable answer choice with an id, a value, an order string and a long answer count.
 */
package com.alravik.android.content.entities;

import java.io.Serializable;

public interface Answer extends Serializable {

	int getId();
	String getValue();
	String getOrder();
	long getAnswerCount();
	
}
