/*
 * Builds a user's profile and license list from a JSON reply and writes it back to JSON text.
 * fromJson requires email, firstName, lastName and userId, and keeps licenses in array order.
 * toJson writes the same four fields and re-emits each license's stored JSON object, so license
 * fields come back as received. hasAccessTo and getValidLicenses both match licenses to a tag by
 * market id.
 */
package com.alravik.news.local.contentaccess.samuser;

import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Organizes user details (licenses) from SAM server in local.
 * 
 */
public class UserData {
	private String email;
	private String firstName;
	private String lastName;
	private String userId;
	/**
	 * Starts empty, so a reply without a licenses array yields an empty collection rather than
	 * null.
	 */
	private Collection<License> licenses = new LinkedList<License>();
	
	private UserData() {
	}
	
	public static UserData fromJson(final String getUserResponseJson) throws JSONException {
		JSONObject jsonObj = new JSONObject(getUserResponseJson);
		UserData response = new UserData();
		// optJSONArray returns null when the key is absent or not an array, and the null check
		// below treats that as no licenses.
		JSONArray jsonArrayLicenses = jsonObj.optJSONArray("licenses");
		
		response.email = jsonObj.getString("email");
		response.firstName = jsonObj.getString("firstName");
		response.lastName = jsonObj.getString("lastName");
		response.userId = jsonObj.getString("userId");
		
		if (jsonArrayLicenses != null) {
			// getJSONObject throws if an element is not an object, so one bad element fails the
			// whole parse.
			for(int i = 0, arrayLen = jsonArrayLicenses.length(); i < arrayLen; i++) {
				JSONObject licenseJsonObject = jsonArrayLicenses.getJSONObject(i);
				License license = null;
				if (licenseJsonObject != null) {
					license = License.fromJson(licenseJsonObject.toString());
				}
				
				if (license != null) {
					response.licenses.add(license);
				}
			}
		}
		
		return response;
	}
	
	public static String toJson(final UserData response) throws JSONException {
		JSONObject jsonObj = new JSONObject();
		jsonObj.put("email", response.email);
		jsonObj.put("firstName", response.firstName);
		jsonObj.put("lastName", response.lastName);
		jsonObj.put("userId", response.userId);
		
		// An empty list leaves out the licenses key entirely, and fromJson reads that back as an
		// empty list.
		if (response.licenses != null && response.licenses.size() > 0) {
			JSONArray jsonArrayLicenses = new JSONArray();
			for (final License license : response.licenses) {
				jsonArrayLicenses.put(license.toJsonObject());
			}
			try {
				jsonObj.put("licenses", jsonArrayLicenses);
			} catch (JSONException jsonException) {
				jsonException.printStackTrace();
			}
		}
		
		return jsonObj.toString();
	}
	
	public String getEmail() {
		return email;
	}
	
	public String getFirstName() {
		return firstName;
	}
	
	public String getLastName() {
		return lastName;
	}
	
	public String getUserId() {
		return userId;
	}
	
	public boolean hasAccessTo(final String tag) {
		if (licenses != null && tag != null) {
			// only the first license matching the market id is considered
			for (final License license : licenses) {
				if (tag.equals(license.getMarketId())) {
					// With licenses [A disabled, A enabled], hasAccessTo("A") returns false,
					// because the loop returns on the first match.
					return license.isEnabled() && ! license.isExpired();
				}
			}
		}
		return false;
	}
	
	/**
	 * Get list of valid licenses where the license is enabled, not expired, and matches the MarketId
	 * 
	 * @param tag
	 * @return List of licenses or null if the input is null
	 */
	public List<License> getValidLicenses(final String tag) {
		List<License> validLicenses = new LinkedList<License>();
		if (licenses != null && tag != null) {
			for (final License license : licenses) {
				if (tag.equals(license.getMarketId()) && license.isEnabled() && ! license.isExpired()) {
					validLicenses.add(license);
				}
			}
		} else {
			// if licenses or tag is null return null
			validLicenses = null;
		}
		return validLicenses;
	}
}
