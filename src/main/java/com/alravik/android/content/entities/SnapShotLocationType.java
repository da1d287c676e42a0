/*
 * Geographic scopes for snapshot results, from overall down to zip code.
 */
package com.alravik.android.content.entities;

public enum SnapShotLocationType {
	OVERALL, COUNTRY, STATE, CITY, ZIPCODE
	
}
