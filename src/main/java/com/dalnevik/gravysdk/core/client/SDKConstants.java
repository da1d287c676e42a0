/*
 * Holds the SDK's build switches, server addresses and the action strings for its broadcast
 * receivers. Nearly every receiver string is built the same way: the fixed prefix from
 * getReceiverPrefix, then the host app's package name, then a fixed suffix, so each app gets its
 * own action names. The prod flag decides which server URLs are picked, both when the static URL
 * fields are initialised and each time getServerURL runs. getServerURL also stores its result into
 * serverUrl. The client access level is fixed at compile time to the aurum tier.
 */
package com.dalnevik.gravysdk.core.client;

public final class SDKConstants {

	/**
	 * Tiers a client build can be given; CLIENT_ACCESS below selects one.
	 */
	public static enum ClientAccess {
		CLIENT_ACCESS_GOLD,
		CLIENT_ACCESS_AURUM,
		CLIENT_ACCESS_BOTH;
	}

	public static class ReqeustCodes{
		/**
		 * Starts at -1 and is public and non-final, so any code can change it.
		 */
		public static int PENDING_INTENT_LAST_CODE = -1;
	}

	/**
	 * Starts at -1 and becomes 4 on the first getCurrentDistribution call.
	 */
	static int LIB_DISTRO = -1;

	/**
	 * Volatile, so a change made on one thread is seen by others; with these defaults the test
	 * URLs are chosen. The static URL fields read IS_RELEASE_PROD only once at class load, so a
	 * later change affects getServerURL but not contentServerUrl.
	 */
	static volatile boolean IS_RELEASE_PROD = false;
	static volatile boolean IS_RELEASE_SANDBOX = true;
	/**
	 * Static final, so code compiled against it may inline the value.
	 */
	public static final ClientAccess CLIENT_ACCESS = ClientAccess.CLIENT_ACCESS_AURUM;
	
	static String CONTENT_PRODUCTION_SERVER_URL = "https://ws.prod.example/api/r1/";
	static String CONTENT_TEST_SERVER_URL = "https://blsystest2.test.example/tRAppWS/api/r1/";
	
	/**
	 * Evaluated once at class load; with IS_RELEASE_PROD false it starts as the test API URL, and
	 * each getServerURL call overwrites it.
	 */
	private static volatile String serverUrl = IS_RELEASE_PROD ? "https://api.prod.example/v1/"
			: "https://api.test.example/v1/";

	/**
	 * Also fixed at class load from IS_RELEASE_PROD; nothing in this class updates it afterwards.
	 */
	private static volatile String contentServerUrl = IS_RELEASE_PROD ? CONTENT_PRODUCTION_SERVER_URL
			: CONTENT_TEST_SERVER_URL;

	/**
	 * Yards in one mile, so miles = yards / YARDS_TO_MILE; for example, 3520 yards is 2.0 miles.
	 * It is a boxed Double, so arithmetic unboxes it.
	 */
	public static final Double YARDS_TO_MILE = 1760.0;

	/**
	 * Shared prefix for every receiver action string below. Changing it renames all of them at
	 * once, and receivers registered under the old names would stop matching.
	 */
	public static String getReceiverPrefix(){
		return "com.dalnevik.gravysdk.";
	}

	/** Admin notification receiver*/
	static String getGravyNotificationDialogReceiver(String pckgName){
		// Package "org.sample.app" gives
		// "com.dalnevik.gravysdk.org.sample.app.NOTIFICATION_DIALOG".
		return getReceiverPrefix()+pckgName+".NOTIFICATION_DIALOG";
	}

	/** Admin notification user action*/
	static String getGravyNotificationPositiveReceiver(String pckgName){
		// The positive and negative actions differ only in their last word, so a receiver must
		// match the full string to tell them apart.
		return getReceiverPrefix()+pckgName+".NOTIFICATION_POSITIVE";
	}

	/** Admin notification user action*/
	static String getGravyNotificationNegativeReceiver(String pckgName){
		return getReceiverPrefix()+pckgName+".NOTIFICATION_NEGATIVE";
	}

	/** Admin notification session expired*/
	static String getGravySessionExpiredReceiver(String pckgName){
		// The suffix repeats the SDK package, so it appears twice, e.g.
		// "com.dalnevik.gravysdk.org.sample.app.com.dalnevik.gravysdk.internal.SESSION_EXPIRED".
		return getReceiverPrefix()+pckgName+".com.dalnevik.gravysdk.internal.SESSION_EXPIRED";
	}

	/** Admin notification to clear data*/
	static String getGravyDBClearReceiver(String pckgName){
		// Like the session-expired name, the suffix repeats the SDK package after the app package.
		return getReceiverPrefix()+pckgName+".com.dalnevik.gravysdk.internal.CLEAR_DATA";
	}

	/** Admin notification to be updated with status*/
	static String getGravyNotificationStatusReceiver(String pckgName){
		return getReceiverPrefix()+pckgName+".NOTIFICATION_STATUS";
	}

