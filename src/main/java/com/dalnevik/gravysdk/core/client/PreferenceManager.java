/*
 * Stores the SDK's settings, ids and counters in Android SharedPreferences. The Aurum variant uses
 * its own preference file, and most keys get an "_AURUM" suffix, so the two variants keep separate
 * values. The constructor opens the file, keeps the package name, makes sure a device id exists
 * and persists the given client properties. After that, each setter takes a fresh editor from
 * getEditor and commits synchronously, while each getter reads the same key with a default for
 * when it is absent. ClientManager supplies device ids, the context and the broadcast permission;
 * getEditor, the batch-window methods and the foreground methods take locks.
 */
package com.dalnevik.gravysdk.core.client;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.android.gms.location.LocationRequest;
import com.dalnevik.gravysdk.core.api.ClientReceiverActionFactory;
import com.dalnevik.gravysdk.core.api.GravyClientProperties;
import com.dalnevik.gravysdk.core.client.comm.ParcelableState;
import com.dalnevik.gravysdk.core.config.ReportingMode;
import com.dalnevik.gravysdk.core.util.Log;

import java.util.HashMap;
import java.util.Set;

public final class PreferenceManager {

	/**
	 * The one preference file chosen in the constructor; every read and editor goes through it,
	 * and the foreground methods also lock on this object.
	 */
	private final SharedPreferences preferences;
	
	/**
	 * Supplies device ids, the context and the receiver permission; getDeviceId, setApiKey,
	 * isActivityInForeground and isHighAccuracyRequestPending dereference it, so those need it
	 * non-null.
	 */
	private ClientManager clientManager;
	/**
	 * Filled from the application info in the constructor; getAppPackageName returns this field,
	 * not anything read from the preferences.
	 */
	private String appPackageName;
	/**
	 * Decides both which file is opened and whether aurumKey appends the suffix; it does not
	 * change after construction.
	 */
	private boolean aurumEnabled = false;

	public PreferenceManager(final Context context, final ClientManager iClientManager, final boolean isGlobalAurum, GravyClientProperties gravyClientProperties) {
		
		// Aurum and non-Aurum instances open different files, on top of the key suffix.
		String preferenceName = isGlobalAurum ? "gravySDKPreferenceAurum" : "gravySDKPreference";
		preferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
		aurumEnabled = isGlobalAurum;
		
		// set up default app package name.
		appPackageName = context.getApplicationInfo().packageName;
		setAppPackageName(appPackageName);

		// Must be assigned before ensureDeviceId runs, because getDeviceId falls back to
		// clientManager when no id is stored.
		this.clientManager = iClientManager;
		
		ensureDeviceId();
		// A null argument makes this re-persist the stored properties with defaults filled in; see
		// persistGravyClientProperties.
		persistGravyClientProperties(gravyClientProperties);
		
	}
	
	private void ensureDeviceId() {
		// The null check comes first, so getDeviceId, which calls clientManager when the id is
		// missing or empty, is only reached when a manager exists.
		if(clientManager != null && getDeviceId().length() == 0) {
			setDeviceId(clientManager.getDeviceID());
		}
	}

	/**
	 * Set the global isRegistered flag for the SDK.
	 * @param isRegistered true if the SDK is currently registered.
	 */
	void setGravyRegistration(final boolean isRegistered) {
		// commit writes synchronously; its boolean result is ignored here, as in the other
		// setters.
		getEditor().putBoolean(aurumKey("KEY_SDK_IS_REGISTERED"), isRegistered).commit();
	}

	/**
	 * Check if the SDK is currently registered.
	 * @return true if the SDK is currently registered.
	 */
	public boolean isGravyRegistered() {
		// Reads false until setGravyRegistration has stored a value.
		return preferences.getBoolean(aurumKey("KEY_SDK_IS_REGISTERED"), false);
	}
	
	/**
	 * Set the push registration flag for the SDK.
	 * @param isRegistered true if the SDK is currently registered for push.
	 */
	void setGravyPushRegistration(final boolean isRegistered) {
		getEditor().putBoolean(aurumKey("KEY_SDK_IS_PUSH_REGISTERED"), isRegistered).commit();
	}
	
	final void setAppPackageName(String appPackageName) {
		// The key receives a fixed marker string rather than the argument; the real name stays
		// only in the appPackageName field.
		getEditor().putString(aurumKey("KEY_APP_PACKAGE_NAME"), "STORED IN MEMORY").commit();
	}
	
	String getAppPackageName() {
		return appPackageName;
	}
	
	void setDeviceId(String deviceId) {
		getEditor().putString(aurumKey("KEY_DEVICE_ID"), deviceId).commit();
	}
	
	public String getDeviceId () {
		// Null and empty are handled alike below: a fresh install reads null, asks clientManager
		// for an id, stores it and returns it, so later calls read the stored id directly.
		String returnValue = preferences.getString(aurumKey("KEY_DEVICE_ID"), null);
		if(returnValue == null) {
	        returnValue = clientManager.getDeviceID();
	        setDeviceId(returnValue);
		} else if (returnValue.length() == 0) {
	        returnValue = clientManager.getDeviceID();
	        setDeviceId(returnValue);
		}
		return returnValue;
	}
	
