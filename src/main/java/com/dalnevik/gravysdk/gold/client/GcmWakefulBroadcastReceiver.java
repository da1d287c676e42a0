/*
 * Receives push broadcasts and decides, from the sender and the client properties, what happens to
 * each one. A message can go to GravyService with task super type 2 while a wake lock is held, be
 * announced to the host app, or be left to the app. With no properties, every message goes to the
 * service.
 */
package com.dalnevik.gravysdk.gold.client;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.legacy.content.WakefulBroadcastReceiver;

import com.dalnevik.gravysdk.core.api.ClientReceiverActionFactory;
import com.dalnevik.gravysdk.core.api.GravyClientProperties;
import com.dalnevik.gravysdk.core.client.GoldClientManager;
import com.dalnevik.gravysdk.core.client.GravyClientManager;
import com.dalnevik.gravysdk.core.client.GravyService;
import com.dalnevik.gravysdk.core.client.comm.ParcelableState;
import com.dalnevik.gravysdk.core.util.Log;

public final class GcmWakefulBroadcastReceiver extends WakefulBroadcastReceiver {
	
	@Override
	public void onReceive(Context context, Intent intent) {
		try {
			Log.getLog().i("GcmWakefulBroadcastReceiver", "onReceive: "+intent);
			try {
				// Messages from another sender go straight to the service
				String from = (String) intent.getExtras().get("from"); 
				if(!from.equalsIgnoreCase(GoldClientManager.getInstance(context, null).getPreferenceManager().getGCMSenderID())) {
					startWakefulGravyService(intent, context);
					return;
				}
			} catch(Exception e) {				
			}
			
			// Any failure in the sender check, such as missing extras or no "from" value, is
			// ignored, and the message follows the property rules below.
			GravyClientManager clientManager = GoldClientManager.getInstance(context, null);
			GravyClientProperties properties = clientManager.getGravyClientProperties();
			if(properties != null) {
				boolean isDisableSDKNotificationHandling = properties.isDisableSDKNotificationHandling();
				boolean isInterceptSingleNotification = properties.isInterceptSingleNotification();
				boolean isInterceptAllNotifications = properties.isIntereceptAllNotifications();
				if(isDisableSDKNotificationHandling) {
					startWakefulGravyService(intent, context);
				} else {
					// This notice goes out before the intercept checks, so the app hears of every
					// message when SDK handling is enabled, whatever happens to it next.
					if(properties.isReceiveNotificationBroadcastUpdatesFromSDK()) {
						Intent broadcastIntent = new Intent();
						broadcastIntent.setAction(ClientReceiverActionFactory.getInstance(context).getReceiverAction(2));
						ParcelableState eventState = new ParcelableState();
						eventState.setIntent(new Intent(intent));
						eventState.setSdkNotificationAction(2);
						broadcastIntent.putExtra("EXTRA_GRAVY_BROADCAST_KEY", eventState);
						context.sendBroadcast(broadcastIntent,(properties.getReceiverPermission()==null)?clientManager.getPermission():properties.getReceiverPermission());
					}
					// With neither intercept flag set, the service handles the message. With
					// intercept-single set, the message is kept from the service and the flag is
					// cleared and saved, so only one message is skipped. With only intercept-all
					// set, the message is not forwarded.
					if(!isInterceptSingleNotification) {
						if(!isInterceptAllNotifications) {
							startWakefulGravyService(intent, context);
						}
					} else {
						if(isInterceptSingleNotification) {
							properties.setInterceptSingleNotification(false);
							clientManager.setGravyClientProperties(properties);
						}
					}
				}
				
			} else {
				startWakefulGravyService(intent, context);
			}
		} catch (Exception e) {
			Log.getLog().e("GcmWakefulBroadcastReceiver", "Exception ",e);
		}
	}
	
	/**
	 * Copies every extra of the incoming intent and adds the task super type. startWakefulService
	 * holds a wake lock until completeWakefulIntent releases it or its timeout passes.
	 */
	private void startWakefulGravyService(Intent incomingIntent, Context context) {
		Intent serviceIntent = new Intent(context, GravyService.class);
		serviceIntent.putExtras(incomingIntent);
		Bundle bundle = new Bundle();
		bundle.putInt("EXTRA_TASK_SUPER_TYPE_KEY", 2);
		serviceIntent.putExtras(bundle);
		startWakefulService(context, serviceIntent);
	}
	
	
}
