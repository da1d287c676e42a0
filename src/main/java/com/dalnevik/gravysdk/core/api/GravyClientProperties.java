package com.dalnevik.gravysdk.core.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.location.LocationRequest;
import com.dalnevik.gravysdk.core.client.GravyClientManager;
import com.dalnevik.gravysdk.core.util.Log;

/**
 * This class is a storage container for optional client settings for the SDK.
 * The class is {@link Parcelable} so the properties can be passed in a Parcel.
 * 
 */
public final class GravyClientProperties implements Parcelable {
	
	/**
	 * Every flag starts off except deliverDialogsAsDialogFragments, locationReportingEnabled,
	 * locationServicesEnabled, batchLocationReporting and enableAdvertisersId.
	 * notificationResourceId starts at -1 and locationRequest at null.
	 */
	public static final String TAG = "GravyClientProperties";

	/** Enables the log output from the SDK */
	private boolean enableSDKLogOutput = false;
	
	/** Sends the raw location updates into the SDK */
	private boolean sendLocationUpdatesToSDK = false;
	
	/** Enables receiving location broadcast updates from the SDK */
	private boolean receiveLocationBroadcastUpdatesFromSDK = false;
	
	/** Set automatically when a location request is supplied */
	private boolean setLocationResolutionAndFrequency = false;
	
	/** Delivers the dialogs as DialogFragments */
	private boolean deliverDialogsAsDialogFragments = true;
	
	/** Enables receiving dialog notifications */
	private boolean receiveDialogNotifications = false; 
	
	/** Enables receiving notification broadcast updates from the SDK */
	private boolean receiveNotificationBroadcastUpdatesFromSDK = false; 
	
	/** Intercepts all SDK notifications */	
	private boolean intereceptAllNotifications = false;		
	
	/** Intercepts a single notification */
	private boolean interceptSingleNotification = false;	
	
	/** Disables the SDK's own notification handling */
	private boolean disableSDKNotificationHandling = false;
	
	/** List all notifications individually in the notification bar */
	private boolean listEachNotificationInNotificationBar = false;
	
	/** Allows the SDK to determine the app state (foreground/background) */
	private boolean allowSDKToDetermineAppForegroundStatus = false;
	
	/** The receiver permission held by the client app */
	private String receiverPermission;
	
	/** This is the drawable resource id to be used for the system notification */
	private int notificationResourceId = -1;
	
	/** Determines if the SDK will enable Intuitive Location for the user */
	private boolean enableIntuitiveLocation = false;
	
	/** Whether sleep mode is enabled */
	private boolean sleepModeEnabled = false;
	
	/** Whether wake mode is enabled */
	private boolean wakeModeEnabled = false;
	
	private boolean reservedFlag = false;
	
	/** Boolean flag to enable/disable device location reporting */
	private boolean locationReportingEnabled = true;

	/** Boolean flag to enable/disable location services by the SDK */
	private boolean locationServicesEnabled = true;
	
	/** Boolean flag to enable/disable batching of location requests */
	private boolean batchLocationReporting = true;
	
	/** Boolean flag to enable/disable advertisers id reporting */
	private boolean enableAdvertisersId = true;
	
	/** The Location Request updater properties for the Location Client */
	private LocationRequest locationRequest;
	
	/**
	 * Empty constructor
	 */
	public GravyClientProperties() {
		
	}

	/**
	 * Parcelable constructor
	 * @param source the Parcel to read the values from
	 */
	private GravyClientProperties(Parcel source) {
		// Used only by CREATOR. The fields are filled in exactly the order writeToParcel wrote
		// them.
		readFromParcel(source);
	}

	/**
	 * @return the enableSDKLogOutput
	 */
	public boolean isEnableSDKLogOutput() {
		return enableSDKLogOutput;
	}

	/**
	 * @param enableSDKLogOutput the enableSDKLogOutput to set
	 */
	public void setEnableSDKLogOutput(boolean enableSDKLogOutput) {
		this.enableSDKLogOutput = enableSDKLogOutput;
	}

	/**
	 * @return the sendLocationUpdatesToSDK
	 */
	public boolean isSendLocationUpdatesToSDK() {
		return sendLocationUpdatesToSDK;
	}

	/**
	 * Sends the raw location updates into the SDK.
	 * @param sendLocationUpdatesToSDK the sendLocationUpdatesToSDK to set
	 */
	public void setSendLocationUpdatesToSDK(boolean sendLocationUpdatesToSDK) {
		this.sendLocationUpdatesToSDK = sendLocationUpdatesToSDK;
	}

	/**
	 * @return the receiveLocationBroadcastUpdatesFromSDK
	 */
	public boolean isReceiveLocationBroadcastUpdatesFromSDK() {
		return receiveLocationBroadcastUpdatesFromSDK;
	}

