package com.dalnevik.gravysdk.core.api;

import com.google.android.gms.common.api.Status;

/**
 * Interface for reporting when location state updates
 *
 */
public interface GravyLocationServicesStateListener extends GravyListener {
	
	/**
	 * Called when the location services state changes
	 * @param isLocationServicesInUse whether location services are in use
	 * @param provider the location provider, e.g. "gps"
	 * @param status the status, if any
	 */
	public void onLocationServicesChanged(boolean isLocationServicesInUse, String provider, Status status);

}