	public String getGCMNotificationId () {
		// Empty string when no notification id has been stored.
		return preferences.getString(aurumKey("DEVICE_GCM_NOTIFICATION_ID"), "");
	}
	
	void setGCMNotificationId (String notificationID) {
		getEditor().putString(aurumKey("DEVICE_GCM_NOTIFICATION_ID"), notificationID).commit();
	}

	void setApiKey(final String apiKey) {
		String apiKeyFormatted = apiKey;
		// Aurum instances store the key as given; others wrap it, e.g. abc is stored as Gravy
		// apiKey="abc".
		if(!clientManager.isAurumInstance()) {
			apiKeyFormatted = "Gravy" + " apiKey=" +  '"'+apiKey+ '"';
		}
		
		getEditor().putString(aurumKey("KEY_SDK_API_KEY"), apiKeyFormatted).commit();
	}
	
	protected String getApiKey(boolean isGlobalAurum) {
		// Returns the form stored by setApiKey, already wrapped for non-Aurum instances, or empty
		// when never set.
		return (preferences.getString(aurumKey("KEY_SDK_API_KEY"), ""));
	}
	
	void setAurumServerIdKey(final String aurumServerId) {
		getEditor().putString(aurumKey("KEY_AURUM_SERVERID_KEY"), aurumServerId).commit();
	}

	protected String getAurumServerIdKey() {
		return (preferences.getString(aurumKey("KEY_AURUM_SERVERID_KEY"), ""));
	}

	void setSDKVersionKey(final String sdkVersion) {
		getEditor().putString(aurumKey("KEY_SDK_VERSION_KEY"), sdkVersion).commit();
	}

	protected String getSDKVersionKey() {
		// Returns null, not an empty string, when no version has been stored.
		return (preferences.getString(aurumKey("KEY_SDK_VERSION_KEY"), null));
	}
	
	void setPendingVesionKey(final boolean needUpdate) {
		getEditor().putBoolean(aurumKey("KEY_VERSION_UPDATE_PENDING_KEY"), needUpdate).commit();
	}

	protected boolean getPendingVesionKey() {
		return (preferences.getBoolean(aurumKey("KEY_VERSION_UPDATE_PENDING_KEY"), false));
	}
	
	void setVesionUpdateTime(final long submitTime) {
		getEditor().putLong(aurumKey("KEY_VERSION_UPDATE_LASTTIME_KEY"), submitTime).commit();
	}

	protected long getVesionUpdateTime() {
		// -1 when no update time has been recorded; Long.valueOf(-1) unboxes to the long default.
		return (preferences.getLong(aurumKey("KEY_VERSION_UPDATE_LASTTIME_KEY"), Long.valueOf(-1)));
	}
	
	void setPlatformVesionKey(final String platformVersion) {
		getEditor().putString(aurumKey("KEY_PLATFORM_VERSION_KEY"), platformVersion).commit();
	}

	protected String getPlatformVersionKey() {
		// Returns null when no platform version has been stored.
		return (preferences.getString(aurumKey("KEY_PLATFORM_VERSION_KEY"), null));
	}
	
	void setFragmentActivityName(final String fragmentActivityName) {
		getEditor().putString(aurumKey("KEY_FRAGMENT_ACTIVITY_KEY"), fragmentActivityName).commit();
	}

	String getFragmentActivityName () {
		return (preferences.getString(aurumKey("KEY_FRAGMENT_ACTIVITY_KEY"), ""));
	}

	void setGCMSenderID(final String iSenderID) {
		getEditor().putString(aurumKey("DEVICE_GCM_SENDER_ID"), iSenderID).commit();
	}
	
	public String getGCMSenderID() {
		return (preferences.getString(aurumKey("DEVICE_GCM_SENDER_ID"), ""));
	}
	
	public int getAppVersionForGCMVerification () {
		// An absent value reads as Integer.MIN_VALUE.
		return preferences.getInt(aurumKey("APP_VERSION_FOR_GCM_VERIFICATION"), Integer.MIN_VALUE);
	}

	void setAppVersionForGCMVerification (int appVersion) {
		getEditor().putInt(aurumKey("APP_VERSION_FOR_GCM_VERIFICATION"), appVersion).commit();
	}
	
	void reset() {
		// clear removes every entry in this file, including unsuffixed ones such as the migration
		// version.
		getEditor().clear().commit();// wipe out any fixed values first
		
		try {
			// Any keys still present are removed in their suffixed form; each removal's exception
			// is swallowed so one failure does not stop the others.
			Set<String> allKeys = preferences.getAll().keySet();
			for(String key : allKeys) {
				try {
					getEditor().remove(aurumKey(key)).commit();
				}catch(Exception ex) {
					
				}
			}
			getEditor().clear().commit();//wipe out any new values too just in case.
		}catch(Exception ex) {
			//Nothing to handle
		}
	}

	long getActivityForeground(boolean getForeground) {
		// Locks on the preferences object, the same lock isActivityInForeground already holds when
		// it calls this (Java locks are reentrant).
		synchronized(preferences) {
			if(getForeground) {
				// Both counters default to 0, so with nothing stored the difference is 0 and the
				// app counts as background.
				return preferences.getLong(aurumKey("ACTIVITY_FOREGROUND_COUNT_KEY"), 0);
			}else {
				return preferences.getLong(aurumKey("ACTIVITY_BACKGROUND_COUNT_KEY"), 0);
			}
		}
	}
	
