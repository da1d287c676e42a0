package com.dalnevik.gravysdk.core.api;

import com.dalnevik.gravysdk.core.client.comm.GravyDataResponse;
import com.dalnevik.gravysdk.core.client.comm.ParcelableState;
import com.dalnevik.gravysdk.core.data.GravyDevice;

import java.util.ArrayList;

/**
 * This interface is used to report {@link GravyDevice} data 
 */
public interface GravyDeviceDataListener extends GravyListener {

	/**
	 * Called when the devices have been successfully retrieved
	 * @param responseCode the response
	 * @param deviceList the retrieved devices
	 */
	@Deprecated
	public void onDeviceDataSuccess(GravyDataResponse responseCode, ArrayList<GravyDevice> deviceList);	
	
	/**
	 * Called when the device data have been successfully retrieved
	 * @param state the state holding the retrieved data
	 */
	public void onDeviceDataSuccess(ParcelableState state);
	
	/**
	 * Called when the devices could not be retrieved
	 * @param responseCode the response describing the failure
	 */
	@Deprecated
	public void onDeviceDataFailed(GravyDataResponse responseCode);
	
	/**
	 * Called when the device data could not be retrieved
	 * @param state the state describing the failure
	 */
	public void onDeviceDataFailed(ParcelableState state);

}
