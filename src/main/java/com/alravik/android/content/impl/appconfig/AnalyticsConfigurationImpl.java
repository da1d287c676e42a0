/*
 * Holds one analytics setting read from JSON, the idle time in milliseconds between sessions, and
 * its transform() does nothing.
 */
package com.alravik.android.content.impl.appconfig;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.alravik.android.content.Transformable;
import com.alravik.android.exceptions.InvalidEntityException;

public class AnalyticsConfigurationImpl implements Transformable {
	
	/**
	 * The field is public, so code can read or change it directly without the setter.
	 */
	public long idleTimeBetweenSessionsInMillis;

	public long getIdleTimeBetweenSessionsInMillis() {
		return this.idleTimeBetweenSessionsInMillis;
	}

	@JsonProperty("idleTimeBetweenSessionsInMillis")
	public void setIdleTimeBetweenSessionsInMillis(long idleTimeBetweenSessionsInMillis) {
		this.idleTimeBetweenSessionsInMillis = idleTimeBetweenSessionsInMillis;
	}

	@Override
	public void transform() throws InvalidEntityException {

	}
}
