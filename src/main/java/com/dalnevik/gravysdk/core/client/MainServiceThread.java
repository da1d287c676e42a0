/*
 * Runs one piece of service work off the calling thread. Built with an Intent and isService true,
 * it starts that intent on the service. Built from a Bundle, it repacks the task extras into a
 * ReqResParcel inside a new intent and runs a ServiceTaskHandler on that intent directly on this
 * thread.
 */
package com.dalnevik.gravysdk.core.client;

import android.content.Intent;
import android.os.Bundle;

import com.dalnevik.gravysdk.core.util.Log;

public final class MainServiceThread extends Thread {
	private final GravyService service;
	private Intent intent;
	private Bundle bundle;
	private String action;
	private int serviceType;
	private boolean isService = false;
	
	public MainServiceThread(GravyService service, Intent intent, boolean isService, String action) {
		this.service = service;
		this.intent = intent;
		this.isService = isService;
		this.action = action;
	}
	
	/**
	 * 
	 * @param service
	 * @param bundle
	 * @param serviceType
	 * @param ApiName
	 */
	public MainServiceThread(GravyService service, Bundle bundle, int serviceType, String ApiName) {
		// isService keeps its false default here, so run takes the task path.
		this.service = service;
		this.bundle = bundle;
		this.serviceType = serviceType;
		this.action = ApiName;
	}

	@Override
	public void run() {
		if (!isService) {
			sendTaskIntent(bundle, serviceType, action);
		} else {
			service.startService(intent);
		}
	}
	
	/**
	 * Builds the task request from the bundle and hands it to the service's task handler.
	 * 
	 * @param bundle
	 */
	private void sendTaskIntent(Bundle bundle, int serviceType, String action) {
		Intent intent = new Intent();
		boolean cancelTask = bundle.getBoolean("EXTRA_CANCEL_THIS_TASK_KEY");
		// -1 marks a request that has no recorded nano time.
		long requestNanoTime = bundle.getLong("EXTRA_TASK_TIME_NANO_SECOND_KEY", -1);
		ReqResParcel rrParcel = new ReqResParcel();
		rrParcel.setManagerReceiver(action);
		if (bundle.containsKey("EXTRA_UI_BROADCAST_RECEIVER_KEY")) {
			rrParcel.setBroadcastReceiverAction(bundle.getString("EXTRA_UI_BROADCAST_RECEIVER_KEY"));
		}
		rrParcel.setIsRequestObj(true);
		rrParcel.setIsUIRefreshRequested(true);
		rrParcel.setRequestURL(bundle.getString("EXTRA_TASK_URL_KEY"));
		// The data map is read with the bundle's current class loader and cast to
		// ContentDataTypeMap; it may be null when the extra is absent.
		rrParcel.setKeyValueData((ContentDataTypeMap) bundle.getParcelable("EXTRA_TASK_DATA_MAP_KEY"));
		rrParcel.setRequestNanoTime(requestNanoTime);
		Log.getLog().i("GravyService", "TaskScheduleManager nanoTime  " + requestNanoTime, new String[] {});

		Bundle bd = new Bundle();
		bd.putParcelable("EXTRA_REQUEST_OBJ_KEY", rrParcel);
		// The cancel flag is copied only when true; when it is absent, getBoolean reads it as
		// false.
		if (cancelTask) {
			bd.putBoolean("EXTRA_CANCEL_THIS_TASK_KEY", true);
		}
		// The task type is passed on under the key EXTRA_TASK_INT_KEY. Missing ints read as 0.
		bd.putInt("EXTRA_TASK_INT_KEY", bundle.getInt("EXTRA_TASK_TYPE_KEY"));
		bd.putInt("EXTRA_WEB_REQUEST_KEY", bundle.getInt("EXTRA_WEB_REQUEST_KEY"));
		Log.getLog().i("GravyService", "WEB_REQUEST_METHOD " + bundle.getInt("EXTRA_WEB_REQUEST_KEY"), new String[] {});
		intent.putExtras(bd);

		(new ServiceTaskHandler("GravyService", service)).onHandleIntent(intent);
	}
}