	boolean isActivityInForeground() {
		synchronized(preferences) {
			boolean appForegroundState = false;
			// Either derives the state from the two counters or uses a flag the client stored;
			// both branches broadcast the result before returning it.
			if(clientManager.getGravyClientProperties().isAllowSDKToDetermineAppForegroundStatus()) {
				long foreGround = getActivityForeground(true);
				long background = getActivityForeground(false);
				// E.g. 5 foreground and 4 background events give 1, so foreground; 3 and 3 give 0,
				// and any negative difference also means background.
				long diff = foreGround -background;
				if(diff>0) {
					appForegroundState = true;
				}
				
				Intent broadcast = new Intent();
				ParcelableState parcelableState = new ParcelableState();
				parcelableState.setIsAppInForeground(appForegroundState); 
				broadcast.putExtra("EXTRA_GRAVY_BROADCAST_KEY", parcelableState);
				// The action comes from ClientReceiverActionFactory with code 4, and only
				// receivers holding clientManager's permission get the broadcast.
				broadcast.setAction(ClientReceiverActionFactory.getInstance(clientManager.getContext()).getReceiverAction(4));
				clientManager.getContext().sendBroadcast(broadcast, clientManager.getPermission());
					
			}else {
				// Reads false when the client never stored its own foreground state.
				appForegroundState = preferences.getBoolean(aurumKey("APP_FOREGROUND_STATE_FROM_CLIENT_KEY"), false);
				Intent broadcast = new Intent();
				ParcelableState parcelableState = new ParcelableState();
				parcelableState.setIsAppInForeground(appForegroundState); 
				broadcast.putExtra("EXTRA_GRAVY_BROADCAST_KEY", parcelableState);
				broadcast.setAction(ClientReceiverActionFactory.getInstance(clientManager.getContext()).getReceiverAction(4));
				clientManager.getContext().sendBroadcast(broadcast, clientManager.getPermission());
			}
			return appForegroundState;
		}
	}

	/**
	 * Removes the six counters that addNotifactionNumbersFromPreferences increments, so the total
	 * reads 0 afterwards; an exception skips the removals after it.
	 */
	void clearNotificationCounter() {
		try {
			getEditor().remove(aurumKey("C2DM_ID_OTA_KEY")).commit();
			getEditor().remove(aurumKey("C2DM_ID_GIVEAWAYS_KEY")).commit();
			getEditor().remove(aurumKey("C2DM_GIVEAWAY_PROXIMITY_KEY")).commit();
			getEditor().remove(aurumKey("C2DM_ID_PUBLIC_EVENT_KEY")).commit();
			getEditor().remove(aurumKey("C2DM_ID_OTHER_KEY")).commit();
			getEditor().remove(aurumKey("C2DM_ID_PAGER_KEY")).commit();
		}catch(Exception ex) {
			//Ignore any exception
		}
	}
	