	/**
	 * Sets whether the client receives location broadcasts from the SDK.
	 * @param receiveLocationBroadcastUpdatesFromSDK the receiveLocationBroadcastUpdatesFromSDK to set
	 */
	public void setReceiveLocationBroadcastUpdatesFromSDK(
			boolean receiveLocationBroadcastUpdatesFromSDK) {
		this.receiveLocationBroadcastUpdatesFromSDK = receiveLocationBroadcastUpdatesFromSDK;
	}

	/**
	 * @return the receiveNotificationBroadcastUpdatesFromSDK
	 */
	public boolean isReceiveNotificationBroadcastUpdatesFromSDK() {
		return receiveNotificationBroadcastUpdatesFromSDK;
	}

	/**
	 * @param receiveNotificationBroadcastUpdatesFromSDK the receiveNotificationBroadcastUpdatesFromSDK to set
	 */
	public void setReceiveNotificationBroadcastUpdatesFromSDK(
			boolean receiveNotificationBroadcastUpdatesFromSDK) {
		this.receiveNotificationBroadcastUpdatesFromSDK = receiveNotificationBroadcastUpdatesFromSDK;
	}

	/**
	 * @return the locationRequest
	 */
	public LocationRequest getLocationRequest() {
		return locationRequest;
	}

	/**
	 * @param locationRequest the locationRequest to set
	 */
	public void setLocationRequest(LocationRequest locationRequest) {
		
		// the flag follows whether a request is present
		setSetLocationResolutionAndFrequency(locationRequest != null);
		
		this.locationRequest = locationRequest;
	}

	/**
	 * Set automatically by {@link #setLocationRequest(LocationRequest)} to whether a non null request was given.
	 * @return enable
	 */
	public boolean isSetLocationResolutionAndFrequency() {
		return setLocationResolutionAndFrequency;
	}

	/**
	 * Set automatically by {@link #setLocationRequest(LocationRequest)} to whether a non null request was given.
	 * @param enable
	 */
	public void setSetLocationResolutionAndFrequency(boolean enable) {
		// Calling this directly can leave the flag out of step with locationRequest until
		// setLocationRequest is next called.
		this.setLocationResolutionAndFrequency = enable;
	}

	/**
	 * @return the deliverDialogsAsDialogFragments
	 */
	public boolean isDeliverDialogsAsDialogFragments() {
		return deliverDialogsAsDialogFragments;
	}

	/**
	 * @param deliverDialogsAsDialogFragments the deliverDialogsAsDialogFragments to set
	 */
	public void setDeliverDialogsAsDialogFragments(
			boolean deliverDialogsAsDialogFragments) {
		this.deliverDialogsAsDialogFragments = deliverDialogsAsDialogFragments;
	}

	/**
	 * @return the receiveDialogNotifications
	 */
	public boolean isReceiveDialogNotifications() {
		return receiveDialogNotifications;
	}

	/**
	 * @param receiveDialogNotifications the receiveDialogNotifications to set
	 */
	public void setReceiveDialogNotifications(boolean receiveDialogNotifications) {
		this.receiveDialogNotifications = receiveDialogNotifications;
	}

	/**
	 * @return the intereceptAllNotifications
	 */
	public boolean isIntereceptAllNotifications() {
		return intereceptAllNotifications;
	}

	/**
	 * @param intereceptAllNotifications the intereceptAllNotifications to set
	 */
	public void setIntereceptAllNotifications(boolean intereceptAllNotifications) {
		this.intereceptAllNotifications = intereceptAllNotifications;
	}

	/**
	 * @return the interceptSingleNotification
	 */
	public boolean isInterceptSingleNotification() {
		return interceptSingleNotification;
	}

	/**
	 * @param interceptSingleNotification the interceptSingleNotification to set
	 */
	public void setInterceptSingleNotification(boolean interceptSingleNotification) {
		this.interceptSingleNotification = interceptSingleNotification;
	}

	/**
	 * @return the disableSDKNotificationHandling
	 */
	public boolean isDisableSDKNotificationHandling() {
		return disableSDKNotificationHandling;
	}

	/**
	 * @param disableSDKNotificationHandling the disableSDKNotificationHandling to set
	 */
	public void setDisableSDKNotificationHandling(
			boolean disableSDKNotificationHandling) {
		this.disableSDKNotificationHandling = disableSDKNotificationHandling;
	}

	/**
	 * @return the listEachNotificationInNotificationBar
	 */
	public boolean isListEachNotificationInNotificationBar() {
		return listEachNotificationInNotificationBar;
	}

