/*
 * Routes each incoming push message either to the host app or to the SDK's own notification flow.
 * For an intercepted message, the extras are broadcast on client action 10 under the client's
 * receiver permission. Otherwise the Intent path reads the notification fields. For notification
 * ID 900 with non-empty params, it then broadcasts to the app when it is in the foreground, or
 * else starts GravyService with task super type 3. The intercept-single flag in the client
 * properties is shared state: reading it as true clears it and saves it back.
 */
package com.dalnevik.gravysdk.gold.client;

import android.content.Intent;
import android.os.Bundle;

import com.dalnevik.gravysdk.core.api.GravyClientProperties;
import com.dalnevik.gravysdk.core.client.GReceiverActionFactory;
import com.dalnevik.gravysdk.core.client.GoldClientManager;
import com.dalnevik.gravysdk.core.client.GravyClientManager;
import com.dalnevik.gravysdk.core.client.GravyService;
import com.dalnevik.gravysdk.core.util.Log;

public final class GcmProcessor {

	private final GravyService service;
	
	public GcmProcessor(GravyService gravyService) {
		service = gravyService;
	}
	
	/**
	 * Disabled SDK handling or intercept-all always intercept. Intercept-single intercepts exactly
	 * one message, then clears and saves the flag so the next one is handled here. Without
	 * properties the SDK handles the message. Every exception is logged and swallowed, so the
	 * message is dropped.
	 */
	public final void processIntent(Intent intent) {
		try {
			boolean interceptNotification = false;
			GravyClientManager clientManager = service.getClientManager();
			// Falls back to the singleton manager when the service has none yet.
			if(clientManager == null) {
				clientManager = GoldClientManager.getInstance(service, null);
			}
			if(clientManager != null) {
				GravyClientProperties properties = clientManager.getGravyClientProperties();
				if(properties != null) {
					if(properties.isDisableSDKNotificationHandling() || properties.isIntereceptAllNotifications()) {
						interceptNotification = true;
					} else {
						if(properties.isInterceptSingleNotification()) {
							interceptNotification = true;
							properties.setInterceptSingleNotification(false);
							clientManager.setGravyClientProperties(properties);
						}
					}
				} 
			}
			if(interceptNotification) {
				Intent broadcastIntent = new Intent();
				// This branch runs only when properties were found, so clientManager and
				// properties are non-null here.
				broadcastIntent.setAction(GReceiverActionFactory.getInstance(service,clientManager.isAurumInstance()).getReceiverAction(10,true));
				broadcastIntent.putExtra("EXTRA_GRAVY_BROADCAST_KEY", intent.getExtras());
				GravyClientProperties properties = clientManager.getGravyClientProperties();
				// A receiver permission set in the properties wins; otherwise the manager's
				// default permission is required.
				service.sendBroadcast(broadcastIntent,(properties.getReceiverPermission()==null)?clientManager.getPermission():properties.getReceiverPermission());
			}else {
				handleNotificationIntent(intent);
			}
		} catch (Exception e) {
			Log.getLog().e("GcmIntentService", "Exception ", e);
		}
	}
	
	/**
	 * Makes the same intercept decision for raw extras, but a message that is not intercepted gets
	 * no further handling here.
	 */
	public final void processIntent(Bundle extras) {
		try {
			boolean interceptNotification = false;
			GravyClientManager clientManager = service.getClientManager();
			if(clientManager == null) {
				clientManager = GoldClientManager.getInstance(service, null);
			}
			if(clientManager != null) {
				GravyClientProperties properties = clientManager.getGravyClientProperties();
				if(properties != null) {
					if(properties.isDisableSDKNotificationHandling() || properties.isIntereceptAllNotifications()) {
						interceptNotification = true;
					} else {
						if(properties.isInterceptSingleNotification()) {
							interceptNotification = true;
							properties.setInterceptSingleNotification(false);
							clientManager.setGravyClientProperties(properties);
						}
					}
				} 
			}
			if(interceptNotification) {
				Intent broadcastIntent = new Intent();
				broadcastIntent.setAction(GReceiverActionFactory.getInstance(service,clientManager.isAurumInstance()).getReceiverAction(10,true));
				broadcastIntent.putExtra("EXTRA_GRAVY_BROADCAST_KEY", extras);
				GravyClientProperties properties = clientManager.getGravyClientProperties();
				service.sendBroadcast(broadcastIntent,(properties.getReceiverPermission()==null)?clientManager.getPermission():properties.getReceiverPermission());
			}
		} catch (Exception e) {
			Log.getLog().e("GcmIntentService", "Exception ", e);
		}
	}
	
