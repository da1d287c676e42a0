package com.dalnevik.gravysdk.core.api;

import com.dalnevik.gravysdk.core.client.comm.GravyResponse;
import com.dalnevik.gravysdk.core.client.comm.ParcelableState;
import com.dalnevik.gravysdk.core.data.GravyUser;

/**
 * This interface is used to report device registration data 
 */
public interface GravySDKRegisterDeviceListener extends GravyListener {

	/**
	 * Called when a device has been registered successfully
	 * @param gravyResponse the response
	 */
	@Deprecated
	public void onRegistrationSucceeded(GravyResponse gravyResponse);
	
	/**
	 * Called when a device has been registered successfully
	 * @param state the state holding the registration data
	 */
	public void onRegistrationSucceeded(ParcelableState state);
	
	/**
	 * Called when the device registration failed
	 * @param gravyResponse the response describing the failure
	 */
	@Deprecated
	public void onRegistrationFailed(GravyResponse gravyResponse);
	
	/**
	 * Called when the device registration failed
	 * @param state the state describing the failure
	 */
	public void onRegistrationFailed(ParcelableState state);
	
	/**
	 * Called when the device is already registered
	 * @param gravyUser the already registered {@link GravyUser}
	 */
	@Deprecated
	public void onAlreadyRegistered(GravyUser gravyUser);
	
	/**
	 * Called when the device is already registered
	 * @param state the state holding the registration data
	 */
	public void onAlreadyRegistered(ParcelableState state);
	
}