	/**
	 * If this flag is selected, each unique notification will be added into the notification bar
	 * @param listEachNotificationInNotificationBar the listEachNotificationInNotificationBar to set
	 */
	public void setListEachNotificationInNotificationBar(
			boolean listEachNotificationInNotificationBar) {
		this.listEachNotificationInNotificationBar = listEachNotificationInNotificationBar;
	}

	/**
	 * @return the allowSDKToDetermineAppForegroundStatus
	 */
	public boolean isAllowSDKToDetermineAppForegroundStatus() {
		return allowSDKToDetermineAppForegroundStatus;
	}

	/**
	 * This flag allows the SDK to pass back when the app has gone into the background or come to the foreground.
	 * @param allowSDKToDetermineAppForegroundStatus the allowSDKToDetermineAppForegroundStatus to set
	 */
	public void setAllowSDKToDetermineAppForegroundStatus(
			boolean allowSDKToDetermineAppForegroundStatus) {
		this.allowSDKToDetermineAppForegroundStatus = allowSDKToDetermineAppForegroundStatus;
	}

	/**
	 * @return the receiverPermission
	 */
	public String getReceiverPermission() {
		return receiverPermission;
	}

	/**
	 * @param receiverPermission the receiverPermission to set
	 */
	public void setReceiverPermission(String receiverPermission) {
		this.receiverPermission = receiverPermission;
	}

	/**
	 * @return the notificationResourceId
	 */
	public int getNotificationResourceID() {
		return notificationResourceId;
	}

	/**
	 * @param notificationResourceID the notificationResourceId to set
	 */
	public void setNotificationResourceID(int notificationResourceID) {
		this.notificationResourceId = notificationResourceID;
	}

	/* (non-Javadoc)
	 * @see android.os.Parcelable#describeContents()
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/* (non-Javadoc)
	 * @see android.os.Parcelable#writeToParcel(android.os.Parcel, int)
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {		
		
		// The write order below is the wire format. readFromParcel must read the same fields in
		// the same order and types, or every later value shifts. Booleans travel as 1 or 0 ints.
		Log.getLog().v(TAG, "writeToParcel..." + flags, new String[]{String.valueOf(flags)});
		
		// Write the fields to the parcel
		dest.writeInt(enableSDKLogOutput ? 1 : 0);
		dest.writeInt(sendLocationUpdatesToSDK ? 1 : 0);
		dest.writeInt(receiveLocationBroadcastUpdatesFromSDK ? 1 : 0);
		dest.writeInt(receiveNotificationBroadcastUpdatesFromSDK? 1 : 0);
		// writeParcelable also accepts a null locationRequest, which reads back as null.
		dest.writeParcelable(locationRequest, flags);
		dest.writeInt(setLocationResolutionAndFrequency ? 1 : 0);
		dest.writeInt(deliverDialogsAsDialogFragments ? 1 : 0);
		dest.writeInt(receiveDialogNotifications ? 1 : 0);
		dest.writeInt(intereceptAllNotifications ? 1 : 0);
		dest.writeInt(interceptSingleNotification ? 1 : 0);
		dest.writeInt(disableSDKNotificationHandling ? 1 : 0);
		dest.writeInt(listEachNotificationInNotificationBar ? 1 : 0);
		dest.writeInt(allowSDKToDetermineAppForegroundStatus ? 1 : 0);
		// writeString accepts a null receiverPermission, which reads back as null.
		dest.writeString(receiverPermission);
		dest.writeInt(notificationResourceId);
		dest.writeInt(enableIntuitiveLocation ? 1 : 0);
		dest.writeInt(sleepModeEnabled ? 1 : 0);
		dest.writeInt(wakeModeEnabled ? 1 : 0);
		dest.writeInt(locationReportingEnabled ? 1 : 0);
		dest.writeInt(locationServicesEnabled ? 1 : 0);	
		dest.writeInt(batchLocationReporting ? 1 : 0);	
		// Last field written.
		dest.writeInt(enableAdvertisersId ? 1 : 0);
	}

	/**
	 * Reads the values from the Parcel
	 */
	private void readFromParcel(Parcel src) {
		// Any int other than 1 reads as false. A reader out of step with the writer yields wrong
		// flags instead of failing.
		Log.getLog().v(TAG, "readFromParcel...", new String[0]);
		
		// Read the fields from the parcel
		enableSDKLogOutput = src.readInt() == 1;
		sendLocationUpdatesToSDK = src.readInt() == 1;
		receiveLocationBroadcastUpdatesFromSDK = src.readInt() == 1;
		receiveNotificationBroadcastUpdatesFromSDK = src.readInt() == 1;
		// readParcelable needs a class loader that can load LocationRequest, so the SDK's loader
		// is passed instead of the default one.
		locationRequest = (LocationRequest) src.readParcelable(GravyClientManager.getSDKClassLoader());
		// Read as stored, not recomputed. It can disagree with whether locationRequest is null if
		// the setter was called directly.
		setLocationResolutionAndFrequency = src.readInt() == 1;
		deliverDialogsAsDialogFragments = src.readInt() == 1;
		receiveDialogNotifications = src.readInt() == 1;
		intereceptAllNotifications = src.readInt() == 1;
		interceptSingleNotification = src.readInt() == 1;
		disableSDKNotificationHandling = src.readInt() == 1;
		listEachNotificationInNotificationBar = src.readInt() == 1;
		allowSDKToDetermineAppForegroundStatus = src.readInt() == 1;
		receiverPermission = src.readString();
		// Read as a raw int, so -1 survives the round trip.
		notificationResourceId = src.readInt();
		enableIntuitiveLocation= src.readInt() == 1;
		sleepModeEnabled = src.readInt() == 1;
		wakeModeEnabled = src.readInt() == 1;
		locationReportingEnabled = src.readInt() == 1;
		locationServicesEnabled = src.readInt() == 1;
		batchLocationReporting = src.readInt() == 1;
		enableAdvertisersId = src.readInt() == 1;
	}
	
