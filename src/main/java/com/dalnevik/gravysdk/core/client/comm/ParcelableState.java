/*
 * Bag of SDK state moved between components as one Parcelable: the app's foreground flag, a
 * notification action, Play services status and code, a response, a location, raw response text,
 * an intent with its extras, and an extra Parcelable. Callers fill it through setters, and
 * writeToParcel flattens the fields in a fixed order. readFromParcel, reached only through the
 * CREATOR, restores them in exactly that order, so the two lists must change together or every
 * later field is misread. Nested bundles and parcelables are loaded with the SDK class loader so
 * SDK classes such as responses resolve.
 */
package com.dalnevik.gravysdk.core.client.comm;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.dalnevik.gravysdk.core.client.GravyClientManager;
import com.dalnevik.gravysdk.core.util.Log;

public class ParcelableState implements Parcelable {

	public static final String TAG = "ParcelableState";
	
	/**
	 * Values for sdkNotificationAction; -1 stays in place until a user choice is recorded.
	 */
	public static final int NOTIFICATION_DEFAULT_ACTION = -1;
	public static final int NOTIFICATION_NEGATIVE_ACTION = 0;
	public static final int NOTIFICATION_POSITIVE_ACTION = 1;
	public static final int NOTIFICATION_INTENT_ACTION = 2;
	public static final int NOTIFICATION_DIALOG_ACTION = 3;
	
	//playServicesStatus
	public static final int PLAY_SERVICES_DISCONNECTED = 0;
	public static final int PLAY_SERVICES_CONNECTED = 1;
	public static final int PLAY_SERVICES_CONNECTION_FAILED = 2;
	
	/**Location object*/
	private Location location;
	
	/**Intent for broadcasting*/
	private Intent intent;
	
	/**Parcelable value*/
	private Parcelable contextValue;
	
	/**Response object*/
	private BaseResponse responseObject;
	
	/**Raw response data*/
	private String responseRawData;
	
	/**Intent bundle*/
	private Bundle intentBundle;
	
	/**User action on notification*/
	private int sdkNotificationAction = NOTIFICATION_DEFAULT_ACTION;
	
	/**
	 * Holds one of the PLAY_SERVICES_ constants; -1 means no status has been set.
	 */
	private int playServicesStatus = -1;
	
	/**Play services code*/
	private int playServicesCode = -1;
	
	/**
	 * True if app is in foreground
	 */
	private boolean isAppInForeground;
	
	public ParcelableState() {
	}
	
	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		Log.getLog().v(TAG, "writeToParcel..." + flags, new String[]{""+flags});
		
		// The boolean travels as an int: 1 for true, 0 for false.
		out.writeInt(isAppInForeground == false ? 0 : 1);
		out.writeInt(sdkNotificationAction);
		out.writeBundle(intentBundle);
		out.writeInt(playServicesStatus);
		out.writeInt(playServicesCode);
		// Null response, location, string, intent or value are allowed here and come back as null
		// when read.
		out.writeParcelable(responseObject, flags);
		out.writeParcelable(location, flags);
		out.writeString(responseRawData);
		out.writeParcelable(intent, flags);
		out.writeParcelable(contextValue, flags);
	}
	
	private ParcelableState(Parcel in) {
		readFromParcel(in);
	}
	
	private void readFromParcel(Parcel in) {
		Log.getLog().v(TAG, "readFromParcel...", new String[0]);
		// Only exactly 1 reads back as true, matching the 0 or 1 the writer emits.
		isAppInForeground  = in.readInt() == 1;
		sdkNotificationAction = in.readInt();
		intentBundle = in.readBundle(GravyClientManager.getSDKClassLoader());
		playServicesStatus = in.readInt();
		playServicesCode = in.readInt();
		responseObject = in.readParcelable(GravyClientManager.getSDKClassLoader());
		location = in.readParcelable(GravyClientManager.getSDKClassLoader());
		responseRawData = in.readString();	
		intent = in.readParcelable(GravyClientManager.getSDKClassLoader());
		contextValue = in.readParcelable(GravyClientManager.getSDKClassLoader());
	}	
	
	public static final Parcelable.Creator<ParcelableState> CREATOR = new Parcelable.Creator<ParcelableState>() {
		public ParcelableState createFromParcel(Parcel in) {
			return createState(in);
		}

		public ParcelableState[] newArray(int size) {
			return createStateArray(size);
		}
		
		public ParcelableState createState(Parcel src) {
			return new ParcelableState(src);
		}

		public ParcelableState[] createStateArray(int size) {
			return new ParcelableState[size];
		}
		
	};


	

	public BaseResponse getResponseObject() {
		return responseObject;
	}

	public void setResponseObject(BaseResponse responseObject) {
		this.responseObject = responseObject;
	}
	

	public void setLocation(Location location) {
		this.location = location;
	}	

	public void setPlayServicesSatus(int playServicesSatus) {
		this.playServicesStatus = playServicesSatus;
	}
	
	public void setPlayServicesCode(int playServicesCode) {
		this.playServicesCode = playServicesCode;
	}
	

	public Bundle getIntentBundle() {
		return intentBundle;
	}

	public void setIntentBundle(Bundle intentBundle) {
		this.intentBundle = intentBundle;
	}


	public Intent getIntent() {
		return intent;
	}
	
	public void setIntent(Intent intent) {
		
		// A null intent clears the intent field but leaves the previously stored bundle untouched;
		// otherwise intentBundle is replaced by the intent's extras, which can themselves be null.
		if(intent != null){
			setIntentBundle(intent.getExtras());
		}
		
		this.intent = intent;
	}



	public void setSdkNotificationAction(int sdkNotificationAction) {
		this.sdkNotificationAction = sdkNotificationAction;
	}


	public void setIsAppInForeground(boolean isAppInForeground) {
		this.isAppInForeground = isAppInForeground;
	}

	public void setResponseRawData(String responseRawData) {
		this.responseRawData = responseRawData;
	}

	public void setContextValue(Parcelable contextValue) {
		this.contextValue = contextValue;
	}

}