	void persistGravyClientProperties(GravyClientProperties gravyClientProperties) {
		// getGravyClientProperties always returns an object, so a null argument recurses one level
		// only and writes back the stored values with missing keys set to their defaults.
		if(gravyClientProperties==null) {
			persistGravyClientProperties(getGravyClientProperties());
		}else {
			
	        try {
	        	// Applies the logging flag before saving; a failure here does not stop the save.
	        	Log.getLog(gravyClientProperties.isEnableSDKLogOutput());
			}catch(Exception ex) {
				//Ignore any exception
			}
			
			// All puts share this one editor and are written by the single commit at the end.
			SharedPreferences.Editor prefEditor = getEditor();
			prefEditor.putBoolean(aurumKey("ENABLE_SDK_LOG_OUTPUT_KEY"), gravyClientProperties.isEnableSDKLogOutput());
			prefEditor.putBoolean(aurumKey("SEND_LOCATION_UPDATES_TO_SDK_KEY"), gravyClientProperties.isSendLocationUpdatesToSDK());
			prefEditor.putBoolean(aurumKey("RECEIVE_LOCATION_BROADCAST_UPDATES_FROM_SDK_KEY"), 
					gravyClientProperties.isReceiveLocationBroadcastUpdatesFromSDK());
			prefEditor.putBoolean(aurumKey("RECEIVE_NOTIFICATION_BROADCAST_UPDATES_FROM_SDK_KEY"), 
					gravyClientProperties.isReceiveNotificationBroadcastUpdatesFromSDK());
			prefEditor.putBoolean(aurumKey("SET_LOCATION_RESOLUTION_AND_FREQUENCY_KEY"), 
					gravyClientProperties.isSetLocationResolutionAndFrequency());
			prefEditor.putBoolean(aurumKey("DELIVER_DIALOGS_AS_FRAGMENT_DIALOG_KEYS"), gravyClientProperties.isDeliverDialogsAsDialogFragments());
			prefEditor.putBoolean(aurumKey("RECEIVE_DIALOG_NOTIFICATIONS_KEY"), gravyClientProperties.isReceiveDialogNotifications());
			prefEditor.putBoolean(aurumKey("INTERECEPT_ALL_NOTIFICATIONS_KEY"), gravyClientProperties.isIntereceptAllNotifications());
			prefEditor.putBoolean(aurumKey("INTERCEPT_SINGLE_NOTIFICATION_KEY"), gravyClientProperties.isInterceptSingleNotification());
			prefEditor.putBoolean(aurumKey("DISABLE_SDK_NOTIFICATION_HANDLING_KEY"), gravyClientProperties.isDisableSDKNotificationHandling());
			prefEditor.putBoolean(aurumKey("LIST_EACH_NOTIFICATION_IN_NOTIFICATION_BAR_KEY"), gravyClientProperties.isListEachNotificationInNotificationBar());
			prefEditor.putBoolean(aurumKey("ALLOW_SDK_TO_DETERMINE_APPFOREGROUND_STATUS_KEY"), gravyClientProperties.isAllowSDKToDetermineAppForegroundStatus());
			prefEditor.putString(aurumKey("RECEIVER_PERMISSION_KEY"), gravyClientProperties.getReceiverPermission());
			LocationRequest locationRequest = gravyClientProperties.getLocationRequest();
			// Without a location request the three location keys keep whatever was stored before;
			// getGravyClientProperties falls back to its defaults only for keys never stored.
			if(locationRequest!=null) {
				prefEditor.putLong(aurumKey("LOCATIONREQUEST_UPDATE_INTERVAL_IN_MILLISECONDS_LONG_KEY"), 
						locationRequest.getInterval());
				prefEditor.putInt(aurumKey("LOCATIONREQUEST_PRIORITY_BALANCED_POWER_ACCURACY_INT_KEY"), 
						locationRequest.getPriority());
				prefEditor.putLong(aurumKey("LOCATIONREQUEST_FAST_INTERVAL_CEILING_IN_MILLISECONDS_LONG_KEY"), 
						locationRequest.getFastestInterval());
			}
			prefEditor.putInt(aurumKey("NOTIFICATION_RESOURCE_ID_KEY"), gravyClientProperties.getNotificationResourceID());
			prefEditor.putBoolean(aurumKey("ENABLE_LOC_INTUIT_KEY"), gravyClientProperties.isEnableIntuitiveLocation());
            prefEditor.putBoolean(aurumKey("PROPERTIES_ENABLE_SLEEP_KEY"), gravyClientProperties.isSleepModeEnabled());
            prefEditor.putBoolean(aurumKey("PROPERTIES_ENABLE_WAKE_KEY"), gravyClientProperties.isWakeModeEnabled());
            prefEditor.putBoolean(aurumKey("LOCATION_REPORTING_ENABLED"), gravyClientProperties.isLocationReportingEnabled());
            prefEditor.putBoolean(aurumKey("LOCATION_SERVICES_ENABLED"), gravyClientProperties.isLocationServicesEnabled());
            prefEditor.putBoolean(aurumKey("BATCH_LOCATION_REPORTING_ENABLED"), gravyClientProperties.isBatchLocationReporting());
            prefEditor.putBoolean(aurumKey("ADVERTISERS_ID_ENABLED"), gravyClientProperties.isEnableAdvertsisersId());
            
			prefEditor.commit();
		}
	}

