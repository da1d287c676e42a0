package com.dalnevik.gravysdk.core.client;

import android.content.Context;

/**
 * Builds broadcast action names for this package, keeping one instance for the Aurum flavour and
 * one for the default flavour.
 */
public final class GReceiverActionFactory {
	// the static instance of Singleton
	private static GReceiverActionFactory instance = null, aurumInstance = null;

	private String packageName = "";

	private boolean isAurum = false;

	/**
	 * 
	 * Private Constructor to prevent instantiation of Singleton object
	 */
	private GReceiverActionFactory() {
		super();

	}

	/**
	 * 
	 * Initialize receiver factory to filter based on action
	 * 
	 * @param context
	 */
	private GReceiverActionFactory(final Context context) {
		this();
		packageName = context.getPackageName();
	}

	private GReceiverActionFactory(final Context context, final boolean isAurum) {
		this(context);
		this.isAurum = isAurum;
	}

	/**
	 * 
	 * 
	 * @param context
	 * @return Singleton instance of the factory, one for Aurum and one for
	 *         the default flavour
	 */
	public synchronized static GReceiverActionFactory getInstance(final Context context, final boolean isAurum) {
		// The context is read only when an instance is first created; later calls return the
		// cached instance with its original package name, whatever context they pass.
		if (isAurum) {
			if (aurumInstance == null) {
				aurumInstance = new GReceiverActionFactory(context, isAurum);
			}
			return aurumInstance;
		} else {
			if (instance == null) {
				instance = new GReceiverActionFactory(context, isAurum);
			}
			return instance;
		}
	}