	/** Admin services to be monitored*/
	static String getGravyTaskManagerReceiver(String pckgName){
		return getReceiverPrefix()+pckgName+".TASK_MANAGER_ACTION";
	}

	/**
	 * Takes the package name under a shorter parameter name but builds the string the same way.
	 */
	static String getGravyDeleteReceiver(String pckg){
		return getReceiverPrefix()+pckg+".TASK_DELETE_ACTION";
	}

	static String getGravyLocationUpdateServerReceiver(String pckgName){
		return getReceiverPrefix()+pckgName+".GRAVY_LOCATION_UPDATE_TO_SERVER";
	}

	static String getGravyRegisterUserReceiver(String pckgName){
		return getReceiverPrefix()+pckgName+".GRAVY_REGISTER_USER";
	}

	static String getGravyRegisterPushEnabledReceiver(String pckgName){
		return getReceiverPrefix()+pckgName+".GRAVY_REGISTER_PUSH_ENABLED";
	}

	static String getGravyRegisterPushCompletedReceiver(String pckgName){
		return getReceiverPrefix()+pckgName+".GRAVY_REGISTER_PUSH_COMPLETED";
	}

	static String getGravyUserProfileReceiver(String pckgName){
		return getReceiverPrefix()+pckgName+".GRAVY_GET_USER_PROFILE";
	}

	
	/**
	 * The relay strings keep the literal text "_RELAY_SUFFIX" at their end; for example,
	 * "org.sample.app" gives
	 * "com.dalnevik.gravysdk.org.sample.app.BROADCAST_NOTIFICATION_RELAY_SUFFIX".
	 */
	static String getBroadcastNotificationRelay(String pckgName){
		return getReceiverPrefix()+pckgName+".BROADCAST_NOTIFICATION_RELAY_SUFFIX";
	}
	static String getBroadcastgravyMessageRelay(String pckgName){
		return getReceiverPrefix()+pckgName+".BROADCAST_GRAVYMESSAGE_RELAY_SUFFIX";
	}

	static String getBroadcastUserProfileRelay(String pckgName){
		return getReceiverPrefix()+pckgName+".BROADCAST_USERPROFILE_RELAY_SUFFIX";
	}

	static String getBroadcastDeviceProfileRelay(String pckgName){
		return getReceiverPrefix()+pckgName+".BROADCAST_DEVICEPROFILE_RELAY_SUFFIX";
	}
	
	static String getBroadcastDeviceLocationRelay(String pckgName){
		return getReceiverPrefix()+pckgName+".BROADCAST_DEVICELOCATION_RELAY_SUFFIX";
	}

	static String getBroadcastChannelsListRelay(String pckgName){
		return getReceiverPrefix()+pckgName+".BROADCAST_CONTENT_CHANNELS_LIST_RELAY_SUFFIX";
	}
	static String getBroadcastChannelSubscribeRelay(String pckgName){
		return getReceiverPrefix()+pckgName+".BROADCAST_CONTENT_CHANNEL_SUBSCRIBE_RELAY_SUFFIX";
	}
	static String getBroadcastChannelUnSubscribeRelay(String pckgName){
		return getReceiverPrefix()+pckgName+".BROADCAST_CONTENT_CHANNEL_UNSUBSCRIBE_RELAY_SUFFIX";
	}
	static String getBroadcastChannelDetailRelay(String pckgName){
		return getReceiverPrefix()+pckgName+".BROADCAST_CONTENT_CHANNEL_DETAIL_RELAY_SUFFIX";
	}
	static String getBroadcastChannelAPIDetailRelay(String pckgName){
		return getReceiverPrefix()+pckgName+".BROADCAST_CONTENT_CHANNEL_API_DETAIL_RELAY_SUFFIX";
	}
	
	/*
	 * Batch Location update.
	 */
	static String getBroadcastBatchLocationRelay(String pckgName){
		return getReceiverPrefix()+pckgName+".BROADCAST_BATCH_LOCATION_RELAY_SUFFIX";
	}
	
	static String getBroadcastVersionUpdateRelay(String pckgName){
		return getReceiverPrefix()+pckgName+".BROADCAST_VERSION_UPDATE_RELAY_SUFFIX";
	}
	
	static String getBroadcastGetUserRelay(String pckgName){
		return getReceiverPrefix()+pckgName+".BROADCAST_GET_USER_RELAY_SUFFIX";
	}
	
	static String getBroadcastCreateDeviceRelay(String pckgName){
		return getReceiverPrefix()+pckgName+".BROADCAST_CREATE_DEVICE_RELAY_SUFFIX";
	}
	
	static String getBroadcastChannelMyChannelsRelay(String pckgName){
		// The suffix mixes case ("MyChannels"), and intent actions are compared as exact strings,
		// so senders and receivers must use this exact spelling.
		return getReceiverPrefix()+pckgName+".BROADCAST_CONTENT_CHANNEL_MyChannels_RELAY_SUFFIX";
	}