	/**
	 * Creator that rebuilds GravyClientProperties from a Parcel
	 */
	public static final Parcelable.Creator<GravyClientProperties> CREATOR = new Parcelable.Creator<GravyClientProperties>() {
		// Helper behind createFromParcel. Android calls only the two overridden Parcelable.Creator
		// methods.
		public GravyClientProperties parseFromParcel(Parcel in) {
			return new GravyClientProperties(in);
		}

		// Helper behind newArray. The returned array's elements all start as null.
		public GravyClientProperties[] createPropertiesArray(int size) {
			return new GravyClientProperties[size];
		}

		@Override
		public GravyClientProperties createFromParcel(Parcel source) {
			return parseFromParcel(source);
		}

		@Override
		public GravyClientProperties[] newArray(int size) {
			return createPropertiesArray(size);
		}
	};

	/**
	 * @return the enableIntuitiveLocation
	 */
	public boolean isEnableIntuitiveLocation() {
		return enableIntuitiveLocation;
	}

	/**
	 * Enables or disables Intuitive Location
	 * @param enableIntuitiveLocation
	 */
	public void setEnableIntuitiveLocation(boolean enableIntuitiveLocation) {
		this.enableIntuitiveLocation = enableIntuitiveLocation;		
	}

	/**
	 * @return the sleepModeEnabled
	 */
	public boolean isSleepModeEnabled() {
		return sleepModeEnabled;
	}

	/**
	 * @param sleepModeEnabled the sleepModeEnabled to set
	 */
	public void setSleepModeEnabled(boolean sleepModeEnabled) {
		this.sleepModeEnabled = sleepModeEnabled;
	}

	/**
	 * @return the wakeModeEnabled
	 */
	public boolean isWakeModeEnabled() {
		return wakeModeEnabled;
	}

	/**
	 * @param alwaysOnEnabled the wakeModeEnabled to set
	 */
	public void setWakeModeEnabled(boolean alwaysOnEnabled) {
		this.wakeModeEnabled = alwaysOnEnabled;
	}

	/**
	 * @return the locationServicesEnabled
	 */
	public boolean isLocationServicesEnabled() {
		return locationServicesEnabled;
	}

	/**
	 * @param enableLocationServices the locationServicesEnabled to set
	 */
	public void setLocationServicesEnabled(boolean enableLocationServices) {
		this.locationServicesEnabled = enableLocationServices;
	}

	/**
	 * @return the locationReportingEnabled
	 */
	public boolean isLocationReportingEnabled() {
		return locationReportingEnabled;
	}

	/**
	 * @param enableLocationReporting the locationReportingEnabled to set
	 */
	public void setLocationReportingEnabled(boolean enableLocationReporting) {
		this.locationReportingEnabled = enableLocationReporting;
	}

	/**
	 * @param enableBatchLocationReporting the batchLocationReporting to set
	 */
	public void setBatchLocationReporting(boolean enableBatchLocationReporting) {
		this.batchLocationReporting = enableBatchLocationReporting;
	}

	/**
	 * @return the batchLocationReporting
	 */
	public boolean isBatchLocationReporting() {
		return batchLocationReporting;
	}

	/**
	 * @return the enableAdvertsisersId
	 */
	public boolean isEnableAdvertsisersId() {
		return enableAdvertisersId;
	}

	/**
	 * @param enableAdvertsisersId the enableAdvertsisersId to set
	 */
	public void setEnableAdvertsisersId(boolean enableAdvertsisersId) {
		this.enableAdvertisersId = enableAdvertsisersId;
	}
}