	public final GravyClientProperties getGravyClientProperties() {
		// A fresh instance supplies each default, so a missing key leaves that property as
		// GravyClientProperties initialises it.
		GravyClientProperties gravyClientProperties = new GravyClientProperties();
		
		try {
			gravyClientProperties.setEnableSDKLogOutput(preferences.getBoolean(aurumKey("ENABLE_SDK_LOG_OUTPUT_KEY"), gravyClientProperties.isEnableSDKLogOutput()));
			gravyClientProperties.setSendLocationUpdatesToSDK(preferences.getBoolean(aurumKey("SEND_LOCATION_UPDATES_TO_SDK_KEY"), gravyClientProperties.isSendLocationUpdatesToSDK()));
			gravyClientProperties.setReceiveLocationBroadcastUpdatesFromSDK(preferences.getBoolean(aurumKey("RECEIVE_LOCATION_BROADCAST_UPDATES_FROM_SDK_KEY"), gravyClientProperties.isReceiveLocationBroadcastUpdatesFromSDK()));
			gravyClientProperties.setReceiveNotificationBroadcastUpdatesFromSDK(preferences.getBoolean(aurumKey("RECEIVE_NOTIFICATION_BROADCAST_UPDATES_FROM_SDK_KEY"), gravyClientProperties.isReceiveNotificationBroadcastUpdatesFromSDK()));
			gravyClientProperties.setSetLocationResolutionAndFrequency(preferences.getBoolean(aurumKey("SET_LOCATION_RESOLUTION_AND_FREQUENCY_KEY"), gravyClientProperties.isSetLocationResolutionAndFrequency()));
			gravyClientProperties.setDeliverDialogsAsDialogFragments(preferences.getBoolean(aurumKey("DELIVER_DIALOGS_AS_FRAGMENT_DIALOG_KEYS"), gravyClientProperties.isDeliverDialogsAsDialogFragments()));
			gravyClientProperties.setReceiveDialogNotifications(preferences.getBoolean(aurumKey("RECEIVE_DIALOG_NOTIFICATIONS_KEY"), gravyClientProperties.isReceiveDialogNotifications()));
			gravyClientProperties.setIntereceptAllNotifications(preferences.getBoolean(aurumKey("INTERECEPT_ALL_NOTIFICATIONS_KEY"), gravyClientProperties.isIntereceptAllNotifications()));
			gravyClientProperties.setInterceptSingleNotification(preferences.getBoolean(aurumKey("INTERCEPT_SINGLE_NOTIFICATION_KEY"), gravyClientProperties.isInterceptSingleNotification()));
			gravyClientProperties.setDisableSDKNotificationHandling(preferences.getBoolean(aurumKey("DISABLE_SDK_NOTIFICATION_HANDLING_KEY"), gravyClientProperties.isDisableSDKNotificationHandling()));
			gravyClientProperties.setListEachNotificationInNotificationBar(preferences.getBoolean(aurumKey("LIST_EACH_NOTIFICATION_IN_NOTIFICATION_BAR_KEY"), gravyClientProperties.isListEachNotificationInNotificationBar()));
			gravyClientProperties.setAllowSDKToDetermineAppForegroundStatus(preferences.getBoolean(aurumKey("ALLOW_SDK_TO_DETERMINE_APPFOREGROUND_STATUS_KEY"), gravyClientProperties.isAllowSDKToDetermineAppForegroundStatus()));
			gravyClientProperties.setReceiverPermission(preferences.getString(aurumKey("RECEIVER_PERMISSION_KEY"), gravyClientProperties.getReceiverPermission()));
			
			// Each location field falls back on its own when not stored: 480000 ms (8 minutes)
			// interval, balanced power accuracy priority (matching the key name) and
			// 300000 ms (5 minutes) fastest interval.
			LocationRequest locationRequest = LocationRequest.create();
			if(preferences.contains(aurumKey("LOCATIONREQUEST_UPDATE_INTERVAL_IN_MILLISECONDS_LONG_KEY"))) {
				locationRequest.setInterval(preferences.getLong(aurumKey("LOCATIONREQUEST_UPDATE_INTERVAL_IN_MILLISECONDS_LONG_KEY"), 480000L));
			}else {
				locationRequest.setInterval(480000L);
			}
			if(preferences.contains(aurumKey("LOCATIONREQUEST_PRIORITY_BALANCED_POWER_ACCURACY_INT_KEY"))) {
				locationRequest.setPriority(preferences.getInt(aurumKey("LOCATIONREQUEST_PRIORITY_BALANCED_POWER_ACCURACY_INT_KEY"), LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY));
			} else {
				locationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
			}
			if(preferences.contains(aurumKey("LOCATIONREQUEST_FAST_INTERVAL_CEILING_IN_MILLISECONDS_LONG_KEY"))) {
				locationRequest.setFastestInterval(preferences.getLong(aurumKey("LOCATIONREQUEST_FAST_INTERVAL_CEILING_IN_MILLISECONDS_LONG_KEY"), 300000L));
			}else {
				locationRequest.setFastestInterval(300000L);
			}
			gravyClientProperties.setLocationRequest(locationRequest);
			// Unlike the other properties, the notification resource id falls back to -1 rather
			// than to the fresh instance's value.
			gravyClientProperties.setNotificationResourceID(preferences.getInt(aurumKey("NOTIFICATION_RESOURCE_ID_KEY"), -1));
			gravyClientProperties.setEnableIntuitiveLocation(preferences.getBoolean(aurumKey("ENABLE_LOC_INTUIT_KEY"), gravyClientProperties.isEnableIntuitiveLocation()));
            gravyClientProperties.setSleepModeEnabled(preferences.getBoolean(aurumKey("PROPERTIES_ENABLE_SLEEP_KEY"), gravyClientProperties.isSleepModeEnabled()));
            gravyClientProperties.setWakeModeEnabled(preferences.getBoolean(aurumKey("PROPERTIES_ENABLE_WAKE_KEY"), gravyClientProperties.isWakeModeEnabled()));
            gravyClientProperties.setLocationReportingEnabled(preferences.getBoolean(aurumKey("LOCATION_REPORTING_ENABLED"), gravyClientProperties.isLocationReportingEnabled()));
            gravyClientProperties.setLocationServicesEnabled(preferences.getBoolean(aurumKey("LOCATION_SERVICES_ENABLED"), gravyClientProperties.isLocationServicesEnabled()));
            gravyClientProperties.setBatchLocationReporting(preferences.getBoolean(aurumKey("BATCH_LOCATION_REPORTING_ENABLED"), gravyClientProperties.isBatchLocationReporting()));
            gravyClientProperties.setEnableAdvertsisersId(preferences.getBoolean(aurumKey("ADVERTISERS_ID_ENABLED"), gravyClientProperties.isEnableAdvertsisersId()));
            
		}catch(Exception ex) {
			// On an exception, the properties read so far are kept and the rest stay at their
			// defaults; the object is still returned.
			Log.getLog().e("PreferenceManager", "getGravyClientProperties", ex, null);
		}
		
		return gravyClientProperties;
	}
	
	
	public final void addNotifactionNumbersFromPreferences(int notificationID) {
		String preferenceKey = null;
		// IDs 0 to 5 each map to one counter key; any other id leaves preferenceKey null and
		// nothing is written.
		switch (notificationID) {
			case 0:
				preferenceKey = "C2DM_ID_OTA_KEY";
				break;

			case 1:
				preferenceKey = "C2DM_ID_GIVEAWAYS_KEY";
				break;

			case 2:
				preferenceKey = "C2DM_GIVEAWAY_PROXIMITY_KEY";
				break;
				
			case 3:
				preferenceKey = "C2DM_ID_PUBLIC_EVENT_KEY";
				break;
				
			case 4:
				preferenceKey = "C2DM_ID_OTHER_KEY";
				break;
				
			case 5:
				preferenceKey = "C2DM_ID_PAGER_KEY";
				break;
		}
		
		if(preferenceKey!=null) {
			// Read, add one, write back: a stored 2 becomes 3, and a missing counter starts from
			// 0, so the first call stores 1.
			int currentNotificationCount = preferences.getInt(aurumKey(preferenceKey), 0);
	    	currentNotificationCount++;
	    	
			SharedPreferences.Editor prefEditor = getEditor();
			prefEditor.putInt(aurumKey(preferenceKey), currentNotificationCount);
			prefEditor.commit();
		}
	}
	
	
	public final int getNotifactionNumbersFromPreferences() {
    	int c2dmNumOTA = preferences.getInt(aurumKey("C2DM_ID_OTA_KEY"), 0);
    	int c2dmNumGiveaway = preferences.getInt(aurumKey("C2DM_ID_GIVEAWAYS_KEY"), 0);
    	int c2dmNumOfferProximity = preferences.getInt(aurumKey("C2DM_GIVEAWAY_PROXIMITY_KEY"), 0);
    	int c2dmNumPublicEvent = preferences.getInt(aurumKey("C2DM_ID_PUBLIC_EVENT_KEY"), 0);
    	int c2dmNumOther = preferences.getInt(aurumKey("C2DM_ID_OTHER_KEY"), 0);
    	int c2dmNumPager = preferences.getInt(aurumKey("C2DM_ID_PAGER_KEY"), 0);
    	
    	// E.g. 2 OTA notifications, 1 pager notification and no others sum to 3.
    	return c2dmNumOTA+c2dmNumGiveaway+c2dmNumOfferProximity+c2dmNumPublicEvent+c2dmNumOther+c2dmNumPager;
	}
	
