/*
 * Callbacks for push registration outcomes. Success and failure are each reported as a
 * GravyResponse or as a ParcelableState, so an implementation handles all four overloads.
 */
package com.dalnevik.gravysdk.gold.api;

import com.dalnevik.gravysdk.core.api.GravyListener;
import com.dalnevik.gravysdk.core.client.comm.GravyResponse;
import com.dalnevik.gravysdk.core.client.comm.ParcelableState;

public interface GravyRegisterPushListener extends GravyListener {
	public void onPushRegistrationFailed(GravyResponse gravyResponse);
	public void onPushRegistrationFailed(ParcelableState parcelableState);
	public void onPushRegistrationSuccess(GravyResponse gravyResponse);
	public void onPushRegistrationSuccess(ParcelableState parcelableState);
}
