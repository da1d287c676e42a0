/*
 * Registers the device with Google Cloud Messaging for the given sender ID on its own thread, then
 * reports the outcome as an ordered broadcast on receiver action 6. Success carries the
 * registration ID, the app version and response code 200; failure carries code -1 and a message.
 * Both carry the listener ID and a GravyResponse wrapped in a ContentDataTypeMap. Only receivers
 * that hold this package's SDK service permission get the broadcast.
 */
package com.dalnevik.gravysdk.gold.client;

import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.dalnevik.gravysdk.core.client.ContentDataTypeMap;
import com.dalnevik.gravysdk.core.client.GReceiverActionFactory;
import com.dalnevik.gravysdk.core.client.GravyService;
import com.dalnevik.gravysdk.core.client.comm.GravyResponse;
import com.dalnevik.gravysdk.gold.client.comm.GravyRegisterPushRequest;

import java.io.IOException;

public class GCMRegistrationThread extends Thread {
	
	private GravyService mService;
	private GoogleCloudMessaging gcm;
    private String registrationId;
    private String senderId;
    private int appVersion;
    private String permissionUUID;
    private String listenerId;
	
	public GCMRegistrationThread(GravyService mainService, GoogleCloudMessaging gcm, 
    		int appVersion, String listenerID, String senderID, String permissinUUID) {
		this.mService = mainService;
		this.gcm = gcm;
		this.appVersion = appVersion;
		this.listenerId = listenerID;
		this.senderId = senderID;
		this.permissionUUID = permissinUUID;
	}
	
	@Override
	public void run() {
		try {
			// The instance passed to the constructor is replaced here with the one bound to the
			// service.
			gcm = GoogleCloudMessaging.getInstance(mService);
        	registrationId = gcm.register(senderId);
        	String	msg = "Device registered, registration ID="+registrationId;
		} catch (IOException ex) {
			String msg = "Error :"+ex.getMessage();
			// A null ID is what makes onPostExecute report failure.
			registrationId = null;
		}
		onPostExecute();
	}
	
	/**
	 * Despite its name, this runs on this same thread right after registration, not on the main
	 * thread.
	 */
	protected void onPostExecute() {
		Intent intent = new Intent();
		intent.setAction(GReceiverActionFactory.getInstance(mService, false).getReceiverAction(6,true));
		ContentDataTypeMap dataMap = new ContentDataTypeMap();
		GravyResponse response = new GravyResponse();
		Bundle bundle = new Bundle();
        if (registrationId != null) {
        	intent.putExtra("EXTRA_GCM_REG_ID_KEY", registrationId);
            intent.putExtra("EXTRA_GCM_APP_VERSION_KEY", appVersion);
            response.setResponseCode(200);
        } else {
        	response.setResponseCode(-1);
    		response.setResponseMessage("Failed Google Push Registration");
        }
        GravyRegisterPushRequest request = new GravyRegisterPushRequest(mService);
        intent.putExtra("EXTRA_GCM_LISTENER_ID_KEY", listenerId);
        response.setOriginalRequest(request);
		dataMap.getContentValueMap().putParcelable("EXTRA_GRAVY_RESPONSE_KEY", response);
		bundle.putParcelable("EXTRA_TASK_DATA_MAP_KEY", dataMap);
		intent.putExtras(bundle);
		mService.sendOrderedBroadcast(intent, "com.dalnevik.gravysdk."+mService.getPackageName()+".SERVICE_PERMISSION");
	}

}