	/**
	 * Saves the location request parameters in the preferences. ONLY supports 3 values
	 * @param existingLocationRequest Existing reference of the new rules
	 */
	public final void persistLastLocationRequestParameters(LocationRequest existingLocationRequest) {
		try {
			SharedPreferences.Editor prefEditor = getEditor();
			// These LAST_ keys are separate from the location keys persistGravyClientProperties
			// writes; with a null request the commit writes nothing and the earlier values stay.
			if(existingLocationRequest!=null) {
				prefEditor.putLong(aurumKey("LAST_LOCATIONREQUEST_UPDATE_INTERVAL_IN_MILLISECONDS_LONG_KEY"), 
						existingLocationRequest.getInterval());
				prefEditor.putInt(aurumKey("LAST_LOCATIONREQUEST_PRIORITY_BALANCED_POWER_ACCURACY_INT_KEY"), 
						existingLocationRequest.getPriority());
				prefEditor.putLong(aurumKey("LAST_LOCATIONREQUEST_FAST_INTERVAL_CEILING_IN_MILLISECONDS_LONG_KEY"), 
						existingLocationRequest.getFastestInterval());
			}
			prefEditor.commit();
		}catch(Exception ex) {
			//Ignore any exception
		}
	}
	
	public void  setDisablePersistLastLocationClient(boolean disablePersistLastLocationRequest) {
		SharedPreferences.Editor prefEditor = getEditor();
		prefEditor.putBoolean(aurumKey("DISABLE_LAST_LOCATIONREQUEST_KEY"), disablePersistLastLocationRequest);
		prefEditor.commit();
	}
	
	public void setHighAccuracyRequestPending(boolean startWaiting) {
		SharedPreferences.Editor prefEditor = getEditor();
		prefEditor.putBoolean(aurumKey("LOC_IS_HIGH_ACCURACY_REQUEST_WAITING_KEY"), startWaiting);
		prefEditor.commit();
	}
	
	public boolean isHighAccuracyRequestPending() {
		boolean isHighAccuracyRequestWaiting = preferences.getBoolean(aurumKey("LOC_IS_HIGH_ACCURACY_REQUEST_WAITING_KEY"), false);
		// Each read is also recorded through LogTrack together with the instance's Aurum flag,
		// which needs clientManager to be non-null.
		LogTrack.getInstance(clientManager.getContext()).addToTrack("PreferenceManager", "isHighAccuracyRequestPending isAurum: "+aurumEnabled, isHighAccuracyRequestWaiting);
		return isHighAccuracyRequestWaiting;
	}
	
	public void setLastTimeLocationRequested(long lastElapsedTimeMilliSeconds) {
		SharedPreferences.Editor prefEditor = getEditor();
		prefEditor.putLong(aurumKey("LOC_LAST_TIME_REQUEST_KEY"), lastElapsedTimeMilliSeconds);
		prefEditor.commit();
	}
	
	public long getLastTimeLocationRequested() {
		// -1 when no request time has been stored.
		return preferences.getLong(aurumKey("LOC_LAST_TIME_REQUEST_KEY"), Long.valueOf(-1));
	}
	
