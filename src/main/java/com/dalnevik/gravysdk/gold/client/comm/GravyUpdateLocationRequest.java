/*
 * Holds a single location update, request type 2, and moves it across a Parcel. It carries an
 * Android Location, override, accuracy-needed and high-accuracy flags, a location-services string
 * and a float accuracy, all after the fields written by GravyRequest. Callers fill it through the
 * setters after using the Context constructor. writeToParcel writes the fields, and CREATOR
 * rebuilds them through the private Parcel constructor. The write order in writeToParcel and the
 * read order in that constructor are the contract between the two, so a field added to one must go
 * at the same position in the other.
 */
package com.dalnevik.gravysdk.gold.client.comm;

import android.content.Context;
import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;

import com.dalnevik.gravysdk.core.client.GravyClientManager;
import com.dalnevik.gravysdk.core.client.comm.GravyRequest;
import com.dalnevik.gravysdk.core.util.Log;

/**
 * GravyUpdateLocationRequest class that holds all of the needed data for a location update request
 * to the Conductor server.
 * 
 */
public final class GravyUpdateLocationRequest extends GravyRequest implements Parcelable {

	public static final String TAG = "GravyUpdateLocationRequest";

	private Location location;

	private boolean overrideNotificationAllowed;

	private boolean accuracyNeeded;

	private boolean highAccuracy;

	private String locationServicesUsed;

	private float accuracy;

	public GravyUpdateLocationRequest(Context context) {
		super(context);
		// The same type number 2 is handed to super.writeToParcel and must stay equal to it.
		setRequestType(2);
	}

	/**
	 * This is the Parcelable contructor.
	 * 
	 * @param in
	 */
	private GravyUpdateLocationRequest(Parcel in) {
		// Read order mirrors writeToParcel: GravyRequest fields, location, the three flags, the
		// services string, then accuracy.
		super(in);
		// The SDK class loader lets readParcelable find the stored Location's class. A null
		// location written by writeParcelable comes back as null.
		location = in.readParcelable(GravyClientManager.getSDKClassLoader());
		// Each boolean is stored as 1 or 0, and anything other than 1 reads back as false.
		overrideNotificationAllowed = (1 == in.readInt());
		accuracyNeeded = (1 == in.readInt());
		highAccuracy = (1 == in.readInt());
		locationServicesUsed = in.readString();
		accuracy = in.readFloat();
	}

	/*************************************************
	 * PARCELABLE METHOD OVERRIDES
	 *************************************************/

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * This is the Parcelable serialization method. Any changes made here should
	 * be matched against the Parcelable deserialization method, as they need to
	 * stay in sync in order to work properly.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		Log.getLog().v(TAG, "writeToParcel..." + flags, new String[] { flags + "" });
		super.writeToParcel(dest, flags, 2);
		// writeParcelable records the Location's class name before its contents, which is why the
		// reading side needs a class loader.
		dest.writeParcelable(location, flags);
		dest.writeInt(overrideNotificationAllowed ? 1 : 0);
		dest.writeInt(accuracyNeeded ? 1 : 0);
		dest.writeInt(highAccuracy ? 1 : 0);
		dest.writeString(locationServicesUsed);
		dest.writeFloat(accuracy);
	}

	/*************************************************
	 * END PARCELABLE METHOD OVERRIDES
	 *************************************************/

	/*************************************************
	 * GETTERS/SETTERS
	 *************************************************/

	public Location getLocation() {
		return location;
	}

	public void setLocation(Location location) {
		this.location = location;
	}

	public boolean isIsOverrideNotificationAllowed() {
		return overrideNotificationAllowed;
	}

	public void setIsOverrideNotificationAllowed(boolean isOverrideNotificationAllowed) {
		this.overrideNotificationAllowed = isOverrideNotificationAllowed;
	}

	public boolean isIsAccuracyNeeded() {
		return accuracyNeeded;
	}

	public void setIsAccuracyNeeded(boolean isAccuracyNeeded) {
		this.accuracyNeeded = isAccuracyNeeded;
	}

	public boolean isHighAccuracy() {
		return highAccuracy;
	}

	public void setHighAccuracy(boolean highAccuracy) {
		this.highAccuracy = highAccuracy;
	}

	public String getLocationServicesUsed() {
		return locationServicesUsed;
	}

	public void setLocationServicesUsed(String locationServicesUsed) {
		this.locationServicesUsed = locationServicesUsed;
	}

	public float getAccuracy() {
		return accuracy;
	}

	public void setAccuracy(float accuracy) {
		this.accuracy = accuracy;
	}

	@Override
	public String toString() {
		// Only location and the GravyRequest text are included; the three flags, services string
		// and accuracy are not shown.
		return "GravyUpdateLocationRequest{" + "location=" + location + super.toString() + "}";
	}

	public static final Parcelable.Creator<GravyUpdateLocationRequest> CREATOR = new Parcelable.Creator<GravyUpdateLocationRequest>() {
		@Override
		public GravyUpdateLocationRequest createFromParcel(Parcel in) {
			return createFromParcelBody(in);
		}

		@Override
		public GravyUpdateLocationRequest[] newArray(int size) {
			return new GravyUpdateLocationRequest[size];
		}
	};

	public static final GravyUpdateLocationRequest createFromParcelBody(Parcel in) {
		return new GravyUpdateLocationRequest(in);
	}

}
