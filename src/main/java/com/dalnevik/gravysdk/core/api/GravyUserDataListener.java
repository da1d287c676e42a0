package com.dalnevik.gravysdk.core.api;

import com.dalnevik.gravysdk.core.client.comm.GravyDataResponse;
import com.dalnevik.gravysdk.core.client.comm.ParcelableState;
import com.dalnevik.gravysdk.core.data.GravyUser;

import java.util.ArrayList;

/**
 * This interface is used to report {@link GravyUser} data
 */
public interface GravyUserDataListener extends GravyListener {

	/**
	 * Called when the {@link GravyUser} data have been retrieved
	 * @param responseCode the response
	 * @param gravyUsers the retrieved users
	 */
	@Deprecated
	public void onUserDataSuccess(GravyDataResponse responseCode, ArrayList<GravyUser> gravyUsers);
	
	/**
	 * Called when the {@link GravyUser} data have been retrieved
	 * @param state the state holding the retrieved data
	 */
	public void onUserDataSuccess(ParcelableState state);
	
	/**
	 * Called when the {@link GravyUser} data could not be retrieved
	 * @param responseCode the response describing the failure
	 */
	@Deprecated
	public void onUserDataFailed(GravyDataResponse responseCode);
	
	/**
	 * Called when the {@link GravyUser} data could not be retrieved
	 * @param state the state describing the failure
	 */
	public void onUserDataFailed(ParcelableState state);

}
