/*
 * Parses one license JSON object into its market id, expiry flag, enabled flag and transaction id,
 * and keeps the parsed object so it can be written back unchanged.
 */
package com.alravik.news.local.contentaccess.samuser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Read the Licence Json.
 * 
 */
public class License {
	private String marketId;
	private boolean isExpired;
	private boolean isEnabled;
	private String transactionId;
	private JSONObject jsonObject;
	
	public String getMarketId() {
		return marketId;
	}
	
	public boolean isExpired() {
		return isExpired;
	}
	
	public boolean isEnabled() {
		return isEnabled;
	}

	public String getTransactionId() {
		return transactionId;
	}
	
	/**
	 * A missing key or a wrong value type makes getString or getBoolean throw JSONException; the
	 * enabled flag is read from the key "enabled", not "isEnabled".
	 */
	public static License fromJson(final String licenseJson) throws JSONException {
		final License license = new License();
		JSONObject jsonObj = new JSONObject(licenseJson);

		license.marketId = jsonObj.getString("marketId");
		license.isExpired = jsonObj.getBoolean("isExpired");
		license.isEnabled = jsonObj.getBoolean("enabled");
		license.transactionId = jsonObj.getString("transactionId");
		license.jsonObject = jsonObj;
		
		return license;
	}
	
	public JSONObject toJsonObject() {
		return jsonObject;
	}
}
