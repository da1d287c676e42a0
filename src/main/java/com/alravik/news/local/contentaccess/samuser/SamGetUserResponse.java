/*
 * Parses a get-user reply by handing the text of its top-level "response" and "meta" values to
 * UserData and MetaData; the reply counts as successful only when the meta status is exactly 0.
 */
package com.alravik.news.local.contentaccess.samuser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parse the get-user response received from the Sam Server
 * 
 */
public class SamGetUserResponse {
	private UserData userData;
	private MetaData metaData;
	
	private SamGetUserResponse() {
	}
	
	public UserData getUserData() {
		return userData;
	}
	
	public boolean wasSuccessfull() {
		return metaData != null && metaData.getStatus() == 0;
	}
	
	public static SamGetUserResponse fromJson(final String getUserJson) throws JSONException {
		JSONObject jsonObj = new JSONObject(getUserJson);
		SamGetUserResponse getUserResponse = new SamGetUserResponse();
		// getString needs both keys, so a reply missing either throws JSONException and no partial
		// response is returned.
		getUserResponse.userData = UserData.fromJson(jsonObj.getString("response"));
		getUserResponse.metaData = MetaData.fromJson(jsonObj.getString("meta"));
		
		return getUserResponse;
	}
}