	/**
	 * 
	 * 
	 * returns null for unknown action ids
	 * 
	 * @param actionID
	 *            id of the action whose receiver name is wanted
	 * @param append
	 *            addition of receiver with session id or not
	 * @return string receiver action; the session expired action if there is
	 *         no session
	 */
	public String getReceiverAction(final int actionID, final boolean append) {
		String applicationId = null;
		try {
			// Any failure reaching the session leaves applicationId null. The leading dot
			// separates the id: session id abc with append gives the base name followed by ".abc".
			applicationId = "." + ClientManager.sessionManager.getSession().getId();
		} catch (Exception e) {

		}

		String action = null;

		// With no session, every action ID, known or not, maps to this fixed session expired
		// action, which carries no package name, Aurum suffix or session id.
		if (applicationId == null) {
			action = "com.dalnevik.gravysdk.SESSION_EXPIRED";
		} else {
			switch (actionID) {
			// NOTIFICATION STATUS
			case 3:
				action = withAurumSuffix(SDKConstants
						.getGravyNotificationStatusReceiver(packageName))
						+ (append ? applicationId : "");
				break;
			// ACCOUNT REGISTER RESPONSE
			case 5:
				action = withAurumSuffix(SDKConstants
						.getGravyRegisterUserReceiver(packageName))
						+ (append ? applicationId : "");
				break;
			// PUSH ENABLED RESPONSE
			case 6:
				action = withAurumSuffix(SDKConstants
						.getGravyRegisterPushEnabledReceiver(packageName))
						+ (append ? applicationId : "");
				break;
			// PUSH COMPLETED RESPONSE
			case 7:
				action = withAurumSuffix(SDKConstants
						.getGravyRegisterPushCompletedReceiver(packageName))
						+ (append ? applicationId : "");
				break;
			// USER PROFILE
			case 8:
				action = withAurumSuffix(SDKConstants
						.getGravyUserProfileReceiver(packageName))
						+ (append ? applicationId : "");
				break;
			// DELETE ACCOUNT
			case 9:
				action = withAurumSuffix(SDKConstants
						.getGravyDeleteReceiver(packageName))
						+ (append ? applicationId : "");
				break;
			// NOTIFICATION DIALOG
			case 2:
				action = withAurumSuffix(SDKConstants
						.getGravyNotificationDialogReceiver(packageName))
						+ (append ? applicationId : "");
				break;
			// NOTIFICATION POSITIVE
			case 16:
				action = withAurumSuffix(SDKConstants
						.getGravyNotificationPositiveReceiver(packageName))
						+ (append ? applicationId : "");
				break;
			// NOTIFICATION NEGATIVE
			case 17:
				action = withAurumSuffix(SDKConstants
						.getGravyNotificationNegativeReceiver(packageName))
						+ (append ? applicationId : "");
				break;
			// notification relay
			case 10:
				action = withAurumSuffix(SDKConstants
						.getBroadcastNotificationRelay(packageName))
						+ (append ? applicationId : "");
				break;
			// message relay
			case 11:
				action = withAurumSuffix(SDKConstants
						.getBroadcastgravyMessageRelay(packageName))
						+ (append ? applicationId : "");
				break;
			// user profile relay
			case 12:
				action = withAurumSuffix(SDKConstants
						.getBroadcastUserProfileRelay(packageName))
						+ (append ? applicationId : "");
				break;
			// LOCATION UPDATE SERVER RECEIVER
			case 4:
				action = withAurumSuffix(SDKConstants
						.getGravyLocationUpdateServerReceiver(packageName))
						+ (append ? applicationId : "");
				break;
			// SESSION_EXPIRED_RECEIVER
			case 18:
				action = withAurumSuffix(SDKConstants
						.getGravySessionExpiredReceiver(packageName))
						+ (append ? applicationId : "");
				break;
			// DB CLEAR RECEIVER
			case 19:
				action = withAurumSuffix(SDKConstants
						.getGravyDBClearReceiver(packageName))
						+ (append ? applicationId : "");
				break;
			// CHANNEL LIST RESPONSE
			case 20:
				action = withAurumSuffix(SDKConstants
						.getBroadcastChannelsListRelay(packageName))
						+ (append ? applicationId : "");
				break;
			// SUBSCRIBE TO CHANNEL RESPONSE
			case 21:
				action = withAurumSuffix(SDKConstants
						.getBroadcastChannelSubscribeRelay(packageName))
						+ (append ? applicationId : "");
				break;
			// UNSUBSCRIBE TO CHANNEL RESPONSE
			case 22:
				action = withAurumSuffix(SDKConstants
						.getBroadcastChannelUnSubscribeRelay(packageName))
						+ (append ? applicationId : "");
				break;
			// CHANNEL DETAIL RESPONSE
			case 23:
				action = withAurumSuffix(SDKConstants
						.getBroadcastChannelDetailRelay(packageName))
						+ (append ? applicationId : "");
				break;
			// MY CHANNELS RESPONSE
			case 24:
				action = withAurumSuffix(SDKConstants
						.getBroadcastChannelMyChannelsRelay(packageName))
						+ (append ? applicationId : "");
				break;
			// POPULAR RESPONSE
			case 25:
				action = withAurumSuffix(SDKConstants
						.getBroadcastPopularRelay(packageName))
						+ (append ? applicationId : "");
				break;
			// MOODS RESPONSE
			case 26:
				action = withAurumSuffix(SDKConstants
						.getBroadcastMoodsRelay(packageName))
						+ (append ? applicationId : "");
				break;
			// EVENTS RESPONSES
			case 27:
			// IDs 27, 29 and 30 share one action, so receivers cannot tell them apart by action
			// alone.
			case 29:
			case 30:
				action = withAurumSuffix(SDKConstants
						.getBroadcastEventsRelay(packageName))
						+ (append ? applicationId : "");
				break;
			// CHANNEL DETAIL API RESPONSE
			case 28:
				action = withAurumSuffix(SDKConstants
						.getBroadcastChannelAPIDetailRelay(packageName))
						+ (append ? applicationId : "");
				break;
			// GRAVY BATCH LOCATION RECEIVER
			case 31:
				action = withAurumSuffix(SDKConstants
						.getBroadcastBatchLocationRelay(packageName))
						+ (append ? applicationId : "");
				break;
			// GRAVY DEVICE PROFILE
			case 13:
				action = withAurumSuffix(SDKConstants
						.getBroadcastDeviceProfileRelay(packageName))
						+ (append ? applicationId : "");
				break;
			// GRAVY DEVICE PROFILE
			case 32:
				action = withAurumSuffix(SDKConstants
						.getBroadcastDeviceProfileRelay(packageName))
						+ (append ? applicationId : "");
				break;
			// GRAVY DeviceLocation
			case 14:
				action = withAurumSuffix(SDKConstants
						.getBroadcastDeviceLocationRelay(packageName))
						+ (append ? applicationId : "");
				break;
			// GRAVY CreateDevice
			case 37:
				action = withAurumSuffix(SDKConstants
						.getBroadcastCreateDeviceRelay(packageName))
						+ (append ? applicationId : "");
				break;
			// GRAVY TASKMANAGER
			case 15:
				// The task manager action never gets the Aurum suffix, so both flavours produce
				// the same name.
				action = unchanged(SDKConstants
						.getGravyTaskManagerReceiver(packageName))
						+ (append ? applicationId : "");
				break;
			// GRAVY VersionUpdate
			case 34:
				action = withAurumSuffix(SDKConstants
						.getBroadcastVersionUpdateRelay(packageName))
						+ (append ? applicationId : "");
				break;
			// GRAVY GetUser
			case 36:
				action = withAurumSuffix(SDKConstants
						.getBroadcastGetUserRelay(packageName))
						+ (append ? applicationId : "");
				break;
			// Unlisted IDs such as 0, 1, 33 and 35 return null, but only while a session exists.
			default:
				action = null;
				break;

			}
		}
		return action;
	}

	/**
	 * The suffix goes before any session id: base X with Aurum and session abc gives X_Aurum.abc.
	 */
	private String withAurumSuffix(String baseRecieverName) {
		return isAurum ? baseRecieverName + "_Aurum" : baseRecieverName;

	}

	private String unchanged(String baseRecieverName) {
		return baseRecieverName;
	}

	/**
	 * Prevent cloneing of singleton instance
	 * 
	 * @throws CloneNotSupportedException
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		// Overriding as public and throwing keeps callers from copying either singleton.
		throw new CloneNotSupportedException();
	}
}