	static String getBroadcastPopularRelay(String pckgName){
		return getReceiverPrefix()+pckgName+".BROADCAST_CONTENT_POPULAR_RELAY_SUFFIX";
	}
	static String getBroadcastMoodsRelay(String pckgName){
		return getReceiverPrefix()+pckgName+".BROADCAST_CONTENT_MOODS_RELAY_SUFFIX";
	}
	static String getBroadcastEventsRelay(String pckgName){
		return getReceiverPrefix()+pckgName+".BROADCAST_CONTENT_EVENTS_RELAY_SUFFIX";
	}
	

	/** Admin broadcast receivers*/
	public static String getGravyPlayServicesConnectionReceiver(String pckgName){
		// From here on the builders are public, so code outside this package can register for
		// these actions.
		return getReceiverPrefix()+pckgName+".PLAY_SERVICES_CONNECTION";
	} 

	/** To show Play Services error dialog*/
	public static String getGravyPlayServicesShowErrorDialogReceiver(String pckgName){
		return getReceiverPrefix()+pckgName+".PLAY_SERVICES_SHOW_ERROR_DIALOG";
	} 

	/** Broadcast receiver name ending with pckg_name*/
	public static String getAppForegroundStateBroadcastReceiver(String packageName){
		return getReceiverPrefix()+packageName+".BROADCAST_SUFFIX_FOREGROUND_STATE";
	}

	/** Broadcast receiver name ending with pckg_name*/
	public static String getNotificationBroadcastReceiver(String packageName){
		return getReceiverPrefix()+packageName+".BROADCAST_SUFFIX_NOTIFICATION";
	}

	/** Broadcast receiver name ending with pckg_name*/
	public static String getgravyMessageBroadcastReceiver(String packageName){
		return getReceiverPrefix()+packageName+".BROADCAST_SUFFIX_GRAVYMESSAGE";
	}

	/** Broadcast receiver name ending with pckg_name*/
	public static String getgravyLocationUpdatedResultsBroadcastReceiver(String packageName){
		return getReceiverPrefix()+packageName+".BROADCAST_SUFFIX_DEVICE_UPDATE_LOCATION_RESULT";
	}

	/** Broadcast receiver name ending with pckg_name*/
	public static String getUserProfileBroadcastReceiver(String packageName){
		return getReceiverPrefix()+packageName+".BROADCAST_SUFFIX_USER_PROFILE";
	}

	/** Broadcast receiver name ending with pckg_name*/
	public static String getDeviceProfileBroadcastReceiver(String packageName){
		return getReceiverPrefix()+packageName+".BROADCAST_SUFFIX_DEVICE_PROFILE";
	}
	
	/** Broadcast receiver name ending with pckg_name*/
	public static String getDeviceLocationBroadcastReceiver(String packageName){
		return getReceiverPrefix()+packageName+".BROADCAST_SUFFIX_DEVICE_LOCATION";
	}
	
	/** Broadcast receiver to receive GCMregistration message*/
	public static String getGCMRegistrationReceiver(String packageName){
		return getReceiverPrefix()+packageName+".BROADCAST_SUFFIX_GCM_REGISTRATION";
	}

	/** Broadcast receiver to receive SDK registration message*/
	public static String getSDKRegistrationReceiver(String packageName){
		return getReceiverPrefix()+packageName+".BROADCAST_SUFFIX_SDK_REGISTRATION";
	}

	/** @return {@link SDKConstants#serverUrl} */
	public static final String getServerURL(boolean isGlobal) {
		
		String url = IS_RELEASE_PROD ? (isGlobal ? 
				"https://api.prod.example/v1.3/" : "https://api.prod.example/v1/") : 
				(isGlobal ?  "https://api.prod.example/v1.3/" :"https://api.test.example/v1/");
		// Records the URL just returned in the shared field, so serverUrl always reflects the most
		// recent call.
		serverUrl = url;
		return url;
	}
	/** @return {@link SDKConstants#serverUrl} */
	public static final String getServerURL(boolean isGlobal, ClientManager clientManager) {
		
		String proto = isGlobal ? "https://"+clientManager.getPreferenceManager().getAurumServerIdKey() : "https://";
		// Same choice as the one-argument version, except that global URLs carry the key prefix.
		String url = IS_RELEASE_PROD ? (isGlobal ? 
				proto+"api.prod.example/v1.3/" : "https://api.prod.example/v1/") : 
				(isGlobal ? proto+"api.prod.example/v1.3/" :"https://api.test.example/v1/");
		serverUrl = url;
		return url;
	}

	/**
	 * Sets LIB_DISTRO to 4 on every call and returns it, so the result is always 4, and the field
	 * stays -1 until the first call.
	 */
	public static final int getCurrentDistribution() {
		LIB_DISTRO = 4;
		return LIB_DISTRO;
	}

}