	/**
	 * A missing or empty notificationID means 900. Any other value must parse as an int; a
	 * NumberFormatException reaches the catch in processIntent and is logged. ID 0 or empty params
	 * end handling here, and startNotification acts only on 900. So ID "900" with params "x" is
	 * shown, while ID "5" is ignored.
	 */
	private void handleNotificationIntent(Intent intent) {
		if(intent != null) {
			long receivedTime = System.currentTimeMillis();
			Log.getLog().i("GcmIntentService", "dalnevik -gcm onMesag message received "+intent.toString()+" "+receivedTime, intent.toString(), receivedTime+"");
			String payload = intent.getStringExtra("payload");
			String message = intent.getStringExtra("message");
			String args = intent.getStringExtra("params");
			String notificationID = intent.getStringExtra("notificationID");
			int notifyID = 900;
            if(notificationID != null && notificationID.length()>0) {
            	notifyID = Integer.parseInt(notificationID);
            }
            // The tag keeps the raw ID string alongside the parsed ID and the time of receipt.
            NotificationTag extra = new NotificationTag(message, args, notificationID, notifyID, System.currentTimeMillis());
            if(notifyID != 0) {
    			if(args == null || args.length()<=0) {       				
    			} else {
    				startNotification(notifyID, message, args, extra);
    			}
    		}
		}
	}
	
	private void startNotification(int notifyID, String pagerMessage, String args, NotificationTag extra) {
		boolean showNotification = false;
		GravyClientManager clientManager = service.getClientManager();
		if(clientManager == null) {
			try {
				clientManager = GoldClientManager.getInstance(service, null);
			} catch (Exception e) {
				Log.getLog().e("GcmIntentService", "Exception ", e);
			}
		}
		// If no manager could be obtained, nothing is shown.
		if(clientManager != null) {
			showNotification = clientManager != null ? clientManager.isAppInForeground() : false;
			Log.getLog().i("GcmIntentService", "startNotification isActivityInView "+showNotification);
			switch(notifyID) {
				case 900 :
					try {
						// App in foreground: broadcast to it; otherwise hand over to the service
						if(showNotification) {
							broadcastPagerNotification(pagerMessage, args, extra);
						} else {
							startPagerNotification(pagerMessage, args, extra);
						}
					} catch (Exception e) {
						Log.getLog().e("GcmIntentService", "Exception ", e);
					}
					break;
			}
		}
	}
	
	/**
	 * Starts GravyService explicitly with task super type 3 and the fixed ID 900, carrying the
	 * message, params and tag.
	 */
	private void startPagerNotification(String message, String args, NotificationTag extra) {		
		Intent serviceIntent = new Intent(service.getApplicationContext(), GravyService.class);
		serviceIntent.putExtra("EXTRA_NOTIFICATION_TAG_KEY", extra);
		serviceIntent.putExtra("EXTRA_NOTIFICATION_ID_KEY", 900);
		serviceIntent.putExtra("pager_message", message);
		serviceIntent.putExtra("pager_params", args);
		Bundle bundle = new Bundle();
		bundle.putInt("EXTRA_TASK_SUPER_TYPE_KEY", 3);
		serviceIntent.putExtras(bundle);
		service.startService(serviceIntent);
		Log.getLog().i("GcmIntentService", "startPagerNotification "+message+" "+extra, message, extra+"");
	}
	
	private void broadcastPagerNotification(String message, String args, NotificationTag extra) {
		Intent broadcastIntent = new Intent();
		broadcastIntent.setAction(GReceiverActionFactory.getInstance(service, false).getReceiverAction(2,true));
		broadcastIntent.putExtra("EXTRA_NOTIFICATION_TAG_KEY", extra);
		broadcastIntent.putExtra("EXTRA_NOTIFICATION_ID_KEY", 900);
		broadcastIntent.putExtra("pager_message", message);
		broadcastIntent.putExtra("pager_params", args);
		Log.getLog().i("GcmIntentService", "startPagerNotification "+message+" "+extra, message, extra+"");
		// Sent on SDK action 2; only receivers holding this package's SDK service permission get
		// it.
		service.sendBroadcast(broadcastIntent, "com.dalnevik.gravysdk."+service.getPackageName()+".SERVICE_PERMISSION");
	}
	
}
