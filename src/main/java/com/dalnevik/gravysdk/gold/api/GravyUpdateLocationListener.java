/*
 * Callbacks for location update outcomes. Success and failure each arrive as a GravyResponse or as
 * a ParcelableState, so implementations handle both forms.
 */
package com.dalnevik.gravysdk.gold.api;

import com.dalnevik.gravysdk.core.api.GravyListener;
import com.dalnevik.gravysdk.core.client.comm.GravyResponse;
import com.dalnevik.gravysdk.core.client.comm.ParcelableState;

public interface GravyUpdateLocationListener extends GravyListener {
	public void onLocationUpdateFailed(GravyResponse gravyResponse);
	public void onLocationUpdateFailed(ParcelableState parcelableState);
	public void onLocationUpdateSuccess(GravyResponse gravyResponse);
	public void onLocationUpdateSuccess(ParcelableState parcelableState);
}