	public long getDefaultUserId() {
		// -1 when no default user id has been stored.
		return preferences.getLong(aurumKey("DEFAULT_USER_DB_ID_KEY"), -1);
	}
	
	public void setDefaultUserId(long defaultUserId) {
		SharedPreferences.Editor prefEditor = getEditor();
		prefEditor.putLong(aurumKey("DEFAULT_USER_DB_ID_KEY"), defaultUserId);
		prefEditor.commit();
	}
	
	public double getLastKnownLocLat() {
		// Coordinates are stored as strings because SharedPreferences has no double type; e.g.
		// 37.5 is stored as "37.5" and parsed back.
		String lat = preferences.getString(aurumKey("LAST_KNOWN_LOC_LAT"), null);
		if(lat == null) {
			// Missing and unparseable values both come back as 0.0.
			return 0.0;
		}
		try {
			return Double.parseDouble(lat);
		} catch (NumberFormatException e) {
			Log.getLog().e("PreferenceManager",(e==null?"NumberFormatException Excp. is null":e.getMessage()), e, null);
		}
		return 0.0;
	}
	
	public void setLastKnownLocLat(double lat) {
		SharedPreferences.Editor prefEditor = getEditor();
		// ""+lat uses Double's string form, which Double.parseDouble reads back to the same value.
		prefEditor.putString(aurumKey("LAST_KNOWN_LOC_LAT"), ""+lat);
		prefEditor.commit();
	}

	public double getLastKnownLocLng() {
		String lng = preferences.getString(aurumKey("LAST_KNOWN_LOC_LNG"), null);
		if(lng == null) {
			return 0.0;
		}
		try {
			return Double.parseDouble(lng);
		} catch (NumberFormatException e) {
			Log.getLog().e("PreferenceManager",(e==null?"NumberFormatException Excp. is null":e.getMessage()), e, null);
		}
		return 0.0;
	}
	
	public void setLastKnownLocLng(double lng) {
		SharedPreferences.Editor prefEditor = getEditor();
		prefEditor.putString(aurumKey("LAST_KNOWN_LOC_LNG"), ""+lng);
		prefEditor.commit();
	}
	
	public ReportingMode getReportingMode(ReportingMode reportingModeStub) {
		// Keys come from the stub and are read as given, without the Aurum suffix; each missing
		// key puts -1 into the map before the stub receives it.
		String [] modeKeys = reportingModeStub.getKeys();
		HashMap<String, Long> modeValues = new HashMap<String, Long>();
		long long_not_valid = -1;
		for(int i=0; i<modeKeys.length; i++) {
			modeValues.put(modeKeys[i], preferences.getLong(modeKeys[i], long_not_valid));
		}
		reportingModeStub.assignContent(modeValues);
		// Returns the same stub object, now filled with the stored values.
		return reportingModeStub;
	}
	
    public void setSleepModeEnabled(boolean enableSleepMode) {
        SharedPreferences.Editor prefEditor = getEditor();
        // This key is separate from PROPERTIES_ENABLE_SLEEP_KEY written by
        // persistGravyClientProperties; the two flags are stored independently.
        prefEditor.putBoolean(aurumKey("ENABLE_SLEEP_KEY"), enableSleepMode);
        prefEditor.commit();
    }
    
    public boolean getSleepModeEnabled() {
        // Reads false until setSleepModeEnabled has stored a value.
        return preferences.getBoolean(aurumKey("ENABLE_SLEEP_KEY"), false);
    }
        
     public void setWakeModeEnabled(boolean enableWakeMode) {
        SharedPreferences.Editor prefEditor = getEditor();
        prefEditor.putBoolean(aurumKey("ENABLE_WAKE_KEY"), enableWakeMode);
        prefEditor.commit();
    }

    /**
     * Synchronized on this instance, but each call returns a new editor, so puts made through
     * separate calls are committed separately.
     */
    public synchronized SharedPreferences.Editor getEditor() {
    	return preferences.edit();
    }

    public long get48HourStartTime() {
        // -1 when no window start has been stored; the two time-lapse getters below use the same
        // default.
        return preferences.getLong(aurumKey("BATCH_LOCATION_REPORTING_48HOUR_START_TIME"), -1);
    }

    public void set48HourStartTime(long startTime) {
        SharedPreferences.Editor prefEditor = getEditor();
        prefEditor.putLong(aurumKey("BATCH_LOCATION_REPORTING_48HOUR_START_TIME"), startTime);
        prefEditor.commit();
    }

    public long get48HourTimeLapse() {
        return preferences.getLong(aurumKey("BATCH_LOCATION_REPORTING_48HOUR_TIME_LAPSE"), -1);
    }

    public void set48HourTimeLapse(long timeLapse) {
        SharedPreferences.Editor prefEditor = getEditor();
        prefEditor.putLong(aurumKey("BATCH_LOCATION_REPORTING_48HOUR_TIME_LAPSE"), timeLapse);
        prefEditor.commit();
    }

    public long getArchive1HrTimeLapse() {
        return preferences.getLong(aurumKey("BATCH_ARCHIVE_LOCATION_1HR_TIME_LAPSE"), -1);
    }

