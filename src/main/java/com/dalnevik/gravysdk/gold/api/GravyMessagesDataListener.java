/*
 * Callbacks for a message data request: success delivers the response with the parsed GravyMessage
 * list, and failure arrives either as a data response or as a ParcelableState.
 */
package com.dalnevik.gravysdk.gold.api;

import com.dalnevik.gravysdk.core.api.GravyListener;
import com.dalnevik.gravysdk.core.client.comm.GravyDataResponse;
import com.dalnevik.gravysdk.core.client.comm.ParcelableState;
import com.dalnevik.gravysdk.gold.data.GravyMessage;

import java.util.ArrayList;

public interface GravyMessagesDataListener extends GravyListener{
	public void onMessagesDataSuccess(GravyDataResponse gravyDataResponse, ArrayList<GravyMessage> listOfGravyMessages);
	public void onMessagesDataFailed(GravyDataResponse gravyDataResponse);
	public void onMessagesDataFailed(ParcelableState parcelableState);
}
