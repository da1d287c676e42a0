/*
 * Parses a status and message JSON object where both keys are optional: a missing status leaves
 * -1, and optString turns a missing message into an empty string.
 */
package com.alravik.news.local.contentaccess.samuser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Store status/message
 */
public class MetaData {
	private int status = -1;
	private String message;
	
	private MetaData() {
	}
	
	
	public static MetaData fromJson(final String metaDataJson) throws JSONException {
		final MetaData metaData = new MetaData();
		JSONObject jsonObj = new JSONObject(metaDataJson);
		metaData.status = jsonObj.optInt("status", -1);
		metaData.message = jsonObj.optString("message");
		
		return metaData;
	}
	
	public int getStatus() {
		return status;
	}
	
	public String getMessage() {
		return message;
	}

}