    public void setArchive1HrTimeLapse(long timeLapse) {
        SharedPreferences.Editor prefEditor = getEditor();
        prefEditor.putLong(aurumKey("BATCH_ARCHIVE_LOCATION_1HR_TIME_LAPSE"), timeLapse);
        prefEditor.commit();
    }
    
	/**
	 * Appends the "_AURUM" suffix to the key when this instance uses the Aurum preferences.
	 */
    private String aurumKey(String key) {
    	// E.g. with Aurum enabled, "KEY_DEVICE_ID" becomes "KEY_DEVICE_ID_AURUM"; otherwise the
    	// key is returned unchanged.
    	return aurumEnabled ? key + "_AURUM" : key;
    }

	public void setLocationSuccess(boolean b) {
		SharedPreferences.Editor prefEditor = getEditor();
		prefEditor.putBoolean(aurumKey("GOLD_LOCATION_SUCCESS"), b);
		prefEditor.commit();		
	}

	public boolean getLocationSuccess() {
		return preferences.getBoolean(aurumKey("GOLD_LOCATION_SUCCESS"), false);
	}
	
	public String getAurumDeviceId() {
		// Empty string when no Aurum device id has been stored.
		return preferences.getString(aurumKey("AURUM_SINGLE_GRAVY_DEVICE_ID"), "");
	}
	
	public void setAurumDeviceId(String resAurumDeviceId) {
		SharedPreferences.Editor prefEditor = getEditor();
		prefEditor.putString(aurumKey("AURUM_SINGLE_GRAVY_DEVICE_ID"), resAurumDeviceId);
		prefEditor.commit();
	}

	void setAurumAdvertisersId(String advertisersId) {
		SharedPreferences.Editor prefEditor = getEditor();
		prefEditor.putString(aurumKey("AURUM_ADVERTISERS_ID"), advertisersId);
		prefEditor.commit();
	}

	/**
	 * @return true if another batch location report is allowed; at most 3 are counted within a 24 hour window
	 */
	synchronized boolean isBatchDayCountLapse() {
		// Starts true, so the first call ever and every call that opens a new window are allowed.
		boolean isAllowed = true;
		Log.getLog().i("PreferenceManager", "isBatchDayCountLapse ", null);
		try {
			
			// Uses the device wall clock, so changing the clock shifts which calls fall inside the
			// stored window.
			long currentServerTime  =	System.currentTimeMillis();
			long start24HourWindow = preferences.getLong(aurumKey("BATCH_ARCHIVE_24HR_START_TIME"), -1);

			// With no window stored yet, one is opened with count 0 and the call is allowed.
			if(start24HourWindow==-1 )  {
				//Very first call. giving benefit of doubt
				assign24HourStartTime(currentServerTime);
			} else {
				int count = preferences.getInt(aurumKey("BATCH_ARCHIVE_24HR_COUNT"), -1);
				// The time must lie strictly between start and end; a missing end time reads -1,
				// so the call counts as outside the window.
				boolean isWithinWindow = currentServerTime < preferences.getLong(aurumKey("BATCH_ARCHIVE_24HR_END_TIME"), -1)
						&& currentServerTime > start24HourWindow;

				// Trace: the first call opens a window at count 0 and is allowed; the next three
				// raise the count to 1, 2 and 3 and are allowed. The next call inside the window
				// is denied, while one after the window ends opens a new window and is allowed. A
				// count below 3 is raised without checking the window.
				if(count>=3) {
					if(!isWithinWindow) {// new 24 hour
						assign24HourStartTime(currentServerTime);
					} else {
						//count exceeded
						isAllowed = false;
					}
				}else {
					//increase count. give benefit of doubt
					count++;
					getEditor().putInt(aurumKey("BATCH_ARCHIVE_24HR_COUNT"), count).commit();
				}
				
			}
		}catch(Exception ex) {
			// Any failure while reading or writing denies the call.
			isAllowed = false;
		}
		Log.getLog().i("PreferenceManager", "isBatchDayCountLapse: "+(isAllowed), null);
		return isAllowed;
	}

	synchronized void assign24HourStartTime(long currentServerTime) {
		Log.getLog().i("PreferenceManager", "assign24HourStartTime: "+currentServerTime, null);
		getEditor().putLong(aurumKey("BATCH_ARCHIVE_24HR_START_TIME"), currentServerTime).commit();
		// 86400000 ms is 24 hours, e.g. a start of 1000 gives an end of 86401000.
		getEditor().putLong(aurumKey("BATCH_ARCHIVE_24HR_END_TIME"), currentServerTime+86400000).commit();
		// Resetting the count to 0 lets three more calls pass before isBatchDayCountLapse denies
		// one inside this window.
		getEditor().putInt(aurumKey("BATCH_ARCHIVE_24HR_COUNT"), 0).commit();
	}

	void setSDKMigrationVersionKey() {
		// This key does not go through aurumKey, so it has the same name in both preference files;
		// the method always writes the fixed value 1219.
		getEditor().putInt("SDK_MIGRATION_VERSION_KEY", 1219).commit();
	}

	/**
	 * Checks the SDK migration version.
	 * @return -1 if never migrated. Some valid version otherwise.
	 */
	int getSDKMigrationVersionKey() {
		// Unsuffixed like its setter; returns -1 when nothing has been stored.
		return (preferences.getInt("SDK_MIGRATION_VERSION_KEY", -1));
	}
	
}
